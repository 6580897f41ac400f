/*
 * Builds the item list for a support screen and publishes it through list. load() starts with a
 * header image, which can be swapped for a video chat entry. It then adds contacts from the user
 * or public endpoint and a feedback entry. For logged-in users it may add a local contacts
 * section, using a country id and zip stored in preferences. searchLocalContacts() keeps
 * everything up to that section's header and replaces what follows with a new lookup. Both run on
 * the IO dispatcher behind the loading flag and the mutex, post their result with postValue, and
 * report failures as a snackbar.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import de.lorderix.b2b.R
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.extension.executeOrThrow
import de.lorderix.b2b.misc.LocaleUtils
import de.lorderix.b2b.misc.isLorderixApp
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.model.ResourceText
import de.lorderix.b2b.model.SupportListItem
import de.lorderix.b2b.user.UserManagerImpl
import de.lorderix.b2b.user.UserReception
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class SupportViewModel(context: Context) : BaseViewModel(context) {

    companion object {
        private val TAG = SupportViewModel::class.qualifiedName
    }

    private val userManager: UserManagerImpl by lazy {
        UserReception.getUserManager(context)
    }

    /**
     * Only ever taken with tryLock, so a call made while another load runs is dropped, not queued.
     * The finally blocks unlock it, which is sound because a failed tryLock returns before
     * launching.
     */
    private val mutex = Mutex()

    private val _list = MutableLiveData<List<SupportListItem>>()
    val list: LiveData<List<SupportListItem>> = _list

    fun load() {
        // loading is only set inside the coroutine, so between launch and that assignment the
        // mutex alone keeps a second call out.
        if (loading || !mutex.tryLock()) return

        viewModelScope.launch(Dispatchers.IO) {
            try {
                loading = true

                // Index 0 always starts as the header image, so the items[0] assignments below
                // replace it rather than insert.
                val items =
                    arrayListOf<SupportListItem>(SupportListItem.HeaderImage)
                // Three-letter ISO country code of the current locale, such as "DEU" or "AUT". Any
                // exception from here falls into the catch below.
                val countryKey = LocaleUtils.current().isO3Country

                val loggedIn = userManager.isLoggedIn()

                if (loggedIn) {

                    if (isLorderixApp()) {
                        if (countryKey == "DEU" || countryKey == "AUT") {
                            // Swaps out the header image for the video chat entry, so the list
                            // shows either the header image or video chat, never both. Video chat
                            // is only offered in the Lorderix app for Germany and Austria.
                            items[0] = loadVideoChatItem(loggedIn)
                        }
                    }
                    // true picks getUserContacts instead of getPublicContacts.
                    items.addAll(loadSupportContactItems(true))
                    items.add(
                        SupportListItem.Feedback(
                            context.getString(R.string.support_feedback_recipient),
                            context.getString(R.string.support_feedback_subject)
                        )
                    )
                } else {
                    if (isLorderixApp()) {
                        if (countryKey == "DEU" || countryKey == "AUT") {
                            items[0] = loadVideoChatItem(false)
                        }
                    }
                    items.addAll(loadSupportContactItems(false))
                    items.add(
                        SupportListItem.Feedback(
                            context.getString(R.string.support_feedback_recipient),
                            context.getString(R.string.support_feedback_subject)
                        )
                    )
                }

                // The local section is added only for "DEU", not "AUT", even though video chat
                // covers both.
                if (isLorderixApp() && loggedIn && countryKey == "DEU") {

                    // take country code and zip from previous login.
                    val prefs =
                        PreferenceManager.getDefaultSharedPreferences(context)
                    // The id is stored as a string. A missing or non-numeric value gives null and
                    // skips the section.
                    val countryId: Int? =
                        prefs.getString("sessionCountryUUID", null)?.toIntOrNull()
                    val zip: String? = prefs.getString("sessionPlz", null)

                    // Both values are needed; a null or blank zip also skips the header and its
                    // contacts.
                    if (countryId != null && !zip.isNullOrBlank()) {
                        items.add(
                            SupportListItem.LocalContactsHeader(
                                countryId,
                                zip
                            )
                        )
                        items.addAll(loadLocalContactItems(countryId, zip))
                    }

                }

                // postValue, not setValue, because this runs off the main thread.
                _list.postValue(items)

            } catch (ex: Exception) {
                // A failure anywhere above leaves the previously posted list as it was.
                Log.e(TAG, "loading support items failed", ex)
                send(Message.Snackbar(ResourceText(R.string.support_error_loading_contacts)))
            }
            finally {
                // Runs after success or failure, so the next load() or search is not blocked.
                loading = false
                mutex.unlock()
            }
        }
    }

    /**
     * Uses the same guard as load(), so it does nothing while load() is running, and the reverse.
     */
    fun searchLocalContacts(countryId: Int, zip: String) {
        if (loading || !mutex.tryLock()) return

        viewModelScope.launch(Dispatchers.IO) {
            try {
                loading = true

                val items = _list.value.orEmpty().toMutableList()

                // Returns -1 when no local contacts header exists; then nothing is posted and no
                // message is shown. Index 0 is the header image or video chat, so a real header is
                // at index 1 or later.
                val start = items.indexOfFirst { it is SupportListItem.LocalContactsHeader }
                if (start > 0) {
                    // subList is a view of items, and addAll inserts right after the header.
                    // Example: header at 4, three old contacts after it. subList starts with 5
                    // items, gains the new contacts, and the old three fall outside the posted
                    // view.
                    val subList = items.subList(0, start + 1)
                    subList.addAll(loadLocalContactItems(countryId, zip))
                    _list.postValue(subList)
                }
            } catch (ex: Exception) {
                Log.e(TAG, "loading local contacts failed", ex)
                send(Message.Snackbar(ResourceText(R.string.support_error_loading_local_contacts)))
            } finally {
                loading = false
                mutex.unlock()
            }
        }
    }

    private suspend fun loadVideoChatItem(loggedIn: Boolean): SupportListItem {
        // Any exception from this call reaches the catch in load().
        val expert = APIServiceLocator.api.expertAvailable().executeOrThrow()

        // Availability is true only when the body exists and availableAgents is exactly true; a
        // null body or field gives false.
        return SupportListItem.VideoChat(
            loggedIn,
            expert.body()?.availableAgents == true
        )
    }

    private suspend fun loadSupportContactItems(loggedIn: Boolean): List<SupportListItem> {
        val items = arrayListOf<SupportListItem>()

        val response = if (loggedIn) {
            APIServiceLocator.api.getUserContacts()
        } else {
            APIServiceLocator.api.getPublicContacts()
        }.executeOrThrow()

        // A null body or null contacts list yields no items. These contacts are built with four
        // arguments, unlike the five used for local contacts.
        response.body()?.contacts.orEmpty().forEach { it ->
            items.add(
                SupportListItem.Contact(
                    it.title,
                    it.phone,
                    it.mobile,
                    it.email
                )
            )
        }

        return items
    }

    private suspend fun loadLocalContactItems(
        countryId: Int,
        zip: String
    ): List<SupportListItem> {
        val items = arrayListOf<SupportListItem>()
        val response = APIServiceLocator.api.getLocalContacts(
            zip, countryId
        ).executeOrThrow()
        val contacts = response.body()

        // A non-null body always yields three entries in fixed order: technical supervisor,
        // wholesale, project manager. Each gets a title from resources and a null mobile.
        if (contacts != null) {
            with(contacts) {
                with(contacts.repplumberInstallerContact) {
                    items.add(
                        SupportListItem.Contact(
                            context.getString(R.string.support_technical_supervisor),
                            phone,
                            null,
                            mail,
                            name
                        )
                    )
                }

                with(contacts.wholesalerContact) {
                    items.add(
                        SupportListItem.Contact(
                            context.getString(R.string.support_wholesale_sales_force),
                            phone,
                            null,
                            mail,
                            name
                        )
                    )
                }

                with(contacts.repprojectBusinessContact) {
                    items.add(
                        SupportListItem.Contact(
                            context.getString(R.string.support_project_manager),
                            phone,
                            null,
                            mail,
                            name
                        )
                    )
                }
            }
        }

        // Reached only when the body was null, so the section shows a single NoLocalContact
        // placeholder instead of nothing.
        if (items.isEmpty()) {
            items.add(SupportListItem.NoLocalContact)
        }

        return items
    }
}
