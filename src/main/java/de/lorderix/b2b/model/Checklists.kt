/*
 * Maps each checklist key to its list of strings, read from the JSON checklists object.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Checklists(
    @SerializedName("checklists")
    val checklists: Map<String, List<String>>
) : Serializable
