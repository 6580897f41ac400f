package de.lorderix.b2b.user

import de.lorderix.b2b.model.CRM
import de.lorderix.b2b.model.Company
import de.lorderix.b2b.model.Realm_Access

/**
 * The claims of an access token's payload that the app reads (see JwtUtils.decoded). position is
 * the position's number as a string; company and crm are absent until the user is linked.
 */
class JsonWebToken(
    val sub: String?,
    val email: String?,
    val given_name: String?,
    val family_name: String?,
    val salutation: String?,
    val position: String?,
    val phone: String?,
    val company: Company?,
    val crm: CRM?,
    val realm_access: Realm_Access?
)
