/*
 * Wraps the list of role names read from the JSON key roles.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Realm_Access(
    @SerializedName("roles")
    val roles: List<String>,
) : Serializable {
}
