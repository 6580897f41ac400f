/*
 * Robolectric tests for the support, checklist and loyalty screens of the B2B profile. Each test
 * launches a later run through start, with an optional login through the LoginFragment, then
 * switches tabs. Results are read from view models, data-binding rows, toasts, snackbar texts and
 * IncompleteScan entries in ObjectBox. Tests change StandInServer state such as agent availability
 * and loyalty approval; setUp resets the server and clears both tokens, while tearDown clears the
 * agent setting and the camera image property and closes ObjectBox. Scanner tests write a ZXing QR
 * picture to a temporary PNG and set ProcessCameraProvider.IMAGE_SETTING to its path, then wait
 * for the scan results.
 */
package de.lorderix.b2b

import android.Manifest
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import de.lorderix.b2b.AndroidHost.screen
import de.lorderix.b2b.AndroidHost.waitFor
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.backend.Token
import de.lorderix.b2b.boxmodel.IncompleteScan
import de.lorderix.b2b.databinding.FragmentLoyaltyBinding
import de.lorderix.b2b.databinding.ListItemChecklistBinding
import de.lorderix.b2b.databinding.ListItemLoyaltyBinding
import de.lorderix.b2b.databinding.ListItemLoyaltyScannerBinding
import de.lorderix.b2b.databinding.ListItemLoyaltyScannerOverviewBinding
import de.lorderix.b2b.databinding.ListItemSupportLocalContactsHeaderBinding
import de.lorderix.b2b.databinding.ListItemSupportVideoChatBinding
import de.lorderix.b2b.fragment.ChecklistFragment
import de.lorderix.b2b.fragment.LoginFragment
import de.lorderix.b2b.fragment.LoyaltyDetailsIncompleteFragment
import de.lorderix.b2b.fragment.LoyaltyFragment
import de.lorderix.b2b.fragment.LoyaltyScannerFragment
import de.lorderix.b2b.fragment.StartFragment
import de.lorderix.b2b.fragment.SupportFragment
import de.lorderix.b2b.model.SupportListItem
import de.lorderix.b2b.user.UserReception
import de.lorderix.b2b.viewmodel.LoyaltyScannerViewModel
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
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class SupportLoyaltyTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidHost.prepare()
        StandInServer.reset()
        Token.accessToken = null
        // Both tokens are cleared so each test begins without a session left by an earlier one.
        Token.refreshToken = null
    }

    @After
    fun tearDown() {
        // Agent availability is set back to null after every test, alongside clearing the camera
        // image property and closing the store.
        StandInServer.setAgentsAvailable(null)
        System.clearProperty(ProcessCameraProvider.IMAGE_SETTING)
        ObjectBox.boxStore.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A later run of the B2B app (in Germany unless told), logged in through the login page when a mail is given. */
    private fun start(mail: String? = null, locale: String = "de-DE"): FragmentActivity {
        // The preferences make this a later B2B run. The default country de-DE matters because the
        // loyalty tab is hidden for B2B in en-GB.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("appFirstRun", false)
            .putString("profile", "B2B").putString("selectedLocale", locale).apply()
        val a = AndroidHost.launch().get()
        if (mail != null) {
            // Logs in through the account menu with the given mail and a fixed password. The wait
            // requires both the Start screen and a logged-in user manager, so later tab switches
            // see a logged-in user.
            a.findViewById<Toolbar>(R.id.tbPrimary)!!.menu.performIdentifierAction(R.id.action_account, 0)
            idle()
            val form = (a.screen() as LoginFragment).binding!!
            form.loginNameText.setText(mail)
            form.passwortText.setText("demo1234")
            form.btnLogin.performClick()
            waitFor("Start after login") { a.screen() is StartFragment && UserReception.getUserManager(app).isLoggedIn() }
        }
        return a
    }

    /**
     * Clicks a bottom tab and idles so the fragment switch has completed on return.
     */
    private fun FragmentActivity.tab(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun RecyclerView.row(position: Int): View {
        // Measuring and laying out at a fixed 1080 by 4000 pixels makes the RecyclerView bind the
        // rows that fit, so the holder lookup finds a row unless the position lies beyond that
        // height, where the !! fails.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * orEmpty turns a LiveData that has no value yet into an empty list, so the wait conditions
     * can call it from the first check on.
     */
    private fun SupportFragment.items() = viewModel!!.list.value.orEmpty()

    private fun qrPicture(text: String): String {
        // Encodes the text as a 240 by 240 QR matrix, paints set modules black (0) and the rest
        // white (0xffffff), writes a PNG that is deleted on exit and returns its path.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val picture = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) picture.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        return File.createTempFile("qrcode", ".png").also { it.deleteOnExit(); ImageIO.write(picture, "png", it) }.path
    }

    /**
     * Collects the text of every TextView below the view, depth first and in child order. Buttons,
     * edit fields and check boxes count too, because they are TextViews, which keeps the order of
     * the list predictable for the comparison in the last test.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * The CheckBox case comes first in the when, so each check box is returned itself rather than
     * being searched as a group.
     */
    private fun checkBoxes(view: View): List<CheckBox> = when (view) {
        is CheckBox -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { checkBoxes(view.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun supportListsThePublicContactsWhenLoggedOut() {
        // Logged out, the support list starts with the video chat item, holds the two public
        // contacts and ends with the feedback item.
        val a = start()
        a.tab(R.id.btnSupport)
        val support = a.screen() as SupportFragment
        waitFor("the contacts") { support.items().isNotEmpty() }
        assertTrue(support.items()[0] is SupportListItem.VideoChat)
        assertEquals(listOf("Technical hotline", "Sales office"), support.items().filterIsInstance<SupportListItem.Contact>().map { it.title })
        assertTrue(support.items().last() is SupportListItem.Feedback)
    }

    @Test
    fun supportShowsUserAndLocalContactsAndTheServersVideoChatState() {
        // Agents are marked unavailable before the login, so the first support load reports no
        // experts.
        StandInServer.setAgentsAvailable(false)
        val a = start("demo@example.com")
        // The wait for the company's zip to be stored as sessionPlz ensures the support tab loads
        // its local contacts for 10115.
        waitFor("the company's zip") { PreferenceManager.getDefaultSharedPreferences(app).getString("sessionPlz", null) == "10115" }
        a.tab(R.id.btnSupport)
        var support = a.screen() as SupportFragment
        waitFor("the contacts") { support.items().isNotEmpty() }
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The second flag follows the server's availability, and the bound row shows the
        // not-available text.
        assertEquals(SupportListItem.VideoChat(true, false), support.items()[0])
        assertEquals(a.getString(R.string.support_video_chat_experts_not_available),
            DataBindingUtil.getBinding<ListItemSupportVideoChatBinding>(list.row(0))!!.tvExpertsAvailable.text.toString())
        val contacts = support.items().filterIsInstance<SupportListItem.Contact>()
        assertEquals(listOf("Technical hotline (customers)", "Account manager Erika Beispiel"), contacts.take(2).map { it.title })
        assertEquals(SupportListItem.LocalContactsHeader(100000008, "10115"), support.items().first { it is SupportListItem.LocalContactsHeader })
        // Contacts after the first two are the local ones, in the server's order.
        assertEquals(listOf("Tom Nord", "Ina Handel", "Paul Projekt"), contacts.drop(2).map { it.person })

        val header = support.items().indexOfFirst { it is SupportListItem.LocalContactsHeader }
        // The zip field is found through the binding of the local contacts header row, at the
        // index of that header in the list.
        val zip = DataBindingUtil.getBinding<ListItemSupportLocalContactsHeaderBinding>(list.row(header))!!.tieZip
        // The server refuses a zip without five digits: a snackbar, and the contacts stay.
        zip.setText("123")
        // An Enter key-up event on the field submits the zip.
        zip.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        waitFor("the snackbar") { a.getString(R.string.support_error_loading_local_contacts) in texts(a.window.decorView) }
        // Five contacts means the two user contacts and the three earlier local ones are all still
        // there.
        assertEquals(5, support.items().filterIsInstance<SupportListItem.Contact>().size)
        zip.setText("80331")
        zip.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        // A valid zip replaces the local contacts; Sara Süd shows up only for this zip.
        waitFor("the contacts for 80331") { support.items().filterIsInstance<SupportListItem.Contact>().any { it.person == "Sara Süd" } }

        // After availability changes, leaving the tab and coming back creates a new
        // SupportFragment, so it is read from the screen again before waiting for VideoChat(true,
        // true).
        StandInServer.setAgentsAvailable(true)
        a.tab(R.id.btnStart)
        a.tab(R.id.btnSupport)
        support = a.screen() as SupportFragment
        waitFor("experts available") { support.items().firstOrNull() == SupportListItem.VideoChat(true, true) }
    }

    @Test
    fun outsideGermanyAndAustriaSupportShowsTheHeaderImageAndNoLocalContacts() {
        // With fr-FR, the list starts with the header image and has neither local contacts nor a
        // video chat item.
        val a = start("demo@example.com", "fr-FR")
        a.tab(R.id.btnSupport)
        val support = a.screen() as SupportFragment
        waitFor("the contacts") { support.items().isNotEmpty() }
        assertEquals(SupportListItem.HeaderImage, support.items()[0])
        assertTrue(support.items().none { it is SupportListItem.LocalContactsHeader || it is SupportListItem.VideoChat })
    }

    @Test
    fun checklistTicksAreKeptAcrossRestarts() {
        // Runs logged out: the checklist tab works without a session.
        val first = start()
        first.tab(R.id.btnChecklist)
        var rows = first.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The adapter's item count is six even though only rows 0 to 2 are checked below.
        assertEquals(6, rows.adapter!!.itemCount)
        rows.row(1).performClick()
        idle()
        // Finishing the activity and launching a new one proves the tick outlives the activity and
        // does not live only in the views.
        first.finish()
        idle()

        val again = AndroidHost.launch().get()
        again.tab(R.id.btnChecklist)
        assertTrue(again.screen() is ChecklistFragment)
        rows = again.findViewById<RecyclerView>(R.id.recyclerView)!!
        fun ticked(position: Int) = DataBindingUtil.getBinding<ListItemChecklistBinding>(rows.row(position))!!.checkBox.isChecked
        // Only row 1, the one clicked, must be ticked after the restart.
        assertEquals(listOf(false, true, false), (0..2).map { ticked(it) })
        // Spinner position 1 switches to another list, whose row 1 is labelled check_B2 and is not
        // ticked, so ticks are kept per list.
        again.findViewById<Spinner>(R.id.spinner)!!.setSelection(1)
        idle()
        assertEquals("check_B2", DataBindingUtil.getBinding<ListItemChecklistBinding>(rows.row(1))!!.tvLabel.text.toString())
        assertFalse(ticked(1))
    }

    @Test
    fun loyaltyMovesFromSignUpThroughWaitingToPointsAndBookings() {
        val a = start("demo@example.com")
        a.tab(R.id.btnLoyalty)
        val loyalty = a.screen() as LoyaltyFragment
        val page = loyalty.binding as FragmentLoyaltyBinding
        assertEquals(View.VISIBLE, page.btnConfirm.visibility)
        // Before sign-up, confirm is visible but disabled; clicking every check box on the page
        // enables it.
        assertFalse(page.btnConfirm.isEnabled)
        checkBoxes(page.root).forEach { it.performClick() }
        idle()
        page.btnConfirm.performClick()
        // After confirming, the page shows the pending button and the pending message until the
        // server approves.
        waitFor("waiting for approval") { page.btnPending.visibility == View.VISIBLE }
        assertEquals(a.getString(R.string.loyalty_register_pending_message), page.tvButtonMessage.text.toString())

        // A scan kept on the device is booked once the programme is approved.
        ObjectBox.boxStore.boxFor(IncompleteScan::class.java).put(IncompleteScan(barcode = "101001", status = "pending"))
        // After approval, leaving the loyalty tab and coming back makes it load again.
        StandInServer.approveLoyalty("demo@example.com")
        a.tab(R.id.btnStart)
        a.tab(R.id.btnLoyalty)
        val approved = a.screen() as LoyaltyFragment
        // Waits for exactly one booking with loading finished. The stored scan must have been
        // booked for 50 points and removed from the box, and adapter position 1 shows the booking
        // as +50.
        waitFor("the bookings") { approved.viewModel!!.list.size == 1 && !approved.viewModel!!.loading }
        assertEquals(50, approved.viewModel!!.points)
        assertEquals(0, ObjectBox.boxStore.boxFor(IncompleteScan::class.java).count())
        val rv = a.findViewById<RecyclerView>(R.id.rvLoyalty)!!
        assertEquals("+50", DataBindingUtil.getBinding<ListItemLoyaltyBinding>(rv.row(1))!!.tvPoints.text.toString())
    }

    @Test
    fun loggedOutAndApprovedLoyaltyPagesShowOnlyTheirParts() {
        // Opens the loyalty tab and waits until loading has ended and no bindings are pending, so
        // visibility reflects the final state. It keeps only views that are shown, mapping each
        // TextView to its text and the non-text points frame to points.
        fun FragmentActivity.shownParts(): List<String> {
            tab(R.id.btnLoyalty)
            val page = (screen() as LoyaltyFragment).binding as FragmentLoyaltyBinding
            waitFor("the page") { !page.viewModel!!.loading && !page.hasPendingBindings() }
            return (listOf(page.tvButtonMessage1, page.tvButtonMessage, page.btnRegister, page.btnConfirm, page.btnPending, page.flPoints, page.btnScan)
                + checkBoxes(page.root)).filter { it.isShown }.map { (it as? TextView)?.text?.toString() ?: "points" }
        }
        val out = start()
        // Logged out, only the offer text and the register button are shown.
        assertEquals(listOf(out.getString(R.string.loyalty_register_offer), out.getString(R.string.register_title)), out.shownParts())
        // The logged-out activity is finished before the logged-in run starts.
        out.finish()
        idle()
        val approved = start("loyal@example.com")
        // An account already in the programme sees only the points and the scanner button.
        assertEquals(listOf("points", approved.getString(R.string.loyalty_scanner_title)), approved.shownParts())
    }

    @Test
    fun aScannedProductCodeBooksPointsAndAnUnknownOneBecomesAnIncompleteScan() {
        // Camera and fine location permissions are granted up front so the scanner can open
        // without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        val a = start("loyal@example.com")
        a.tab(R.id.btnLoyalty)
        a.findViewById<View>(R.id.btnScan)!!.performClick()
        idle()
        val scanner = a.screen() as LoyaltyScannerFragment
        // The view model is fetched with the scanner fragment as owner, and its scans list is
        // observed.
        val scans = ViewModelProvider(scanner)[LoyaltyScannerViewModel::class.java].scans
        // A QR code whose pn parameter is 101003 must produce a first scan with code 200 and a
        // second card in containerCards that shows the id.
        System.setProperty(ProcessCameraProvider.IMAGE_SETTING, qrPicture("https://example.com/scan?pn=101003&src=box"))
        waitFor("the booking") { scans.firstOrNull()?.code == "200" }
        val cards = a.findViewById<ViewGroup>(R.id.containerCards)!!
        waitFor("the product card") { cards.childCount == 2 }
        val card = DataBindingUtil.getBinding<ListItemLoyaltyScannerBinding>(cards.getChildAt(1))!!
        assertEquals("101003", card.tvId.text.toString())

        // An unknown product number produces a second scan with error status, stored as a single
        // IncompleteScan with code 404 and the 404 message. single() fails if the box holds more
        // or fewer entries.
        System.setProperty(ProcessCameraProvider.IMAGE_SETTING, qrPicture("https://example.com/scan?pn=999999"))
        waitFor("the rejection") { scans.getOrNull(1)?.status == "error" }
        val stored = ObjectBox.boxStore.boxFor(IncompleteScan::class.java).all.single()
        assertEquals(listOf("999999", "404", app.getString(R.string.loyalty_booking_error_404_message)),
            listOf(stored.barcode, stored.code, stored.message))
    }

    @Test
    fun theScanResultListShowsTheScannedProductsTitleAndId() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        val a = start("loyal@example.com")
        a.tab(R.id.btnLoyalty)
        a.findViewById<View>(R.id.btnScan)!!.performClick()
        idle()
        System.setProperty(ProcessCameraProvider.IMAGE_SETTING, qrPicture("https://example.com/scan?pn=101003"))
        val cards = a.findViewById<ViewGroup>(R.id.containerCards)!!
        waitFor("the product card") { cards.childCount == 2 }
        cards.getChildAt(1).performClick()
        val rows = a.findViewById<RecyclerView>(R.id.rvBookings)!!
        // row(0) runs before and after idle: the first call lays out the list, the idle runs
        // pending work, and the second reads the bound row.
        rows.row(0)
        idle()
        val row = DataBindingUtil.getBinding<ListItemLoyaltyScannerOverviewBinding>(rows.row(0))!!
        assertEquals(listOf("Brio S Shower panel, electronic", "101003"), listOf(row.tvTitle.text.toString(), row.tvId.text.toString()))
    }

    @Test
    fun anIncompleteScanShowsItsQrImageAndCanBeRetriedAndDeleted() {
        // The pending scan is stored before launch; opening the loyalty tab with this account
        // sends it again, and the server rejects it with 404.
        ObjectBox.boxStore.boxFor(IncompleteScan::class.java).put(IncompleteScan(barcode = "999999", status = "pending"))
        val a = start("loyal@example.com")
        a.tab(R.id.btnLoyalty)
        val loyalty = a.screen() as LoyaltyFragment
        val rv = a.findViewById<RecyclerView>(R.id.rvLoyalty)!!
        waitFor("the rejected scan") { loyalty.viewModel!!.incompleteScanList.singleOrNull()?.code == "404" && !loyalty.viewModel!!.loading }
        // Clicks the container of adapter position 1 and returns the details fragment from the
        // activity opened next.
        fun openDetails(): LoyaltyDetailsIncompleteFragment {
            DataBindingUtil.getBinding<ListItemLoyaltyBinding>(rv.row(1))!!.container.performClick()
            return AndroidHost.next()!!.get().screen() as LoyaltyDetailsIncompleteFragment
        }
        // Clicks a button on the details page, requires RESULT_OK and hands that result to the
        // first activity with receiveResult, then idles so the loyalty page can react.
        fun answer(details: LoyaltyDetailsIncompleteFragment, button: View) {
            button.performClick()
            val shadow = shadowOf(details.requireActivity())
            assertEquals(Activity.RESULT_OK, shadow.resultCode)
            shadowOf(a).receiveResult(details.requireActivity().intent, shadow.resultCode, shadow.resultIntent)
            idle()
        }

        val details = openDetails()
        val bitmap = (details.binding!!.ivBarcode.drawable as BitmapDrawable).bitmap
        // The bitmap's pixels are decoded back with the ZXing reader and must read the stored
        // barcode.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        assertEquals("999999", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text)

        answer(details, details.binding!!.btnRetry)
        // A retry ends with the rejected toast and leaves the scan stored.
        waitFor("the retry's answer") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.loyalty_retry_rejected) && !loyalty.viewModel!!.loading }
        assertEquals(1, ObjectBox.boxStore.boxFor(IncompleteScan::class.java).count())

        val again = openDetails()
        // Delete removes the scan from the box and drops the loyalty list to one item.
        answer(again, again.binding!!.btnDelete)
        assertEquals(0, ObjectBox.boxStore.boxFor(IncompleteScan::class.java).count())
        assertEquals(1, rv.adapter!!.itemCount)
    }

    @Test
    fun anIncompleteScansDetailsShowItsDataAndARetryButton() {
        // createDate is a string of epoch milliseconds; the details page shows it formatted as
        // day.month.year.
        ObjectBox.boxStore.boxFor(IncompleteScan::class.java).put(IncompleteScan(barcode = "999999", createDate = "1699963200000", status = "pending"))
        val a = start("loyal@example.com")
        a.tab(R.id.btnLoyalty)
        val loyalty = a.screen() as LoyaltyFragment
        waitFor("the rejected scan") { loyalty.viewModel!!.incompleteScanList.singleOrNull()?.code == "404" && !loyalty.viewModel!!.loading }
        DataBindingUtil.getBinding<ListItemLoyaltyBinding>(a.findViewById<RecyclerView>(R.id.rvLoyalty)!!.row(1))!!.container.performClick()
        val details = AndroidHost.next()!!.get().screen() as LoyaltyDetailsIncompleteFragment
        // The full text list must match in order: title, message, code, date and the labels of the
        // two buttons. Any further TextView in the layout would break this assertion.
        assertEquals(listOf(a.getString(R.string.loyalty_booking_error_404_title), a.getString(R.string.loyalty_booking_error_404_message), "404",
            "14.11.2023", a.getString(R.string.loyalty_retry), a.getString(R.string.common_delete)), texts(details.binding!!.root))
    }
}
