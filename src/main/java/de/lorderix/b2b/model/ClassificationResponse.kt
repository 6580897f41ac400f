/*
 * Gson-mapped payload holding a list of classification items and their size count, serializable as
 * one object.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ClassificationResponse @JvmOverloads constructor(

    @SerializedName("classifications")
    val classifications: List<ClassificationItem>,

    @SerializedName("size")
    val size: Int

) : Serializable
