/*
 * Pairs a uuid with a name, both non-null strings mapped from JSON by Gson.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UsergridDto(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("name")
    val name: String
) : Serializable
