/*
 * Robolectric tests drive the app's account flows through its real screens: launch through the
 * splash, login, the account page, registration, company choice, password reset, token refresh,
 * logout, account deletion, and push registration and messages. StandInServer is reset before each
 * test, and its private store is read by reflection to check what arrived. The helpers share one
 * pattern: act on a view, run the main looper with idle, then waitFor a condition, because the
 * requests answer asynchronously. Token and PushToken are static, so setUp clears them. tearDown
 * clears the system properties the token tests set and closes the ObjectBox store.
 */
package de.lorderix.b2b

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import de.lorderix.b2b.AndroidHost.screen
import de.lorderix.b2b.AndroidHost.waitFor
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.activity.LaunchActivity
import de.lorderix.b2b.backend.FireBasePushService
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.backend.Token
import de.lorderix.b2b.boxmodel.ReuseAccessToken
import de.lorderix.b2b.boxmodel.ReuseRefreshToken
import de.lorderix.b2b.databinding.FragmentAccountBinding
import de.lorderix.b2b.databinding.FragmentChooseCompanyBinding
import de.lorderix.b2b.databinding.ListItemCompanyBinding
import de.lorderix.b2b.databinding.ListItemNotificationsBinding
import de.lorderix.b2b.fragment.AccountFragment
import de.lorderix.b2b.fragment.ChooseCompanyFragment
import de.lorderix.b2b.fragment.LoginFragment
import de.lorderix.b2b.fragment.NotificationsFragment
import de.lorderix.b2b.fragment.OnboardingViewPagerFragment
import de.lorderix.b2b.fragment.Popup
import de.lorderix.b2b.fragment.RegisterFragment
import de.lorderix.b2b.fragment.StartFragment
import de.lorderix.b2b.fragment.ViewModelFragment
import de.lorderix.b2b.misc.HashUtil
import de.lorderix.b2b.misc.JwtUtils
import de.lorderix.b2b.misc.PushToken
import de.lorderix.b2b.user.JsonWebToken
import de.lorderix.b2b.user.UserReception
import de.lorderix.b2b.viewmodel.AccountViewModel
import de.lorderix.standin.StandInServer
import java.security.MessageDigest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A getter, not a stored value, so each access returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidHost.prepare()
        StandInServer.reset()
        // The static tokens would otherwise carry a login from an earlier test into this one.
        Token.accessToken = null
        Token.refreshToken = null
        PushToken.value = null
    }

    @After
    fun tearDown() {
        // The properties are cleared here as well, so a token test that fails midway cannot leave
        // them set for the next test.
        System.clearProperty("standin.accessTtl")
        System.clearProperty("standin.clientSecret")
        ObjectBox.boxStore.close()
    }

    /**
     * Runs every task queued on the main looper, so clicks and posted UI work finish before the
     * next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A later run of the B2B app: the splash opens Start. */
    private fun start(): FragmentActivity {
        // appFirstRun false and the B2B profile make the splash route to Start, which the
        // also-block asserts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("appFirstRun", false).putString("profile", "B2B").apply()
        return AndroidHost.launch().get().also { assertTrue(it.screen() is StartFragment) }
    }

    private fun FragmentActivity.accountMenu() {
        // The screen takes the click once it has loaded.
        waitFor("the screen to load") { (screen() as? ViewModelFragment<*, *>)?.viewModel?.loading != true }
        // Fires the toolbar's account item directly. Logged out it opens LoginFragment and logged
        // in it opens AccountFragment, as the tests below rely on.
        findViewById<Toolbar>(R.id.tbPrimary)!!.menu.performIdentifierAction(R.id.action_account, 0)
        idle()
    }

    private fun FragmentActivity.login(mail: String, password: String = "demo1234") {
        // Reuses a login form that is already open, such as after a failed attempt, instead of
        // opening the menu again.
        if (screen() !is LoginFragment) accountMenu()
        val form = (screen() as LoginFragment).binding!!
        form.loginNameText.setText(mail)
        form.passwortText.setText(password)
        form.btnLogin.performClick()
        idle()
    }

    /**
     * The body text of the most recently added Popup, or null when none is shown.
     */
    private fun FragmentActivity.popup(): String? =
        supportFragmentManager.fragments.filterIsInstance<Popup>().lastOrNull()?.arguments?.getString(Popup.BODY)

    private fun FragmentActivity.list() = findViewById<RecyclerView>(R.id.recyclerView)!!

    /**
     * Both checks are needed because Start is also the screen shown before login.
     */
    private fun loggedInAt(a: FragmentActivity) = a.screen() is StartFragment && UserReception.getUserManager(app).isLoggedIn()

    /** Logs in and opens the account page from Start's account menu. */
    private fun accountPage(): Pair<FragmentActivity, FragmentAccountBinding> {
        val a = start()
        a.login("demo@example.com")
        waitFor("Start after login") { loggedInAt(a) }
        a.accountMenu()
        // Waits until the single account row exists and the view model data has arrived, since the
        // row's fields are filled from that data.
        waitFor("the account data") { a.screen() is AccountFragment && a.list().childCount == 1 && (a.screen() as AccountFragment).viewModel?.data != null }
        idle()
        return a to DataBindingUtil.getBinding<FragmentAccountBinding>(a.list().getChildAt(0))!!
    }

    /** The stand-in's state, read to see what reached the server. */
    private fun standInStore(): Any = StandInServer::class.java.getDeclaredField("store").also { it.isAccessible = true }.get(null)!!

    /**
     * Null when the server has no such user, which the deletion test waits for. Otherwise the
     * tests search its string form for JSON fragments.
     */
    private fun serverUser(mail: String) = standInStore().let { st ->
        st.javaClass.getDeclaredMethod("userByMail", String::class.java).also { it.isAccessible = true }.invoke(st, mail)
    }

    /**
     * The device record's string form, or null before the device has been registered.
     */
    private fun serverDevice(id: String) = standInStore().let { st ->
        (st.javaClass.getDeclaredField("devices").also { it.isAccessible = true }.get(st) as Map<*, *>)[id]?.toString()
    }

    @Test
    fun aGoodLoginLandsOnStartLoggedIn() {
        val a = start()
        a.login("demo@example.com")
        waitFor("Start after login") { loggedInAt(a) }
        // One stored refresh token shows that the login was kept for reuse.
        assertEquals(1, ObjectBox.boxStore.boxFor(ReuseRefreshToken::class.java).count())
    }

    @Test
    fun theStoredLoginIsReusedAtTheNextStart() {
        val first = start()
        first.login("demo@example.com")
        waitFor("Start after login") { loggedInAt(first) }
        // A new process starts without tokens in memory.
        Token.accessToken = null
        Token.refreshToken = null
        val again = start()
        // Logged in right after the launch, so the stored tokens were restored during startup.
        assertTrue(UserReception.getUserManager(app).isLoggedIn())
        again.accountMenu()
        waitFor("the account page") { again.screen() is AccountFragment }
    }

    @Test
    fun eachFailedLoginShowsItsMessage() {
        val a = start()
        mapOf(
            "demo@example.com" to R.string.error_login_message,
            "nobody@example.com" to R.string.error_login_message_user_not_found,
            "unconfirmed@example.com" to R.string.email_confirmation_note
        ).forEach { (mail, message) ->
            a.login(mail, if (mail.startsWith("demo")) "wrong" else "demo1234")
            waitFor("the message for $mail") { a.popup() == app.getString(message) }
            // Dismissing each popup keeps the next popup() check from matching an old message.
            a.supportFragmentManager.fragments.filterIsInstance<Popup>().forEach { it.dismiss() }
            idle()
        }
        assertFalse(UserReception.getUserManager(app).isLoggedIn())
    }

    @Test
    fun anEmptyFieldKeepsLoginDisabled() {
        val a = start()
        a.accountMenu()
        val form = (a.screen() as LoginFragment).binding!!
        form.loginNameText.setText("demo@example.com")
        // With only the mail filled in, the button stays disabled until the password is also
        // filled.
        assertFalse(form.btnLogin.isEnabled)
        form.passwortText.setText("demo1234")
        assertTrue(form.btnLogin.isEnabled)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnA401AndTheCallRetried() {
        // The one-second access token lifetime applies only to this login. The 2.1 s sleep then
        // lets the token expire before the save.
        System.setProperty("standin.accessTtl", "1")
        val (a, form) = accountPage()
        System.clearProperty("standin.accessTtl")
        val expired = Token.accessToken
        Thread.sleep(2100)
        form.firstNameText.setText("Moritz")
        form.btnSave.performClick()
        waitFor("the saved edit") { serverUser("demo@example.com").toString().contains("\"firstname\":\"Moritz\"") }
        // A new access token and no popup show that the save was retried after a refresh rather
        // than failing.
        assertNotEquals(expired, Token.accessToken)
        assertNull(a.popup())
    }

    @Test
    fun registrationIsFollowedByTheAutomaticLogin() {
        val a = start()
        a.accountMenu()
        a.findViewById<View>(R.id.btnRight)!!.performClick()
        idle()
        val form = (a.screen() as RegisterFragment).binding!!
        // The form is filled only after both lists have loaded: five positions, and Deutschland as
        // the selected country.
        waitFor("positions and countries") { form.position.adapter?.count == 5 && form.country.selectedItem == "Deutschland" }
        form.firstNameText.setText("Nora")
        form.lastNameText.setText("Neumann")
        form.emailText.setText("nora@example.com")
        form.passwortText.setText("secret12")
        form.passwortRepeatText.setText("secret12")
        listOf(form.userPhoneInput, form.companyPhoneInput).forEach {
            // Both phone inputs take the country code, prefix and number as separate fields.
            it.phoneCountryText.setText("49"); it.phonePrefixText.setText("30"); it.phoneNumberText.setText("123456")
        }
        form.companyNameText.setText("Neumann Bad KG")
        form.companyStreetText.setText("Seeweg")
        form.companyHouseNumberText.setText("4")
        form.companyCityText.setText("Potsdam")
        form.companyPostalCodeText.setText("14467")
        form.btnRegister.performClick()
        waitFor("Start after the automatic login") { loggedInAt(a) }
        // The company name in the new token shows that the automatic login used the freshly
        // registered account.
        assertEquals("Neumann Bad KG", JwtUtils.decoded(Token.accessToken)!!.company!!.companyname)
        // Street and house number reach the server joined by a space.
        assertTrue(serverUser("nora@example.com").toString().contains("\"street\":\"Seeweg 4\""))
    }

    @Test
    fun aConflictListsTheCompaniesAndTheChoiceIsSent() {
        val a = start()
        a.login("newbie@example.com")
        // newbie's login ends in the company choice. The test takes the companies from rows 1 and
        // 2 and the confirm button from row 4.
        waitFor("the company list") { a.screen() is ChooseCompanyFragment && a.list().childCount == 5 }
        val munich = (1..2).map { DataBindingUtil.getBinding<ListItemCompanyBinding>(a.list().getChildAt(it))!! }
            .first { it.companyAdress.text.contains("München") }
        munich.constraintLayout.performClick()
        idle()
        DataBindingUtil.getBinding<FragmentChooseCompanyBinding>(a.list().getChildAt(4))!!.confirmBtn.performClick()
        waitFor("Start after the link") { loggedInAt(a) }
        // The token issued after the link carries the CRM id of the company chosen in München.
        assertEquals("CUS-1002", JwtUtils.decoded(Token.accessToken)!!.crm!!.customerCRMId)
    }

    @Test
    fun theAccountDataShowsAndAnEditIsSaved() {
        val (_, form) = accountPage()
        assertEquals("Max", form.firstNameText.text.toString())
        assertEquals("demo@example.com", form.emailText.text.toString())
        form.userPhoneText.setText("+49-30-999")
        form.btnSave.performClick()
        waitFor("the saved edit") { serverUser("demo@example.com").toString().contains("+49-30-999") }
    }

    @Test
    fun theAccountPageShowsAndKeepsTheUsersOwnPhone() {
        val (_, form) = accountPage()
        // The page shows the user's own phone, not the company's.
        assertEquals("+49-30-7654321", form.userPhoneText.text.toString())
        form.firstNameText.setText("Moritz")
        form.btnSave.performClick()
        waitFor("the saved edit") { serverUser("demo@example.com").toString().contains("\"firstname\":\"Moritz\"") }
        // Saving a name change leaves the stored phone unchanged on the server.
        assertTrue(serverUser("demo@example.com").toString().contains("\"phone\":\"+49-30-7654321\""))
    }

    @Test
    fun logoutClearsTheStoredTokensAndReturnsToStart() {
        val (a, _) = accountPage()
        a.findViewById<View>(R.id.tvLogOut)!!.performClick()
        idle()
        assertTrue(a.screen() is StartFragment)
        assertFalse(UserReception.getUserManager(app).isLoggedIn())
        // Both ObjectBox boxes are empty, so the token reuse shown in
        // theStoredLoginIsReusedAtTheNextStart cannot happen after logout.
        assertEquals(0, ObjectBox.boxStore.boxFor(ReuseAccessToken::class.java).count())
        assertEquals(0, ObjectBox.boxStore.boxFor(ReuseRefreshToken::class.java).count())
    }

    @Test
    fun logoutStillLogsOutAfterLoggingInFromTheOnboarding() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("appFirstRun", false).putString("profile", "B2B").apply()
        // Starts at the onboarding pager instead of the splash; AndroidHost.next returns the
        // activity that this start creates.
        FragmentActivity.startFragmentActivity(app, OnboardingViewPagerFragment::class.java)
        val a = AndroidHost.next()!!.get()
        a.findViewById<View>(R.id.btnLogin)!!.performClick()
        idle()
        a.login("demo@example.com")
        waitFor("Start after login") { loggedInAt(a) }
        a.accountMenu()
        waitFor("the account page") { a.screen() is AccountFragment }
        a.findViewById<View>(R.id.tvLogOut)!!.performClick()
        idle()
        assertFalse(UserReception.getUserManager(app).isLoggedIn())
    }

    @Test
    fun aRefusedTokenRefreshEndsInAnErrorPopup() {
        System.setProperty("standin.accessTtl", "1")
        val (a, form) = accountPage()
        System.clearProperty("standin.accessTtl")
        Thread.sleep(2100)
        // A different client secret makes the server refuse the refresh, so the expired save
        // cannot be retried and must end in a popup.
        System.setProperty("standin.clientSecret", "another-secret")
        form.firstNameText.setText("Moritz")
        form.btnSave.performClick()
        waitFor("the error popup") { a.popup() != null }
        // The refused save never reached the server, so the old first name remains.
        assertFalse(serverUser("demo@example.com").toString().contains("\"firstname\":\"Moritz\""))
    }

    @Test
    fun deletingTheAccountRemovesTheUserOnTheServer() {
        val (a, form) = accountPage()
        form.btnAccountDeletion.performClick()
        idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).findViewById<Button>(R.id.btnOK)!!.performClick()
        waitFor("the user to be gone") { serverUser("demo@example.com") == null }
        assertTrue(a.screen() is StartFragment)
    }

    @Test
    fun passwordResetShowsItsPopupOrTheServersRefusal() {
        val a = start()
        a.accountMenu()
        (a.screen() as LoginFragment).binding!!.loginNameText.setText("demo@example.com")
        a.findViewById<View>(R.id.btnPwReset)!!.performClick()
        // The reset popup names the mail address that was entered.
        waitFor("the reset popup") { a.popup() == app.getString(R.string.login_reset_popup, "demo@example.com") }
        (a.screen() as LoginFragment).binding!!.loginNameText.setText("nobody@example.com")
        a.findViewById<View>(R.id.btnPwReset)!!.performClick()
        waitFor("the refusal") { a.popup() == app.getString(R.string.error_request_password_change_user_missing_message) }
    }

    @Test
    fun theAccountDataStopsLoadingWithoutCrmIdsAndStillLoadsForTheNextToken() {
        val a = start()
        a.login("demo@example.com")
        waitFor("Start after login") { loggedInAt(a) }
        val linked = JwtUtils.decoded(Token.accessToken)!!
        val model = AccountViewModel(app)
        // A token with only sub and email has no CRM ids, so fetchData must return without leaving
        // loading set.
        model.fetchData(JsonWebToken(linked.sub, linked.email, null, null, null, null, null, null, null, null))
        assertFalse(model.loading)
        // The same model then loads for the full token, so the first call left no state that
        // blocks later loads.
        model.fetchData(linked)
        waitFor("the account data") { model.data != null && !model.loading }
        model.getPositions()
        waitFor("the positions") { model.positions != null }
        assertFalse(model.loading)
    }

    @Test
    fun theDigestFallbackHashesEachPassOverThePreviousOne() {
        var expected = "secret12"
        repeat(1000) {
            // Each of the 1000 rounds digests the salt followed by the previous round's Base64
            // text. The DEFAULT flags add a line break that the next round hashes as well.
            val digest = MessageDigest.getInstance("SHA-512").apply { update("salt".toByteArray()) }.digest(expected.toByteArray())
            expected = Base64.encodeToString(digest, Base64.DEFAULT)
        }
        assertEquals(expected, HashUtil.getHashedPassword("secret12", HashUtil.HashMethod.SHA512, "salt"))
    }

    @Test
    fun notificationCategoriesToggledOnTheSettingsTabReachTheServer() {
        val (a, _) = accountPage()
        val device = PreferenceManager.getDefaultSharedPreferences(app).getString("deviceID", null)!!
        // The device record lists category ids; c003 is the category that gets toggled off below.
        waitFor("the push registration after login") { serverDevice(device)?.contains("c003") == true }
        a.findViewById<View>(R.id.btnRight)!!.performClick()
        // The notifications screen shows three category rows.
        waitFor("the categories") { a.screen() is NotificationsFragment && a.list().childCount == 3 }
        val loyalty = (0..2).map { DataBindingUtil.getBinding<ListItemNotificationsBinding>(a.list().getChildAt(it))!! }
            .first { it.textValue.text == "Loyalty programme" }
        assertTrue(loyalty.toggleBtn.isChecked)
        loyalty.toggleBtn.performClick()
        waitFor("the change on the server") { serverDevice(device)?.contains("c003") == false }
        // The other categories, such as c001, stay subscribed.
        assertTrue(serverDevice(device)!!.contains("c001"))
    }

    @Test
    fun theTokenFirebaseHandsOutReachesThePushRegistration() {
        // Firebase answers a token request from its own store, where its network fetch would put the token.
        val token = "fcm-" + "t".repeat(60)
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java).also { it.isAccessible = true }.invoke(null, app)
        store.javaClass.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .also { it.isAccessible = true }.invoke(store, "", app.getString(R.string.gcm_defaultSenderId), token, app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString())
        val a = start()
        // The launch itself fetches the token into the pushToken preference, before any login.
        waitFor("the fetched token") { PreferenceManager.getDefaultSharedPreferences(app).getString("pushToken", null) == token }
        a.login("demo@example.com")
        val device = PreferenceManager.getDefaultSharedPreferences(app).getString("deviceID", null)!!
        // The device is registered on login and carries the fetched token.
        waitFor("the push registration") { serverDevice(device) != null }
        assertTrue(serverDevice(device)!!.contains(token))
    }

    @Test
    fun anIncomingPushMessagePostsANotificationThatOpensTheApp() {
        val service = Robolectric.buildService(FireBasePushService::class.java).create().get()
        // An FCM receive intent with pinpoint.notification title and body extras, handed straight
        // to the service.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("pinpoint.notification.title", "Seminar tomorrow")
            .putExtra("pinpoint.notification.body", "Doors open at 9"))
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Seminar tomorrow", shadowOf(posted).contentTitle)
        assertEquals("Doors open at 9", shadowOf(posted).contentText)
        // Tapping the notification starts LaunchActivity.
        assertEquals(LaunchActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }
}
