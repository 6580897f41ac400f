/*
 * Loads the push notification categories from the API, lets the user switch each category on or
 * off, and sends the choice to a backend device registration while keeping a copy in a local
 * ObjectBox store. handleNotifications is the entry point. It builds device and deviceToUpdate
 * from the saved settings in prepareDevices and calls the enable or disable hook. It then
 * registers the device when nothing is saved locally, or updates it otherwise. Saved choices live
 * in the first Notification entity as one string of "uuid: value" pairs joined by ", ". The
 * loading flag blocks a second toggle until the callbacks of the current one clear it.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Bindable
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.boxmodel.Notification
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.misc.DeviceId
import de.lorderix.b2b.misc.PushToken
import de.lorderix.b2b.model.Device
import de.lorderix.b2b.model.DeviceToUpdate
import de.lorderix.b2b.model.UsergridDto
import io.objectbox.Box
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationsViewModel(context: Context) : ListViewModel(context) {

    /**
     * Hooks supplied by the host and called with the setting name before any server request. A
     * null hook is silently skipped.
     */
    var enablePush: ((featureName: String) -> Unit)? = null

    var disablePush: ((featureName: String) -> Unit)? = null

    var getActivity: (() -> AppCompatActivity)? = null

    @get:Bindable
    var notificationCategories: List<UsergridDto> by notifying(emptyList())

    /**
     * Rebuilt from scratch on each getNewSettings call, so it only holds the last parse plus the
     * latest toggle.
     */
    @get:Bindable
    var newSettings: HashMap<String, Boolean> by notifying(HashMap())

    /**
     * Filled by getSavedNotifications and never cleared. Each parse adds or overwrites keys, so
     * keys from earlier parses stay in the map.
     */
    val savedSettings: HashMap<String, Boolean> = HashMap<String, Boolean>()

    /**
     * Assigned only by prepareDevices. registerDevice and updateDevice check isInitialized before
     * using it.
     */
    lateinit var device: Device

    lateinit var deviceToUpdate: DeviceToUpdate

    private val notificationsBox: Box<Notification> = ObjectBox.boxStore.boxFor(Notification::class.java)

    /**
     * Snapshot of all stored entities, refreshed by getSavedNotifications and getNewSettings. Only
     * index 0 is ever read.
     */
    var boxValue = notificationsBox.all

    init {
        responseCountMax = 1
    }

    fun loadSettings() {
        loading = true
        APIServiceLocator.api.getNotificationCategories()
                .enqueue(object : Callback<List<UsergridDto>> {
                    override fun onFailure(call: Call<List<UsergridDto>>, t: Throwable) {
                        addErrorToErrorList(t)
                        loading = false
                    }

                    override fun onResponse(call: Call<List<UsergridDto>>, response: Response<List<UsergridDto>>) {
                        if (response.isSuccessful) {
                            val categories = response.body()

                            // A null or empty body leaves the previous categories and count in
                            // place, but loading is still cleared.
                            if (!categories.isNullOrEmpty()) {
                                notificationCategories = categories
                                count = categories.size
                            }

                            loading = false
                        } else {
                            addErrorToErrorList(ErrorResponseException(response.code(), ErrorCase.CATEGORIES))
                            loading = false
                        }
                    }
                })
    }

    fun handleNotifications(settingName: String, settingValue: Boolean) {
        // Ignores toggles while a load or a previous toggle is still waiting for its callback.
        if (loading) {
            return
        }

        loading = true
        // Must run before the register or update choice, because it builds the request bodies from
        // the saved state and the current categories.
        prepareDevices()

        if (settingValue) {
            enablePush?.invoke(settingName)
        } else {
            disablePush?.invoke(settingName)
        }

        // Takes the first category whose name equals settingName. Its uuid is the key used on the
        // server and in the local store.
        val filteredNotificationCategory = notificationCategories.filter { it.name == settingName }

        val notification = filteredNotificationCategory[0]

        val uuid = notification.uuid


        // No saved pairs means the device is treated as unregistered.
        if (getSavedNotifications().entries.size == 0) {
            registerDevice(uuid, settingValue)
        } else {
            updateDevice(uuid, settingValue)
        }
    }

    private fun prepareDevices() {
        val deviceId = DeviceId.value
        val deviceType = Build.MODEL
        val deviceVersion = Build.VERSION.SDK_INT.toString() // sdk specific
        val pushToken = PushToken.value
        val enabledCategories: MutableList<String> = getEnabledCategories()
        val disabledCategories: MutableList<String> = getDisabledCategories()

        device = Device(deviceId, deviceType, deviceVersion, pushToken, "ANDROID", enabledCategories)
        deviceToUpdate = DeviceToUpdate(pushToken, deviceType, deviceVersion, "ANDROID", enabledCategories, disabledCategories)
    }

    private fun registerDevice(uuid: String, settingValue: Boolean) {
        if (::device.isInitialized) {
            // When enabling, the registration lists only this category, and when disabling it
            // lists none. deviceToUpdate is seeded with this uuid as enabled, and updateDevice
            // starts from that list if the registration is rejected.
            device.enabledCategoryUUIDs = if (settingValue) arrayListOf(uuid) else arrayListOf<String>()
            deviceToUpdate.enabledCategoryUUIDs = arrayListOf(uuid)

            APIServiceLocator.api.registerPush(device)
                    .enqueue(object : Callback<Void> {
                        override fun onFailure(call: Call<Void>, t: Throwable) {
                            addErrorToErrorList(t)
                            loading = false
                        }

                        override fun onResponse(call: Call<Void>, response: Response<Void>) {
                            if (response.isSuccessful) {
                                try {
                                    // Saves the single pair in the same "uuid: value" format that
                                    // getSavedNotifications parses.
                                    notificationsBox.put(Notification(uuid + ": " + settingValue))
                                } catch (e: Exception) {
                                    println("CreateNotificationexception $e")
                                }
                                loading = false
                            } else {
                                // A rejected registration falls through to an update, whose
                                // callbacks then clear loading.
                                updateDevice(uuid, settingValue)
                            }
                        }
                    })
        } else {
            loading = false
        }
    }

    private fun updateDevice(uuid: String, settingValue: Boolean) {
        if (::deviceToUpdate.isInitialized) {
            // Changes the lists in deviceToUpdate before the request, so the body already reflects
            // the toggle.
            switchCategoryPushSetting(uuid, settingValue)

            val deviceId = DeviceId.value

            // Without a device id no request is sent, and loading is cleared so the screen is not
            // stuck.
            if (deviceId != null) {
                APIServiceLocator.api.updatePush(deviceId, deviceToUpdate)
                        .enqueue(object : Callback<Void> {
                            override fun onFailure(call: Call<Void>, t: Throwable) {
                                addErrorToErrorList(t)
                                loading = false
                            }

                            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                                if (response.isSuccessful) {
                                    // Creates the stored entity if none exists, otherwise
                                    // overwrites the first one by its id. getNewSettings re-reads
                                    // the box, so the string merges the latest stored pairs with
                                    // this toggle.
                                    if (boxValue.isNullOrEmpty()) {
                                        val newNotification = Notification(getNewSettings(uuid, settingValue))
                                        notificationsBox.put(newNotification)
                                    } else {
                                        updateSettingsOffline(boxValue[0].id, getNewSettings(uuid, settingValue))
                                    }
                                } else {
                                    addErrorToErrorList(ErrorResponseException(response.code(), ErrorCase.CATEGORIES))
                                }
                                loading = false
                            }
                        })
            } else {
                loading = false
            }
        } else {
            loading = false
        }
    }

    fun getSavedNotifications(): HashMap<String, Boolean> {

        // Example: the string "a: true, b: false" splits on ", " into "a: true" and "b: false".
        // Each piece then splits on ": " into a key and a value, giving a=true and b=false. Pieces
        // without exactly two parts are skipped. toBoolean returns true only for "true", ignoring
        // case.
        boxValue = notificationsBox.all
        if (!boxValue.isNullOrEmpty()) {
            val savedValues = boxValue[0].savedValues
            val splitValues = savedValues.split(", ")
            if (!splitValues.isNullOrEmpty()) {
                for (value in splitValues) {
                    val setting = value.split(": ")
                    if (setting.size == 2) {
                        savedSettings[setting[0]] = setting[1].toBoolean()
                    }
                }
            }
        }

        return savedSettings
    }

    fun getNewSettings(uuid: String, settingValue: Boolean): String {
        // Replacing the map also fires the bindable change notification.
        newSettings = HashMap()
        boxValue = notificationsBox.all

        if (!boxValue.isNullOrEmpty()) {
            val savedValues = boxValue[0].savedValues
            val splitValues = savedValues.split(", ")
            if (!splitValues.isNullOrEmpty()) {
                for (value in splitValues) {
                    val setting = value.split(": ")
                    if (setting.size == 2) {
                        newSettings[setting[0]] = setting[1].toBoolean()
                    }
                }
            }
        }
        // The toggled value overrides any stored one. Example: saved "a: true" plus ("b", false)
        // gives "a: true, b: false". Pair order follows HashMap iteration, not insertion.
        newSettings[uuid] = settingValue

        return newSettings.map { "${it.key}: ${it.value}" }.joinToString(", ")
    }

    private fun updateSettingsOffline(entryId: Long, stringSave: String) {
        // Passing the existing id makes put overwrite that entity instead of adding a second one.
        val newNotification = Notification(entryId, stringSave)
        notificationsBox.put(newNotification)
    }

    private fun getDisabledCategories(): MutableList<String> {
        val savedNotifications = getSavedNotifications()
        val disabledCategories: MutableList<String> = mutableListOf()

        // A category with no saved entry counts as disabled, while getEnabledCategories needs an
        // explicit true. So each current category ends up in exactly one of the two lists.
        for (category in notificationCategories) {
            if (savedNotifications.containsKey(category.uuid)) {
                val isEnabled = savedNotifications[category.uuid]
                if (isEnabled == false) {
                    disabledCategories.add(category.uuid)
                }
            } else {
                disabledCategories.add(category.uuid)
            }
        }

        return disabledCategories
    }

    private fun getEnabledCategories(): MutableList<String> {
        val savedNotifications = getSavedNotifications()
        val enabledCategories: MutableList<String> = mutableListOf()

        for (category in notificationCategories) {
            if (savedNotifications.containsKey(category.uuid)) {
                val isEnabled = savedNotifications[category.uuid]
                if (isEnabled == true) {
                    enabledCategories.add(category.uuid)
                }
            }
        }

        return enabledCategories
    }

    private fun switchCategoryPushSetting(uuid: String, value: Boolean) {
        // Casts the lists to MutableList and edits them in place. The reassignment afterwards
        // stores the same list objects.
        val enabledCategories = deviceToUpdate.enabledCategoryUUIDs as MutableList<String>
        val disabledCategories = deviceToUpdate.disabledCategoryUUIDs as MutableList<String>

        // Each branch adds the uuid to one list and removes it from the other. This keeps a uuid
        // out of both lists at once and adds no duplicates.
        if (value) {
            if (!enabledCategories.contains(uuid)) {
                enabledCategories.add(uuid)
            }
            if (disabledCategories.contains(uuid)) {
                disabledCategories.remove(uuid)
            }
        } else {
            if (enabledCategories.contains(uuid)) {
                enabledCategories.remove(uuid)
            }
            if (!disabledCategories.contains(uuid)) {
                disabledCategories.add(uuid)
            }
        }

        deviceToUpdate.enabledCategoryUUIDs = enabledCategories
        deviceToUpdate.disabledCategoryUUIDs = disabledCategories
    }
}
