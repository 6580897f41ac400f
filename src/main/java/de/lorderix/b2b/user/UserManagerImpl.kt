/*
 * Logs in through the Keycloak API with the password grant, keeps both returned tokens in the
 * shared Token object and tells UserReception of each login and logout. Role and loyalty checks
 * decode the access token held at the time of the call, so they follow token changes with no state
 * of their own. The unactivated-user flag lives apart from the tokens, in the default shared
 * preferences.
 */
package de.lorderix.b2b.user

import android.content.Context
import androidx.preference.PreferenceManager
import de.lorderix.b2b.R
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.backend.Token
import de.lorderix.b2b.constant.Constants
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.misc.JwtUtils
import de.lorderix.b2b.model.LoginResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the session in Token: logged in while an access token is held. Role and loyalty status
 * are read from the access token's realm_access roles.
 */
class UserManagerImpl(private val context: Context) : UserManager {

    override fun login(mail: String, password: String, onSuccess: () -> Unit, onFail: (Throwable) -> Unit) {
        // The client id and secret come from string resources, and the grant type "password" sends
        // the user's mail and password directly.
        APIServiceLocator.getKeycloakAPI().login(
            context.getString(R.string.keycloak_client_id),
            context.getString(R.string.keycloak_client_secret),
            mail, password, "password"
        ).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                val body = response.body()
                // A successful status with no body also takes the else branch and fails.
                if (response.isSuccessful && body != null) {
                    Token.accessToken = body.access_token
                    Token.refreshToken = body.refresh_token
                    // The tokens are set before listeners are notified, so a listener that checks
                    // isLoggedIn already sees true.
                    UserReception.getInstance().notifyLogin()
                    onSuccess()
                } else {
                    // 401 wrong credentials, 400 e-mail not confirmed, 404 unknown user
                    onFail(ErrorResponseException(response.code(), ErrorCase.LOGIN))
                }
            }

            // Network and parsing failures reach onFail as the raw throwable, not as an
            // ErrorResponseException.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                onFail(t)
            }
        })
    }

    override fun logout() {
        Token.accessToken = null
        Token.refreshToken = null
        UserReception.getInstance().notifyLogout()
    }

    override fun isLoggedIn(): Boolean = Token.accessToken != null

    /** Called once a stored access token has been put back into Token. */
    fun reuseLogin() {
        UserReception.getInstance().notifyLogin()
    }

    private fun roles(): List<String> = JwtUtils.decoded(Token.accessToken)?.realm_access?.roles.orEmpty()

    /**
     * roles() decodes the token again for each candidate. The first UserRole in declaration order
     * whose name is among the roles wins, so that order decides when several match. No token or no
     * match gives CRM_REGISTRATION.
     */
    override fun getUserRole(): UserRole =
        UserRole.values().firstOrNull { it.name in roles() } ?: UserRole.CRM_REGISTRATION

    /**
     * LOYALTY_APPROVED is checked first, so it wins when both loyalty roles are present.
     */
    override fun getLoyaltyRegistrationStatus(): UserRole =
        listOf(UserRole.LOYALTY_APPROVED, UserRole.LOYALTY_WAITING_FOR_APPROVAL).firstOrNull { it.name in roles() }
            ?: UserRole.LOYALTY_UNVERIFIED

    override fun setUnactivatedUser(unactivated: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(Constants.HAS_UNACTIVATED_USER, unactivated).apply()
    }

    /**
     * The flag defaults to false when it was never stored.
     */
    override fun hasUnactivatedUser(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(Constants.HAS_UNACTIVATED_USER, false)
}
