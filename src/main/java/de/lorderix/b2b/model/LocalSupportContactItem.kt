/*
 * One contact from Gson; the JSON keys officePhone and eMail become phone and mail.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocalSupportContactItem(
    @SerializedName("firstname") val firstname: String,
    @SerializedName("lastname") val lastname: String,
    @SerializedName("officePhone") val phone: String,
    @SerializedName("eMail") val mail: String
) : Serializable {

    /**
     * Recomputed on each read; an empty lastname still leaves a trailing space.
     */
    val name get() = "$firstname $lastname"

}
