/*
 * Gson wrapper that reads the JSON contacts array as ContactItem entries.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContactsDto(
    @SerializedName("contacts")
    val contacts: List<ContactItem>
) : Serializable
