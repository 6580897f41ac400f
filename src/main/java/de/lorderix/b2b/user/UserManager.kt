package de.lorderix.b2b.user

interface UserManager {

    /** logs the user in with the given login data
     * @param mail the e-mail address the user wishes to log in with
     * @param password the password goes here
     * @param onSuccess callback to be executed upon successful login
     * @param onFail callback to be executed when something goes wrong during login. the exception is given as a parameter
     * */
    fun login(mail: String, password: String, onSuccess: () -> Unit, onFail: (Throwable) -> Unit)

    /**
     * Unlike login, this takes no callbacks.
     */
    fun logout()

    /** determine whether or not a user is logged in at this moment */
    fun isLoggedIn(): Boolean

    /** if user is logged in, get their user role */
    fun getUserRole(): UserRole

    /** if user is logged in, get the status of their loyalty registration */
    fun getLoyaltyRegistrationStatus(): UserRole

    /**
     * Sets the flag reported by hasUnactivatedUser; nothing here ties it to getUserRole.
     */
    fun setUnactivatedUser(unactivated: Boolean)

    fun hasUnactivatedUser(): Boolean

}
