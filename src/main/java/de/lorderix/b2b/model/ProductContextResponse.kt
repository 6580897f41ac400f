/*
 * Wraps the score Gson reads from a response; Number admits integer or decimal values.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductContextResponse(
    @SerializedName("score")
    val score: Number
) :  Serializable
