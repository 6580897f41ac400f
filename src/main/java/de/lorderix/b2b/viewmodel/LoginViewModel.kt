/*
 * Holds the bindable state of a login form and signs the user in through the user manager. After a
 * successful login it may register the device for push with every notification category the API
 * returns. It then stores the enabled categories as text, in the form "uuid: true, uuid: false",
 * on the first Notification entity in the box. reuseLogin skips the network and restores tokens
 * that were saved earlier. The inherited loading flag blocks overlapping logins, and the
 * notification helpers all read and write the same first box entry.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context
import android.os.Build
import androidx.databinding.Bindable
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.backend.Token
import de.lorderix.b2b.boxmodel.Notification
import de.lorderix.b2b.boxmodel.ReuseAccessToken
import de.lorderix.b2b.boxmodel.ReuseRefreshToken
import de.lorderix.b2b.callbacks.LoginCallback
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.misc.DeviceId
import de.lorderix.b2b.misc.PushToken
import de.lorderix.b2b.model.Device
import de.lorderix.b2b.model.UsergridDto
import de.lorderix.b2b.user.UserManagerImpl
import de.lorderix.b2b.user.UserReception
import io.objectbox.Box
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginViewModel(context: Context, val callback: LoginCallback?, username: String = "") : ListViewModel(context) {

    private val mUserManager: UserManagerImpl by lazy { UserReception.CallbackReception.getUserManager(context) }

    @get:Bindable
    var ready by notifying(false)

    @get:Bindable
    @set:Bindable
    var email: String by notifying(username) { _, new ->
        canLogin = !new.isBlank() && !password.isBlank()
        errorEmail = false
    }
    @get:Bindable
    @set:Bindable
    var password by notifying("") { _, new ->
        canLogin = !new.isBlank() && !email.isBlank()
        errorPassword = false
    }

    @get:Bindable
    var pwRequest by notifying(false)

    @get:Bindable
    @set:Bindable
    var canLogin by notifying(false)

    @get:Bindable
    @set:Bindable
    var errorEmail by notifying(false)

    @get:Bindable
    @set:Bindable
    var errorPassword by notifying(false)

    internal val notificationsBox: Box<Notification> = ObjectBox.boxStore.boxFor(Notification::class.java)

    fun login() {
        // Only login if we are not already loading anything
        if (loading) {
            return
        }
        loading = true
        errorEmail = false
        errorPassword = false
        mUserManager.login(
            email,
            password,
            {
                // activateNotification only queues its network calls, so onLoginSuccess runs
                // before push registration has finished.
                activateNotification()
                callback?.onLoginSuccess()
                loading = false
            },

            {
                // The failure lambda marks both fields as wrong whatever the error was, and passes
                // the error on to the callback.
                errorPassword = true
                errorEmail = true
                callback?.onLoginFailed(it)
                loading = false
            }
        )
    }

    /**
     * Copies the first saved access and refresh token into Token. If a box is empty, Token keeps
     * its current value, and onLoginSuccess still fires.
     */
    fun reuseLogin() {
        var accessTokenBox = ObjectBox.boxStore.boxFor(ReuseAccessToken::class.java)
        var refreshTokenBox = ObjectBox.boxStore.boxFor(ReuseRefreshToken::class.java)
        if (accessTokenBox.all.isNotEmpty()){
            Token.accessToken = accessTokenBox.all.get(0).tokenValue
        }
        if (refreshTokenBox.all.isNotEmpty()) {
            Token.refreshToken = refreshTokenBox.all.get(0).tokenValue
        }
        callback?.onLoginSuccess()
    }
    private fun activateNotification() {

            // The check counts parsed entries, not entities, so a stored entity whose text yields
            // no "key: value" pairs also starts registration.
            if (getSavedNotifications().entries.size == 0) {
                val api = APIServiceLocator.getAPI()
                val categories = api.getNotificationCategories()
                categories.enqueue(object : Callback<List<UsergridDto>> {
                    override fun onResponse(call: Call<List<UsergridDto>>, response: Response<List<UsergridDto>>) {
                        if (response.isSuccessful) {
                            response.body()?.let {
                                if (it.isNotEmpty()) {
                                    // Every returned category is listed as enabled on the
                                    // registered device.
                                    val device = getDevice(it)
                                    val api = APIServiceLocator.getAPI()
                                    val request = api.registerPush(device)
                                    request.enqueue(object : Callback<Void> {
                                        override fun onFailure(call: Call<Void>, t: Throwable) {
                                        }

                                        override fun onResponse(call: Call<Void>, response: Response<Void>) {


                                            if (response.isSuccessful) {
                                                try {
                                                    // For categories A and B, A finds the box empty and
                                                    // creates "A: true". B then finds that entity and
                                                    // rewrites it as "A: true, B: true", though the
                                                    // order of pairs can differ.
                                                    device.enabledCategoryUUIDs?.forEach { uuid ->
                                                        val query = notificationsBox.all
                                                        if (query.isEmpty()) {
                                                            notificationsBox.put(Notification("$uuid: true"))
                                                        } else {
                                                            val objectId = query[0].id
                                                            updateSettingsOffline(objectId, getNewSettings(uuid, true))
                                                        }
                                                    }

                                                } catch (ex: Exception) {
                                                    // Errors here are only printed, so the login itself
                                                    // is not affected.
                                                    println("CreateNotificationexception " + ex)}
                                            }
                                        }
                                    })

                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<List<UsergridDto>>, t: Throwable) {
                    }

                })
            }
    }


    /**
     * Splits the first entity's text on ", " and then on ": ". Pieces that do not split into
     * exactly two parts are skipped, and toBoolean gives true only for "true", ignoring case.
     */
    private fun getSavedNotifications(): HashMap<String, Boolean> {
        val notificationSettings = HashMap<String, Boolean>()
        val query = notificationsBox.all
        if (query.isNotEmpty()) {
            val currentValue = query[0].savedValues.split(", ")
            if (currentValue.isNotEmpty()) {
                for (item in currentValue) {
                    val itemSeperate = item.split(": ")
                    if (itemSeperate.size == 2) {
                        notificationSettings[itemSeperate[0]] = itemSeperate[1].toBoolean()
                    }
                }
            }
        }
        return notificationSettings
    }

    /**
     * The categories' uuids become the device's category list.
     */
    private fun getDevice(categories: List<UsergridDto>): Device {
        return Device(
            DeviceId.value,
            Build.MODEL,
            "${Build.VERSION.SDK_INT}",
            PushToken.value,
            "ANDROID",
            categories.map { it.uuid }
        )
    }
    /**
     * Putting an entity whose id already exists replaces that stored entity instead of adding a
     * new one.
     */
    internal fun updateSettingsOffline(entryId: Long, stringSave:String){
        notificationsBox.put(Notification(entryId,stringSave))
    }
    /**
     * Parses the stored text the same way as getSavedNotifications, sets uuid to settingValue, and
     * joins the pairs again. When the box is empty, the uuid is never added and the result is an
     * empty string.
     */
    fun getNewSettings(uuid: String, settingValue: Boolean): String {

        val notificationSettings = HashMap<String, Boolean>()
        val query = notificationsBox.all
        if (query.isNotEmpty()) {
            val currentValue = query[0].savedValues.split(", ")
            if (currentValue.isNotEmpty()) {
                for (item in currentValue) {
                    val itemSeperate = item.split(": ")
                    if (itemSeperate.size == 2) {
                        notificationSettings[itemSeperate[0]] = itemSeperate[1].toBoolean()
                    }
                }
                notificationSettings[uuid] = settingValue
            }
        }

        return  notificationSettings.entries.map {
            entry -> "${entry.key}: ${entry.value}"
        }.joinToString(", ")
    }

}
