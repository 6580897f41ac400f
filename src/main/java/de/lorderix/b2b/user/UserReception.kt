package de.lorderix.b2b.user

import android.content.Context

/**
 * UserReception is a singleton.
 * A single instance of this class is used for indirect communication between different systems/components.
 * Systems may communicate with themselves and/or other systems.
 * A system may be a Manger with Callbacks, an Activity or a Fragment.
 */
class UserReception private constructor() {
    companion object CallbackReception {
        /**
         * Volatile plus the synchronized block below make the double-checked creation publish a
         * fully built manager to other threads.
         */
        @Volatile
        private var userManager: UserManagerImpl? = null
        /**
         * lazy initializes synchronized by default, so concurrent first calls share one instance.
         */
        @get:JvmName("lazyInstance") private val instance: UserReception by lazy { UserReception() }

        /**
         * Returns the UserReception singleton instance
         * @return The single instance of UserReception
         */
        fun getInstance(): UserReception {
            return instance
        }

        /**
         * Returns the “permanent” UserManager.
         * @param context A context for accessing Android callbacks and configuration
         * @return Instance of the UserManager to use
         */
        fun getUserManager(context: Context): UserManagerImpl {
            // After the first call, the passed context is ignored.
            return userManager ?: synchronized(this) {
                userManager ?: createInstance(context).also { userManager = it }
            }
        }


        /**
         * Creates a new UserManager with the application context of the received context.
         * @param context A context for reading Android configuration and accessing local storage
         */
        private fun createInstance(context: Context): UserManagerImpl {
            // The application context keeps the shared manager from holding an Activity beyond its
            // lifetime.
            return UserManagerImpl(context.applicationContext)
        }
    }

    /**
     * registerCallback rejects duplicates, so each callback fires at most once per notification.
     */
    private val callbacks = mutableListOf<UserLoginStateCallback>()

    /**
     * Adds an UserLoginStateCallback to the registered callback list.
     * @param callback The UserLoginStateCallback instance to register
     */
    fun registerCallback(callback: UserLoginStateCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    /**
     * Removes an UserLoginStateCallback from the registered callback list.
     * @param callback The UserLoginStateCallback instance to unregister
     */
    fun unregisterCallback(callback: UserLoginStateCallback) {
        callbacks.remove(callback)
    }

    /**
     * Notifies all registered UserLoginStateCallback instance about a login of the user.
     */
    fun notifyLogin() {
        // A callback must not register or unregister during this loop; changing the list while
        // forEach iterates throws ConcurrentModificationException.
        callbacks.forEach { it.onUserLoginStateChanged(true) }
    }

    /**
     * Notifies all registered UserLoginStateCallback instance about a logout of the user.
     */
    fun notifyLogout() {
        callbacks.forEach { it.onUserLoginStateChanged(false) }
    }
}
