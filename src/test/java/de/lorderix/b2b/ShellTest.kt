/*
 * Robolectric tests that drive the app's FragmentActivity through button clicks, toolbar menu
 * actions and list rows. They then check which fragment is on screen, which views are visible,
 * which preferences were stored and which URL a WebView last loaded. Before each test, setUp calls
 * AndroidHost.prepare, resets the StandInServer and clears the access token; after each test,
 * tearDown closes the ObjectBox store and restores the default locale. Most tests seed the run
 * preferences through laterRunController before launching, so the app skips the profile choice.
 * Every helper that acts on a view calls idle afterwards, so work posted by the action has run
 * before the test asserts.
 */
package de.lorderix.b2b

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.AndroidHost.screen
import de.lorderix.b2b.AndroidHost.waitFor
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.backend.Token
import de.lorderix.b2b.extension.showOnMap
import de.lorderix.b2b.fragment.DevFragment
import de.lorderix.b2b.fragment.InfoFragment
import de.lorderix.b2b.fragment.LoginFragment
import de.lorderix.b2b.fragment.OnboardingViewPagerFragment
import de.lorderix.b2b.fragment.Popup
import de.lorderix.b2b.fragment.ProfileFragment
import de.lorderix.b2b.fragment.SeminarArticleFragment
import de.lorderix.b2b.fragment.StartFragment
import de.lorderix.b2b.fragment.WebViewFragment
import de.lorderix.b2b.model.LinkItem
import de.lorderix.b2b.model.NewsItem
import de.lorderix.b2b.model.SeminarItem
import de.lorderix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    /**
     * app and prefs are getters, so each access reads the application of the test now running
     * instead of one captured when the instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Captured when the test instance is built so tearDown can restore whatever default locale a
     * language change inside the test left behind.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        AndroidHost.prepare()
        StandInServer.reset()
        // Cleared so no access token set by an earlier test carries over into this one.
        Token.accessToken = null
    }

    @After
    fun tearDown() {
        ObjectBox.boxStore.close()
        Locale.setDefault(locale)
    }

    /**
     * Shortcut for tests that only need the launched activity and not its controller.
     */
    private fun laterRun(profile: String, locale: String? = null): FragmentActivity = laterRunController(profile, locale).get()

    private fun laterRunController(profile: String, locale: String? = null): ActivityController<FragmentActivity> {
        // Setting appFirstRun to false together with a profile makes the launch a later run.
        // Without a profile, the launch opens ProfileFragment instead, as the first test shows. A
        // null locale goes through putString(null), which SharedPreferences treats as removing the
        // key.
        prefs.edit().putBoolean("appFirstRun", false).putString("profile", profile).putString("selectedLocale", locale).apply()
        return AndroidHost.launch()
    }

    /**
     * Runs the tasks queued on Robolectric's paused main looper, which is how clicks, fragment
     * transactions and posted callbacks complete before an assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun FragmentActivity.click(id: Int) {
        // The !! fails the test at once if the current screen has no view with this id.
        findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun FragmentActivity.menuItem(id: Int) = findViewById<Toolbar>(R.id.tbPrimary)!!.menu.findItem(id)

    private fun FragmentActivity.tapMenu(id: Int) {
        // performIdentifierAction runs the item's action as if it were tapped, whether or not the
        // item is shown in the toolbar.
        findViewById<Toolbar>(R.id.tbPrimary)!!.menu.performIdentifierAction(id, 0)
        idle()
    }

    private fun FragmentActivity.list() = findViewById<RecyclerView>(R.id.recyclerView)!!

    /**
     * The badge text is read from the first child of navigationBadge, which must be a TextView;
     * the tests compare it with counts such as 4 and then 3.
     */
    private fun FragmentActivity.badge() = (findViewById<ViewGroup>(R.id.navigationBadge)!!.getChildAt(0) as TextView).text.toString()

    /** Waits for the Start list and clicks the row showing the title. */
    private fun FragmentActivity.clickRow(title: String) {
        // More than one child means the list has bound rows beyond the first, so a lookup by title
        // has data to search.
        waitFor("news and seminars") { list().childCount > 1 }
        // The position comes from the view model's list, not from the views, because a
        // RecyclerView holds views only for rows near the screen. indexOfFirst gives -1 when no
        // news or seminar item has the title, and the !! further down then fails.
        val position = (screen() as StartFragment).viewModel!!.list
            .indexOfFirst { (it as? NewsItem)?.title == title || (it as? SeminarItem)?.title == title }
        // Scrolling and idling lets the adapter bind the row, so findViewHolderForAdapterPosition
        // returns a holder instead of null.
        list().scrollToPosition(position)
        idle()
        list().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.cvNewsItem)!!.performClick()
        idle()
    }

    @Test
    fun choosingAProfileLeadsThroughOnboardingToStart() {
        // A first launch without a stored profile opens ProfileFragment with the toolbar hidden.
        val profile = AndroidHost.launch().get()
        assertTrue(profile.screen() is ProfileFragment)
        assertEquals(View.GONE, profile.findViewById<View>(R.id.tbPrimary)!!.visibility)

        profile.click(R.id.btnB2C)
        assertEquals("B2C", prefs.getString("profile", null))
        // Picking B2C stores the profile and finishes this activity; the onboarding arrives as the
        // next activity handed out by AndroidHost.next.
        assertTrue(profile.isFinishing)
        val onboarding = AndroidHost.next()!!.get()
        assertTrue(onboarding.screen() is OnboardingViewPagerFragment)
        // The B2C onboarding hides the login button; the B2B test below checks the opposite case,
        // where the start button is hidden.
        assertEquals(View.GONE, onboarding.findViewById<View>(R.id.btnLogin)!!.visibility)

        onboarding.click(R.id.btnStart)
        assertTrue(onboarding.screen() is StartFragment)
        // A later run opens Start at once.
        assertTrue(AndroidHost.launch().get().screen() is StartFragment)
    }

    @Test
    fun b2bOnboardingLeadsToLoginOrIsCancelledToStart() {
        // The onboarding is started directly through startFragmentActivity, with the B2B profile
        // already stored.
        prefs.edit().putString("profile", "B2B").apply()
        FragmentActivity.startFragmentActivity(app, OnboardingViewPagerFragment::class.java)
        val onboarding = AndroidHost.next()!!.get()
        assertEquals(View.GONE, onboarding.findViewById<View>(R.id.btnStart)!!.visibility)
        onboarding.click(R.id.btnLogin)
        assertTrue(onboarding.screen() is LoginFragment)

        // Going back from the login page relabels tvLogOut with the search_cancel text; clicking
        // that label then lands on Start.
        onboarding.onBackPressed()
        idle()
        assertEquals(app.getString(R.string.search_cancel), onboarding.findViewById<TextView>(R.id.tvLogOut)!!.text)
        onboarding.click(R.id.tvLogOut)
        assertTrue(onboarding.screen() is StartFragment)
    }

    @Test
    fun tabsAndMenuFollowTheProfileAndTheCountry() {
        // B2C hides the product tab and the account menu item. B2B in de-DE shows the product and
        // loyalty tabs and the account item. B2B in en-GB hides the loyalty tab, so that tab
        // depends on the country as well as the profile.
        val b2c = laterRun("B2C")
        assertEquals(View.GONE, b2c.findViewById<View>(R.id.layoutBtnProduct)!!.visibility)
        assertEquals(View.VISIBLE, b2c.findViewById<View>(R.id.layoutBtnConnect)!!.visibility)
        assertFalse(b2c.menuItem(R.id.action_account).isVisible)

        val germany = laterRun("B2B", "de-DE")
        assertEquals(View.VISIBLE, germany.findViewById<View>(R.id.layoutBtnProduct)!!.visibility)
        assertEquals(View.VISIBLE, germany.findViewById<View>(R.id.layoutBtnLoyalty)!!.visibility)
        assertTrue(germany.menuItem(R.id.action_account).isVisible)

        assertEquals(View.GONE, laterRun("B2B", "en-GB").findViewById<View>(R.id.layoutBtnLoyalty)!!.visibility)
    }

    @Test
    fun changingTheLanguageChangesTheTexts() {
        // The activity is always reached through controller.get() rather than held in a local
        // variable.
        val controller = laterRunController("B2B")
        controller.get().tapMenu(R.id.action_info)
        assertEquals("Imprint", controller.get().findViewById<TextView>(R.id.imprint)!!.text)

        controller.get().click(R.id.languageRow)
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        // Spinner position 1 followed by OK must store de as selectedLocale, keep InfoFragment on
        // screen and show the imprint label in German.
        dialog.findViewById<Spinner>(R.id.spinner)!!.setSelection(1)
        dialog.findViewById<Button>(R.id.btnOK)!!.performClick()
        idle()

        assertEquals("de", prefs.getString("selectedLocale", null))
        assertTrue(controller.get().screen() is InfoFragment)
        assertEquals("Impressum", controller.get().findViewById<TextView>(R.id.imprint)!!.text)
    }

    @Test
    fun anInfoRowOpensItsWebPage() {
        val start = laterRun("B2C")
        start.tapMenu(R.id.action_info)
        assertTrue(start.screen() is InfoFragment)
        // For B2C, the info page hides the terms row.
        assertEquals(View.GONE, start.findViewById<View>(R.id.termsRow)!!.visibility)

        start.click(R.id.privacyRow)
        assertTrue(start.screen() is WebViewFragment)
        // The privacy row loads the URL held in a string resource; lastLoadedUrl comes from
        // Robolectric's WebView shadow.
        assertEquals(app.getString(R.string.info_legal_privacy_url), shadowOf(start.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // Back returns to the info page, so the licences row can be clicked there.
        start.onBackPressed()
        start.click(R.id.licencesRow)
        val licences = shadowOf(start.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(app.getString(R.string.info_licenses_offline_url), licences)
        // The licences URL points into the assets. substringAfter turns it into an asset path, and
        // if the marker were missing it would return the whole URL. The file opened this way must
        // mention Retrofit.
        assertTrue(app.assets.open(licences.substringAfter("android_asset/")).reader().readText().contains("Retrofit"))
    }

    @Test
    fun aNewsItemOpensItsArticleAndTheUnreadBadgeFalls() {
        val start = laterRun("B2C")
        // Four unread items before any is opened; after one news article is read, the badge must
        // drop to three.
        waitFor("the badge") { start.badge() == "4" }

        start.clickRow("New shower panel Brio S")
        assertTrue(start.screen() is WebViewFragment)
        // The article URL is the news item's page served by the StandInServer on local port 8443.
        assertEquals("https://localhost:8443/pages/news/N2.html", shadowOf(start.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        start.onBackPressed()
        // The condition checks the screen too, so the badge is only compared once Start is back.
        waitFor("the badge to fall") { start.screen() is StartFragment && start.badge() == "3" }
    }

    @Test
    fun aLoggedInUserGetsThePromotionFirst() {
        val start = laterRun("B2B")
        start.tapMenu(R.id.action_account)
        (start.screen() as LoginFragment).binding!!.run {
            loginNameText.setText("demo@example.com")
            passwortText.setText("demo1234")
            btnLogin.performClick()
        }
        waitFor("Start after the login") { start.screen() is StartFragment && start.list().childCount > 1 }

        // For a logged-in B2B user, adapter position 0 holds the promotion view, and a click on it
        // loads the page of news item N1.
        start.list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.vPromotion)!!.performClick()
        idle()
        assertEquals("https://localhost:8443/pages/news/N1.html", shadowOf(start.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theStartScreenShowsAnErrorWhenTheNewsCannotBeLoaded() {
        StandInServer.stop()
        // Another test JVM's stand-in may answer on the port instead.
        assumeTrue(runCatching { java.net.Socket("localhost", 8443).close() }.isFailure)
        val start = laterRun("B2C")
        // A failed news load shows up as a Popup fragment in the activity's fragment manager.
        waitFor("the error popup") { start.supportFragmentManager.fragments.any { it is Popup } }
    }

    @Test
    fun aSeminarOpensItsArticle() {
        val start = laterRun("B2C")
        start.clickRow("Installation workshop")
        // A seminar opens its article in a new activity, not in the Start activity.
        val article = AndroidHost.next()!!.get()
        assertEquals("Installation workshop", (article.screen() as SeminarArticleFragment).binding!!.tvNewsTitle.text)
    }

    @Test
    fun aSeminarWithoutContentOpensAndRegistersThroughTheChosenLink() {
        // One link has a blank title, one a null title and the third is titled Register. Spinner
        // position 1 must lead to the third link, so spinner positions do not map one to one onto
        // this list.
        val links = listOf(LinkItem("", null, "https://example.com/a"), LinkItem(null, null, "https://example.com/c"), LinkItem("Register", null, "https://example.com/b"))
        val seminar = SeminarItem("Workshop", "Basics", null, null, null, links)
        FragmentActivity.startFragmentActivity(app, SeminarArticleFragment::class.java, Bundle().apply { putSerializable(SeminarArticleFragment.ARG_SEMINAR_ITEM, seminar) })
        val article = AndroidHost.next()!!.get()
        val binding = (article.screen() as SeminarArticleFragment).binding!!
        // A seminar whose content is null shows an empty text.
        assertEquals("", binding.tvNewsContent.text.toString())
        binding.spinner.setSelection(1)
        idle()
        binding.btnRegisterToSeminar.performClick()
        // nextStartedActivity is the intent the register click started, and its data must be the
        // chosen link.
        assertEquals("https://example.com/b", shadowOf(article).nextStartedActivity.dataString)
    }

    @Test
    fun aMapSearchLeavesOutAMissingAddressPart() {
        // A maps activity answering https VIEW intents is registered so that showOnMap finds a
        // handler and returns true.
        val maps = ComponentName("com.example.maps", "com.example.maps.Search")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val start = laterRun("B2C")
        assertTrue(start.showOnMap("Seeweg", null, "14467", "Potsdam"))
        // The null second part is left out, and the three remaining parts are joined by plus signs
        // in the query parameter.
        assertEquals("Seeweg+14467+Potsdam", shadowOf(start).nextStartedActivity.data!!.getQueryParameter("query"))
    }

    @Test
    fun theDeveloperScreenResetsTheProfile() {
        // On a B2B later run, the Start screen offers a button to DevFragment; its reset removes
        // the stored profile.
        val start = laterRun("B2B")
        start.click(R.id.btnOpenDevFragment)
        assertTrue(start.screen() is DevFragment)
        start.click(R.id.btnResetProfile)
        assertNull(prefs.getString("profile", null))
    }
}
