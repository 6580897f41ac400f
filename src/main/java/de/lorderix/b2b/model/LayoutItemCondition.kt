/*
 * Models layout conditions as a sealed hierarchy whose type field holds the subclass's simple
 * name, so serialized JSON records which variant it is.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

sealed class LayoutItemCondition {

    abstract val type: String

    class Hidden(
        @SerializedName("type")
        override val type: String = Hidden::class.java.simpleName
    ) : LayoutItemCondition()

    class ParameterEquals(
        @SerializedName("type")
        override val type: String = ParameterEquals::class.java.simpleName,
        @SerializedName("name")
        val name: String,
        @SerializedName("values")
        val values: List<String>
    ) : LayoutItemCondition()
}
