/*
 * Describes one layout entry by key and type, with optional writability, conditions and message
 * key.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

data class LayoutItem(
    @SerializedName("key")
    val key: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("writable")
    val writable: Boolean = false,
    @SerializedName("conditions")
    val conditions: List<LayoutItemCondition>? = null,
    @SerializedName("messageKey")
    val messageKey: String? = null
)
