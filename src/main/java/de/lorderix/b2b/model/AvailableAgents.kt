/*
 * Wraps the JSON flag availableAgents; null means the key was absent or held null.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AvailableAgents(
    @SerializedName("availableAgents")
    val availableAgents: Boolean?
):Serializable
