/*
 * Drives the products section of the app through its real screens under Robolectric, against
 * StandInServer. setUp clears the server and the static tokens and API instance that would
 * otherwise carry over between tests. Each test launches the activity with products() or
 * loggedIn() and taps views as a user would. It waits on view-model fields with
 * AndroidHost.waitFor and idles the main looper so posted work runs. The helpers build on one
 * another: openProduct searches, detailsButton waits for the loaded product, and newWatchlist goes
 * through detailsButton. tearDown closes the store and restores SDK_INT, which one test lowers.
 */
package de.lorderix.b2b

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import de.lorderix.b2b.AndroidHost.screen
import de.lorderix.b2b.AndroidHost.waitFor
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.backend.Token
import de.lorderix.b2b.boxmodel.ProductPreview
import de.lorderix.b2b.boxmodel.WatchListEntry
import de.lorderix.b2b.fragment.FavoritesFragment
import de.lorderix.b2b.fragment.FavoritesProductViewPagerFragment
import de.lorderix.b2b.fragment.ImageViewerFragment
import de.lorderix.b2b.fragment.LoginFragment
import de.lorderix.b2b.fragment.Popup
import de.lorderix.b2b.fragment.ProductDetailsFragment
import de.lorderix.b2b.fragment.ProductFilterFragment
import de.lorderix.b2b.fragment.ProductFragment
import de.lorderix.b2b.fragment.ProductViewPagerFragment
import de.lorderix.b2b.fragment.SparePartDetailsFragment
import de.lorderix.b2b.fragment.SparePartsFragment
import de.lorderix.b2b.fragment.VideoFragment
import de.lorderix.b2b.fragment.WatchlistDetailsFragment
import de.lorderix.b2b.fragment.WatchlistFragment
import de.lorderix.b2b.user.UserReception
import de.lorderix.b2b.viewmodel.ProductDetailsViewModel
import de.lorderix.b2b.viewmodel.ProductDetailsViewModel.ItemType.DATA_SHEET_PDF
import de.lorderix.b2b.viewmodel.ProductDetailsViewModel.ItemType.IMAGE_LIST
import de.lorderix.b2b.viewmodel.ProductDetailsViewModel.ItemType.INSTRUCTION_PDF
import de.lorderix.b2b.viewmodel.ProductDetailsViewModel.ItemType.INSTRUCTION_VIDEOS
import de.lorderix.b2b.viewmodel.ProductDetailsViewModel.ItemType.TECH_DATA_VALUE
import de.lorderix.b2b.viewmodel.ProductPreviewViewModel
import de.lorderix.b2b.viewmodel.SparePartDetailsViewModel
import de.lorderix.b2b.viewmodel.WatchlistDetailsViewModel
import de.lorderix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProductsTest {
    /**
     * A getter, so each use returns the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidHost.prepare()
        // The server is also reached statically, so it is reset before every test.
        StandInServer.reset()
        // The tokens live in an object that outlasts one test.
        Token.accessToken = null
        Token.refreshToken = null
        // So does the API with its response cache, which a new start begins without.
        APIServiceLocator::class.java.getDeclaredField("apiInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        ObjectBox.boxStore.close()
        // SDK_INT is a static field that one test lowers by reflection; it is set back so later
        // tests run at VANILLA_ICE_CREAM.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
    }

    /**
     * Runs everything already due on the main looper without moving the clock; reveal below also
     * advances the clock by 300 ms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the delayed circular reveal of the search results run. */
    private fun reveal() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** A later run with the B2B profile, on the Products tab. */
    private fun products(): FragmentActivity {
        // apply() writes to disk later, but the in-memory preferences already hold both values
        // when the activity starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("appFirstRun", false).putString("profile", "B2B").apply()
        val activity = AndroidHost.launch().get()
        activity.findViewById<View>(R.id.btnProduct)!!.performClick()
        idle()
        assertTrue(activity.screen() is ProductFragment)
        return activity
    }

    /** Logs in from Start's account menu and opens the Products tab. */
    private fun loggedIn(): FragmentActivity {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("appFirstRun", false).putString("profile", "B2B").apply()
        val activity = AndroidHost.launch().get()
        // Fires the account menu item's handler as a tap on it would.
        activity.findViewById<Toolbar>(R.id.tbPrimary)!!.menu.performIdentifierAction(R.id.action_account, 0)
        idle()
        val form = (activity.screen() as LoginFragment).binding!!
        form.loginNameText.setText("demo@example.com")
        form.passwortText.setText("demo1234")
        form.btnLogin.performClick()
        // Waits for both the login state and the screen leaving the login form.
        waitFor("the login") { UserReception.getUserManager(app).isLoggedIn() && activity.screen() !is LoginFragment }
        activity.findViewById<View>(R.id.btnProduct)!!.performClick()
        idle()
        return activity
    }

    private fun resultList(activity: FragmentActivity) = (activity.screen() as ProductFragment).binding!!.searchResultContainer.recyclerView

    /**
     * Reads the hit ids from the model's last response rather than from bound rows, so it doesn't
     * depend on what is laid out.
     */
    private fun hits(activity: FragmentActivity) = (activity.screen() as ProductFragment).viewModel!!.productSearchResponse!!.hits.map { it.product.itemId }

    /** Types the text into the toolbar search and waits for the hits. */
    private fun search(activity: FragmentActivity, text: String) {
        val item = activity.findViewById<Toolbar>(R.id.tbPrimary)!!.menu.findItem(R.id.action_search)
        // The search field only appears after the delayed reveal, so the query is set after
        // reveal().
        item.expandActionView()
        reveal()
        (item.actionView as SearchView).setQuery(text, false)
        val model = (activity.screen() as ProductFragment).viewModel!!
        // Both checks are needed: a response alone may come while a newer request is still
        // loading.
        waitFor("the hits for $text") { model.productSearchResponse != null && !model.loading }
        idle()
    }

    /** Finds the product by its id and taps its row. */
    private fun openProduct(activity: FragmentActivity, id: String) {
        if (activity.screen() !is ProductFragment) {
            activity.findViewById<View>(R.id.btnProduct)!!.performClick()
            idle()
        }
        search(activity, id)
        // The first two adapter positions are not hits, so position 2 is the first product row; a
        // search for an id is expected to list that product first.
        resultList(activity).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.clProductItem)!!.performClick()
        idle()
        assertTrue(activity.screen() is ProductViewPagerFragment)
    }

    /** The list on the Products screen's Watchlists tab. */
    private fun watchlists(activity: FragmentActivity): RecyclerView {
        activity.findViewById<View>(R.id.btnProduct)!!.performClick()
        idle()
        (activity.screen() as ProductFragment).binding!!.tabLayout.getTabAt(2)!!.select()
        idle()
        return activity.page<WatchlistFragment>().binding!!.recyclerView
    }

    /** Drags the row at the position to the left across the list, as a finger does. */
    private fun swipeLeft(list: RecyclerView, position: Int) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        // Eleven x positions from 10 px inside the right edge, stepping a tenth of the width
        // leftward, e.g. for a width of 1000: 990, 890, …, -10.
        val xs = listOf(list.width - 10f) + (1..10).map { list.width - 10f - it * list.width / 10f }
        xs.forEachIndexed { i, x ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            // All events share the down time; each move is 10 ms after the last, and the up
            // follows at 120 ms.
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10L, action, x, y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, xs.last(), y, 0))
        // A full second lets the swipe animation and the removal it triggers finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Always the most recently shown dialog, so each call picks up whichever popup is on top at
     * that moment.
     */
    private fun dialog() = ShadowAlertDialog.getLatestDialog() as AlertDialog

    /** Puts the open product on a new watchlist of the name through its watch button's popups. */
    private fun newWatchlist(activity: FragmentActivity, name: String) {
        detailsButton(activity, R.id.btnWatchAction)
        // Opens the name dialog over the watchlist popup; the later dialog() calls target that
        // one.
        dialog().findViewById<View>(R.id.addWatchlist)!!.performClick()
        idle()
        dialog().findViewById<EditText>(R.id.name)!!.setText(name)
        dialog().findViewById<View>(R.id.btnOK)!!.performClick()
        idle()
        // After OK the watchlist popup is the latest dialog again and is closed here.
        dialog().findViewById<View>(R.id.btnCancel)!!.performClick()
    }

    /** The model of the Products screen's Favourites tab. */
    private fun favourites(activity: FragmentActivity): ProductPreviewViewModel {
        activity.findViewById<View>(R.id.btnProduct)!!.performClick()
        idle()
        (activity.screen() as ProductFragment).binding!!.tabLayout.getTabAt(1)!!.select()
        idle()
        return activity.page<FavoritesFragment>().binding!!.viewModel as ProductPreviewViewModel
    }

    /** Taps a button of the loaded product's header row. */
    private fun detailsButton(activity: FragmentActivity, id: Int) {
        val details = activity.page<ProductDetailsFragment>()
        // Row 0, the header with the action buttons, exists only once the product has loaded.
        waitFor("the product") { (details.binding!!.viewModel as ProductDetailsViewModel).count > 0 }
        idle()
        details.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * Looks among the current screen's child fragments; first() throws if no fragment of type F is
     * there.
     */
    private inline fun <reified F : Fragment> FragmentActivity.page(): F =
        screen()!!.childFragmentManager.fragments.filterIsInstance<F>().first()

    /**
     * Every child is cast, so a child that isn't a ToggleButton fails the test.
     */
    private fun ViewGroup.toggles() = (0 until childCount).map { getChildAt(it) as ToggleButton }

    private fun ViewGroup.enabled() = toggles().filter { it.isEnabled }.map { it.text.toString() }

    @Test
    fun filterTogglesNarrowTheButtonsAndTheCountAndShowTheMatches() {
        val activity = products()
        val filter = activity.page<ProductFilterFragment>()
        val view = filter.requireView()
        val categories = view.findViewById<ViewGroup>(R.id.flCategory)!!
        // Five category toggles and a finished load mean the filter is fully built.
        waitFor("the filter") { categories.childCount == 5 && filter.viewModel?.loading == false }
        // Unfiltered, the button counts all 12 products.
        assertEquals("Show (12)", view.findViewById<Button>(R.id.btnShowProductsBottom)!!.text)
        val headers = listOf(R.id.categoriesHeader, R.id.activeProductFamiliesHeader, R.id.historicProductFamiliesHeader, R.id.productGroupsHeader, R.id.classificationsHeader)
        assertEquals(listOf("Categories", "Product families", "Phased-out product families", "Product groups", "Classifications"),
            headers.map { view.findViewById<TextView>(it)!!.text.toString() })

        // Checking Showers narrows the count to 2, disables the other categories and leaves only
        // the Brio family enabled.
        categories.toggles().first { it.text == "Showers" }.performClick()
        waitFor("the filtered count") { filter.viewModel?.loading == false && filter.viewModel?.totalHits == 2 }
        idle()
        assertEquals(listOf("Showers"), categories.enabled())
        assertEquals(listOf("Brio"), view.findViewById<ViewGroup>(R.id.flProductFamily)!!.enabled())
        assertEquals("Show (2)", view.findViewById<Button>(R.id.btnShowProductsBottom)!!.text)

        view.findViewById<View>(R.id.btnShowProductsBottom)!!.performClick()
        idle()
        val list = (activity.screen() as ProductFragment).binding!!.searchResultContainer.recyclerView
        reveal()
        // The result list becomes visible only after the delayed reveal runs.
        assertTrue(list.isShown)
        assertEquals(listOf("P1003", "P1004"), hits(activity))
    }

    @Test
    fun theFilterIsBuiltWhenTheSearchAnswersBeforeTheCategoriesAndFamilies() {
        // The pattern matches request paths ending in categories or productfamilies, so those
        // answers are held back while the search answers first.
        StandInServer.hold("/(categories|productfamilies)$")
        val filter = products().page<ProductFilterFragment>()
        waitFor("the search") { filter.viewModel?.productSearchResponse != null }
        // Once they arrive, the filter must still be built even though the search response came
        // first.
        StandInServer.release()
        val categories = filter.requireView().findViewById<ViewGroup>(R.id.flCategory)!!
        waitFor("the filter") { categories.childCount == 5 && filter.viewModel?.loading == false }
    }

    @Test
    fun aTypedSearchListsItsHitsAndTheTabsSplitProductsFromSpareParts() {
        val activity = products()
        search(activity, "aurora")
        // Sorted because only the set of hits is checked, not their order.
        assertEquals(listOf("P1001", "P1002", "S2001", "S2002"), hits(activity).sorted())
        // The tabs sit in row 0 of the result list: tab 2 keeps the spare parts (S…), tab 1 the
        // products (P…).
        val tabs = (resultList(activity).findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).findViewById<TabLayout>(R.id.filterTabLayout)!!
        tabs.getTabAt(2)!!.select()
        idle()
        assertEquals(listOf("S2001", "S2002"), hits(activity).sorted())
        tabs.getTabAt(1)!!.select()
        idle()
        assertEquals(listOf("P1001", "P1002"), hits(activity).sorted())
    }

    @Test
    fun aProductShowsItsImagesTechnicalDataAndPdfsAndItsVideosOnlyWhenLoggedIn() {
        // Collects the item types in the details list once the product has loaded.
        val types = { activity: FragmentActivity ->
            val model = activity.page<ProductDetailsFragment>().binding!!.viewModel as ProductDetailsViewModel
            waitFor("the product") { !model.loading && model.count > 0 }
            model.list.map { it.first }.toSet()
        }
        val guest = products()
        openProduct(guest, "P1001")
        val shown = types(guest)
        assertTrue(shown.containsAll(listOf(IMAGE_LIST, INSTRUCTION_PDF, DATA_SHEET_PDF, TECH_DATA_VALUE)))
        assertFalse(INSTRUCTION_VIDEOS in shown)
        val details = guest.page<ProductDetailsFragment>().binding!!
        // Row 1 holds the nested image list; P1001 has two images.
        val images = details.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(2, images.adapter!!.itemCount)
        val buttons = listOf(INSTRUCTION_PDF to R.id.btnInstruction, DATA_SHEET_PDF to R.id.btnDataSheet).map { (type, id) ->
            val row = (details.viewModel as ProductDetailsViewModel).list.indexOfFirst { it.first == type }
            // findViewHolderForAdapterPosition returns null for rows not laid out, so each row is
            // scrolled into view first.
            details.recyclerView.scrollToPosition(row)
            idle()
            details.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(id)!!.text.toString()
        }
        assertEquals(listOf("Instructions", "Data sheet"), buttons)

        // A second activity started in the same test, this time after a login, which makes the
        // videos appear.
        val member = loggedIn()
        openProduct(member, "P1001")
        assertTrue(INSTRUCTION_VIDEOS in types(member))
    }

    @Test
    fun aDownloadedInstructionPdfReachesThePdfViewerAsAContentUri() {
        val activity = products()
        openProduct(activity, "P1001")
        detailsButton(activity, R.id.btnFavoriteAction)
        detailsButton(activity, R.id.btnOfflineAction)
        // Writes a file under the app's external files folder at the path the content URI below
        // maps to.
        File(app.getExternalFilesDir(null), "P1001/Document/document.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4") }
        // The started intent carries the viewer intent in EXTRA_INTENT; it must grant read access
        // to the URI it holds.
        val opened = {
            val pdf = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(pdf.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            pdf.dataString
        }
        // All three entry points—details, favourites and search results—must hand over this same
        // URI.
        val uri = "content://de.lorderix.b2b.fileprovider/products/P1001/Document/document.pdf"

        val details = activity.page<ProductDetailsFragment>().binding!!
        val row = (details.viewModel as ProductDetailsViewModel).list.indexOfFirst { it.first == INSTRUCTION_PDF }
        details.recyclerView.scrollToPosition(row)
        idle()
        details.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.btnInstruction)!!.performClick()
        assertEquals(uri, opened())

        favourites(activity)
        // Row 2 of the favourites list is the first favourite.
        activity.page<FavoritesFragment>().binding!!.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btnInstruction)!!.performClick()
        assertEquals(uri, opened())

        search(activity, "P1001")
        resultList(activity).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btnInstruction)!!.performClick()
        assertEquals(uri, opened())
    }

    @Test
    fun aProductsSparePartsOpenAndShowAllTheirCompatibleProducts() {
        val activity = products()
        openProduct(activity, "P1001")
        val pager = activity.screen() as ProductViewPagerFragment
        pager.binding!!.tabLayout.getTabAt(1)!!.select()
        idle()
        val parts = activity.page<SparePartsFragment>().binding!!.include.recyclerView
        // P1001 lists three spare-part rows; position 2 is the part opened next.
        waitFor("the spare parts") { parts.adapter!!.itemCount == 3 }
        idle()
        parts.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.sparePartItem)!!.performClick()
        idle()
        val details = activity.screen() as SparePartDetailsFragment
        val model = details.binding!!.viewModel as SparePartDetailsViewModel
        waitFor("the battery pack") { !model.loading && model.parentProducts.isNotEmpty() }
        idle()
        // Header, images and title rows, then the five products whose BOM lists the part.
        assertEquals(listOf("P1001", "P1003", "P1005", "P1006", "P1008"), model.parentProducts.map { it.itemId })
        val list = details.binding!!.recyclerView
        // 3 leading rows plus the five parent products give 8.
        assertEquals(8, list.adapter!!.itemCount)
        list.scrollToPosition(7)
        idle()
        // Position 7 is the last row, the product P1008, which opens as a new product page.
        list.findViewHolderForAdapterPosition(7)!!.itemView.findViewById<View>(R.id.clProductItem)!!.performClick()
        idle()
        assertEquals("P1008", activity.screen()!!.arguments!!.getString(ProductViewPagerFragment.ARG_PRODUCT_ID))
    }

    @Test
    fun aProductImageOpensFullScreen() {
        val activity = products()
        openProduct(activity, "P1001")
        val details = activity.page<ProductDetailsFragment>()
        waitFor("the product") { (details.binding!!.viewModel as ProductDetailsViewModel).count > 0 }
        idle()
        val images = details.binding!!.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)!!
        images.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivThumbnail)!!.performClick()
        idle()
        // The viewer is a dialog fragment on the activity's own manager; single() also fails if
        // more than one is open.
        val viewer = activity.supportFragmentManager.fragments.filterIsInstance<ImageViewerFragment>().single()
        assertTrue(viewer.dialog!!.isShowing)
        assertTrue(viewer.requireView().findViewById<View>(R.id.bigImageView)!!.isShown)
    }

    @Test
    fun aProductVideoOpensItsPage() {
        val activity = loggedIn()
        openProduct(activity, "P1001")
        val details = activity.page<ProductDetailsFragment>()
        val model = details.binding!!.viewModel as ProductDetailsViewModel
        waitFor("the product") { model.count > 0 }
        idle()
        val row = model.list.indexOfFirst { it.first == INSTRUCTION_VIDEOS }
        val list = details.binding!!.recyclerView
        list.scrollToPosition(row)
        idle()
        val videos = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)!!
        videos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivVideoImage)!!.performClick()
        idle()
        assertTrue(activity.screen() is VideoFragment)
        val web = activity.findViewById<WebView>(R.id.videoChatWebView)!!
        // Robolectric records the last URL the WebView was asked to load.
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/pages/video/P1001.html"))
    }

    @Test
    fun aFavouriteAndAnOfflineCopyAreListedAndTheCopyOpensWithoutTheServer() {
        // Granted up front so the favourite and offline actions don't stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = products()
        openProduct(activity, "P1001")
        detailsButton(activity, R.id.btnFavoriteAction)
        openProduct(activity, "P1004")
        detailsButton(activity, R.id.btnOfflineAction)

        val model = favourites(activity)
        assertEquals(listOf("P1001", "P1004"), model.favorites.map { it.itemId })
        // P1001 was only made a favourite; P1004 was saved offline.
        assertEquals(listOf(false, true), model.favorites.map { it.isOffline })

        // With the server stopped, the product opened next can only come from the stored copy.
        StandInServer.stop()
        val list = activity.page<FavoritesFragment>().binding!!.recyclerView
        list.scrollToPosition(3)
        idle()
        // Position 3 is the second favourite, P1004.
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.clProductItem)!!.performClick()
        idle()
        assertTrue(activity.screen() is FavoritesProductViewPagerFragment)
        val copy = activity.page<ProductDetailsFragment>().binding!!.viewModel as ProductDetailsViewModel
        waitFor("the offline copy") { copy.count > 0 }
        idle()
        assertTrue(copy.offline)
        val pill = activity.page<ProductDetailsFragment>().binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.chSavedPill)!!
        assertEquals("Offline copy", pill.text.toString())
        assertTrue(pill.isShown)
        assertEquals("Brio H", copy.productItem!!.displayName!!.line1)
    }

    @Test
    fun aWatchlistIsCreatedFilledOpenedRenamedSharedSwipedAndDeleted() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = products()
        // Created from a favourite product's popup, then a second product is added to it.
        openProduct(activity, "P1001")
        detailsButton(activity, R.id.btnFavoriteAction)
        newWatchlist(activity, "Site A")
        openProduct(activity, "P1003")
        detailsButton(activity, R.id.btnWatchAction)
        (dialog().findViewById<ViewGroup>(R.id.watchlists)!!.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        idle()

        // The Watchlists tab lists it as made today and opens it.
        val row = watchlists(activity).findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Site A", row.findViewById<TextView>(R.id.watchlist_name)!!.text)
        // A list made in this run shows the "today" text rather than a date.
        assertEquals(app.getString(R.string.common_today), row.findViewById<TextView>(R.id.date)!!.text)
        row.performClick()
        idle()
        val details = activity.screen() as WatchlistDetailsFragment
        val model = details.binding!!.viewModel as WatchlistDetailsViewModel
        assertEquals(listOf("P1001", "P1003"), model.products.map { it.itemId })

        val header = details.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        header.findViewById<View>(R.id.renameWatchlist)!!.performClick()
        idle()
        dialog().findViewById<EditText>(R.id.name)!!.setText("Site B")
        dialog().findViewById<View>(R.id.btnOK)!!.performClick()
        idle()
        // The rename is checked in the store, where exactly one watchlist must exist.
        assertEquals("Site B", ObjectBox.boxStore.boxFor(WatchListEntry::class.java).all.single().name)

        activity.findViewById<View>(R.id.btnShare)!!.performClick()
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text names the list and both products on it.
        assertTrue(text, text.startsWith("Watchlist: Site B") && "Aurora E" in text && "Brio S" in text)

        // The header can't be swiped away; the first product is, and the change is kept when the
        // list is left.
        swipeLeft(details.binding!!.recyclerView, 0)
        assertEquals(listOf("P1001", "P1003"), model.products.map { it.itemId })
        // Row 1 is the first product, P1001.
        swipeLeft(details.binding!!.recyclerView, 1)
        // Leaving and reopening the list checks that the removal was stored.
        activity.onBackPressed()
        idle()
        watchlists(activity).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        val reopened = activity.screen() as WatchlistDetailsFragment
        assertEquals(listOf("P1003"), (reopened.binding!!.viewModel as WatchlistDetailsViewModel).products.map { it.itemId })

        reopened.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.deleteWatchlist)!!.performClick()
        idle()
        // Confirms the deletion in the dialog the delete button opened.
        dialog().findViewById<View>(R.id.btnOK)!!.performClick()
        idle()
        assertTrue(ObjectBox.boxStore.boxFor(WatchListEntry::class.java).isEmpty)
        // The product that only this list held is no longer kept.
        assertTrue(ObjectBox.boxStore.boxFor(ProductPreview::class.java).all.none { it.itemId == "P1003" })
    }

    @Test
    fun aFavouriteAllowedAfterADenialIsStoredOnce() {
        // Only Android 12L and older ask for the storage permission.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        val activity = products()
        openProduct(activity, "P1001")
        // Taps the button and answers the permission dialog, handed back as Android does.
        val answer = { result: Int ->
            detailsButton(activity, R.id.btnFavoriteAction)
            if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val names = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result)))
            idle()
        }
        answer(PackageManager.PERMISSION_DENIED)
        answer(PackageManager.PERMISSION_GRANTED)
        // Denied then granted must end with one favourite, not two.
        assertEquals(listOf("P1001"), favourites(activity).favorites.map { it.itemId })
    }

    @Test
    fun aFavouriteOnAndroid13OrLaterIsSavedInTheAppsOwnFolderWithoutAPermission() {
        // Runs at the SDK level set in tearDown, with no permission granted.
        val activity = products()
        openProduct(activity, "P1001")
        detailsButton(activity, R.id.btnFavoriteAction)
        val favourite = favourites(activity).favorites.single()
        assertEquals("P1001", favourite.itemId)
        // The thumbnail is stored under the app's external files folder.
        assertTrue(favourite.itemThumbnail!!.startsWith(Uri.fromFile(app.getExternalFilesDir(null)).toString()))
    }

    @Test
    fun aProductSwipedOffAWatchlistStaysOffWhenItBecomesAFavourite() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = products()
        openProduct(activity, "P1001")
        // P1001 is put on a new list without being a favourite; the list is then opened and P1001
        // swiped off it.
        newWatchlist(activity, "Site B")
        watchlists(activity).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        swipeLeft((activity.screen() as WatchlistDetailsFragment).binding!!.recyclerView, 1)
        activity.onBackPressed()
        idle()
        openProduct(activity, "P1001")
        // Making P1001 a favourite afterwards must not bring it back onto the list.
        detailsButton(activity, R.id.btnFavoriteAction)
        watchlists(activity).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        val model = (activity.screen() as WatchlistDetailsFragment).binding!!.viewModel as WatchlistDetailsViewModel
        assertEquals(emptyList<String>(), model.products.map { it.itemId })
    }

    @Test
    fun resetClearsTheFilterChoices() {
        val filter = products().page<ProductFilterFragment>()
        val categories = filter.requireView().findViewById<ViewGroup>(R.id.flCategory)!!
        waitFor("the filter") { categories.childCount == 5 && filter.viewModel?.loading == false }
        // Narrows the filter first, so the reset has choices to clear.
        categories.toggles().first { it.text == "Showers" }.performClick()
        waitFor("the filtered count") { filter.viewModel?.loading == false && filter.viewModel?.totalHits == 2 }
        idle()
        filter.requireView().findViewById<View>(R.id.btnReset)!!.performClick()
        // The reset is complete when all five categories are enabled again and loading has ended.
        waitFor("every category back") { filter.viewModel?.loading == false && categories.enabled().size == 5 }
        assertEquals(12, filter.viewModel!!.totalHits)
        // The toggles are unchecked in the view and, on the next line, in the model's category
        // values.
        assertTrue(categories.toggles().none { it.isChecked } && categories.toggles().all { it.isShown })
        assertTrue(filter.viewModel!!.categories.values.none { it.checked })
    }

    @Test
    fun clearingTheSearchTextEmptiesTheResults() {
        val activity = products()
        search(activity, "aurora")
        val model = (activity.screen() as ProductFragment).viewModel!!
        ((activity.findViewById<Toolbar>(R.id.tbPrimary)!!.menu.findItem(R.id.action_search)).actionView as SearchView).setQuery("", false)
        idle()
        assertEquals(0, model.count)
        assertEquals(null, model.productSearchResponse)
        // The two rows left are the ones that precede the hits.
        assertEquals(2, resultList(activity).adapter!!.itemCount)
    }

    @Test
    fun aProductThatCannotBeLoadedShowsTheError() {
        val activity = products()
        search(activity, "P1001")
        // The hit is already listed, but loading its details now has no server to answer.
        StandInServer.stop()
        resultList(activity).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.clProductItem)!!.performClick()
        // The failure has to surface as a Popup fragment on the activity.
        waitFor("the error popup") { activity.supportFragmentManager.fragments.any { it is Popup } }
    }
}
