/*
 * Shows the loyalty screen in one of four states chosen from the user manager: not logged in,
 * registration pending, approved, or neither. In the approved state the view model loads the list.
 * When the status is pending, a token refresh is requested, and the non-navigating refresh
 * callbacks stop loading and rerun the status check through reloadLoyaltyStatus. Tapping an
 * incomplete scan opens LoyaltyDetailsIncompleteFragment for a result. The returned action and
 * barcode then become a remove or retry call on the view model. The options menu switches between
 * login and token refresh, depending on whether the user is logged in.
 */
package de.lorderix.b2b.fragment

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.adapter.LoyaltyAdapter
import de.lorderix.b2b.databinding.FragmentLoyaltyBinding
import de.lorderix.b2b.extension.getColorFromAttr
import de.lorderix.b2b.misc.DividerItemDeco
import de.lorderix.b2b.user.UserManagerImpl
import de.lorderix.b2b.user.UserReception
import de.lorderix.b2b.user.UserRole
import de.lorderix.b2b.viewmodel.LoyaltyViewModel

class LoyaltyFragment : ViewModelFragment<LoyaltyViewModel, FragmentLoyaltyBinding>(),
    LoyaltyViewModel.ViewModelDelegate {

    /**
     * Resolved lazily because requireContext throws until the fragment is attached.
     */
    private val mUserManager: UserManagerImpl by lazy {
        UserReception.CallbackReception.getUserManager(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed so onCreateOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun getViewModelClass() = LoyaltyViewModel::class.java

    override fun createViewModel(context: Context): LoyaltyViewModel = LoyaltyViewModel(context)

    override fun getLayout() = R.layout.fragment_loyalty

    override fun getToolbarTitle(): CharSequence? = context?.getString(R.string.loyalty_title)

    override fun hasToolbarUpArrow() = false

    override fun onBindingCreated(context: Context, binding: FragmentLoyaltyBinding) {
        super.onBindingCreated(context, binding)
        (context as FragmentActivity).refreshNavigationBar(LoyaltyFragment())
    }

    override fun onViewModelCreated(context: Context, viewModel: LoyaltyViewModel, binding: FragmentLoyaltyBinding) {
        super.onViewModelCreated(context, viewModel, binding)

        binding.viewModel = viewModel
        // Loading starts off. Only the approved branch of updateLoyaltyStatus starts a load,
        // through retryAndLoad, and the other branches set it false again.
        viewModel.loading = false
        viewModel.delegate = this
        binding.swipeContainer.setColorSchemeColors(
            context.getColorFromAttr(R.attr.colorOnPrimary))
        // Pull-to-refresh reruns the same status check used at startup rather than only reloading
        // the list.
        binding.swipeContainer.setOnRefreshListener { updateLoyaltyStatus(binding) }

        binding.btnScan.setOnClickListener {
            goToFragment(LoyaltyScannerFragment())
        }

        binding.btnUsePoints.setOnClickListener {
            val url = context.getString(R.string.loyalty_points_url)
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        val loyaltyAdapter = LoyaltyAdapter(context, viewModel)
        // The scan is serialized into a one-entry Bundle. The result comes back to
        // onActivityResult under LOYALTY_DETAILS_REQUEST_CODE.
        loyaltyAdapter.incompleteClickListener = { incompleteScan ->
            val bundle = Bundle(1)
            bundle.putSerializable(LoyaltyDetailsIncompleteFragment.ARG_INCOMPLETE_ITEM, incompleteScan)

            FragmentActivity.startFragmentActivityForResult(
                context,
                this,
                LOYALTY_DETAILS_REQUEST_CODE,
                LoyaltyDetailsIncompleteFragment::class.java,
                bundle,
                0,
                true
            )
        }

        binding.rvLoyalty.adapter = loyaltyAdapter
        binding.rvLoyalty.addItemDecoration(
            DividerItemDeco(
                ResourcesCompat.getColor(resources, R.color.gray_light_4, null),
                0),
            0)

        binding.btnRegister.setOnClickListener {
            goToFragment(RegisterFragment())
        }

        binding.btnConfirm.setOnClickListener {
            viewModel.signForLoyalty()
        }

        // Initial status check, run after every listener and the adapter are in place.
        updateLoyaltyStatus(binding)
    }

    /**
     * Sets the three binding flags that choose which layout state is shown. When logged out, all
     * three flags are false whatever the registration status is.
     */
    private fun updateLoyaltyStatus(binding: FragmentLoyaltyBinding) {
        if (mUserManager.isLoggedIn()) {
            binding.isLoggedIn = true
            // The registration status is read again for each comparison. Any value other than the
            // two checked roles falls through to the confirm-message branch.
            if (mUserManager.getLoyaltyRegistrationStatus() == UserRole.LOYALTY_APPROVED) {
                binding.isLoyaltyAvailable = true
                binding.isWaitingForApproval = false
                viewModel?.retryAndLoad()
            } else if (mUserManager.getLoyaltyRegistrationStatus() == UserRole.LOYALTY_WAITING_FOR_APPROVAL) {
                binding.isLoyaltyAvailable = false
                binding.isWaitingForApproval = true
                binding.tvButtonMessage.text = getString(R.string.loyalty_register_pending_message)

                // False is the navigate value that the refresh callbacks below branch on.
                refreshToken(false)
            } else {
                binding.isLoyaltyAvailable = false
                binding.isWaitingForApproval = false
                setSpannableConfirmMessage()
                viewModel?.loading = false
            }
        }
        else {
            binding.isLoggedIn = false
            binding.isLoyaltyAvailable = false
            binding.isWaitingForApproval = false
            viewModel?.loading = false
        }
    }

    /**
     * Without navigation, a successful refresh clears loading and reapplies the registration
     * status, which may now be approved.
     */
    override fun onRefreshTokenSuccess(navigate: Boolean) {
        if (navigate) {
            super.onRefreshTokenSuccess(navigate)
        } else {
            viewModel?.loading = false
            reloadLoyaltyStatus()
        }
    }

    /**
     * A failed refresh without navigation only clears loading and leaves the pending state shown.
     */
    override fun onRefreshTokenFailed(navigate: Boolean) {
        if (navigate) {
            super.onRefreshTokenFailed(navigate)
        } else {
            viewModel?.loading = false
        }
    }

    /**
     * Builds the confirmation text with two tappable, underlined links that open the terms and
     * loyalty URLs in a browser. Nothing happens if the binding is already gone.
     */
    private fun setSpannableConfirmMessage() {
        binding?.let {
            val spannableString = SpannableString(getString(R.string.loyalty_confirm_message))
            val termsSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val url = context!!.getString(R.string.info_terms_url)
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    startActivity(i)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }
            val agbSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val url = context!!.getString(R.string.loyalty_agb_url)
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    startActivity(i)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }
            // The end is the match start plus the term's length. For example, a term of length 5
            // found at index 11 covers 11 to 16.
            val termsIndexStart = getString(R.string.loyalty_confirm_message).indexOf(getString(R.string.loyalty_confirm_terms))
            val termsIndexEnd = getString(R.string.loyalty_confirm_message).indexOf(getString(R.string.loyalty_confirm_terms)) + getString(R.string.loyalty_confirm_terms).length
            // Only the start test matters. A missing term gives a start of -1, but its end is -1
            // plus the length, which is usually not negative, so that span is skipped by the start
            // test alone.
            if (termsIndexStart >= 0 && termsIndexEnd >= 0)
                spannableString.setSpan(termsSpan, termsIndexStart, termsIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val agbIndexStart = getString(R.string.loyalty_confirm_message).indexOf(getString(R.string.loyalty_confirm_agb))
            val agbIndexEnd = getString(R.string.loyalty_confirm_message).indexOf(getString(R.string.loyalty_confirm_agb)) + getString(R.string.loyalty_confirm_agb).length
            if (agbIndexStart >= 0 && agbIndexEnd >= 0)
                spannableString.setSpan(agbSpan, agbIndexStart, agbIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is what makes the ClickableSpans respond to taps.
            it.tvButtonMessage.text = spannableString
            it.tvButtonMessage.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first so that inflating again does not add duplicate items.
        menu.clear()
        inflater.inflate(R.menu.main, menu)

        if (mUserManager.isLoggedIn()) {
            menu.findItem(R.id.action_account).icon = context?.getDrawable(R.drawable.ic_account_circle)
        } else {
            menu.findItem(R.id.action_account).icon =
                context?.getDrawable(R.drawable.ic_account_circle_not_logged_in)
        }

        // A logged-in user gets a navigating token refresh, which the overrides above hand to the
        // base class. A logged-out user is sent to login.
        menu.findItem(R.id.action_account)?.setOnMenuItemClickListener {
            if (mUserManager.isLoggedIn()) {
                refreshToken(true)
            } else {
                goToFragment(LoginFragment())
            }

            true
        }

        menu.findItem(R.id.action_info)?.setOnMenuItemClickListener {
            val eventLabel = context?.getString(R.string.info_open)
            logEvent(eventLabel!!)

            goToFragment(InfoFragment())
            true
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only results for LOYALTY_DETAILS_REQUEST_CODE with RESULT_OK are handled. An unknown action,
     * or a null or empty barcode, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == LOYALTY_DETAILS_REQUEST_CODE && resultCode == RESULT_OK) {
            data?.let { intent ->
                intent.extras ?.let { extras ->
                    val action = extras.getString(ACTION)
                    val barcode = extras.getString(BARCODE)

                    if (action == DELETE_ACTION && !barcode.isNullOrEmpty()) {
                        viewModel?.removeScanAndLoad(barcode)
                    } else
                    if (action == RETRY_ACTION && !barcode.isNullOrEmpty()) {
                        viewModel?.retryScanAndLoad(barcode)
                    }
                }
            }
        }
    }

    /**
     * Calls saveToken first, then applies the same three registration branches as
     * updateLoyaltyStatus. It leaves isLoggedIn and the loading flag untouched, and does nothing
     * for the view if the binding is null.
     */
    override fun reloadLoyaltyStatus() {
        saveToken()

        binding?.let {
            if (mUserManager.getLoyaltyRegistrationStatus() == UserRole.LOYALTY_APPROVED) {
                it.isLoyaltyAvailable = true
                it.isWaitingForApproval = false
                viewModel?.retryAndLoad()
            } else if (mUserManager.getLoyaltyRegistrationStatus() == UserRole.LOYALTY_WAITING_FOR_APPROVAL) {
                it.isLoyaltyAvailable = false
                it.isWaitingForApproval = true
                it.tvButtonMessage.text = getString(R.string.loyalty_register_pending_message)
            } else {
                it.isWaitingForApproval = false
                it.isLoyaltyAvailable = false
                setSpannableConfirmMessage()
            }
        }
    }

    /**
     * The parameterless refresh always uses the non-navigating path.
     */
    override fun refreshToken() {
        refreshToken(false)
    }

    companion object {
        /**
         * Must match the request code passed to startFragmentActivityForResult, or
         * onActivityResult drops the result.
         */
        const val LOYALTY_DETAILS_REQUEST_CODE = 100
        const val DELETE_ACTION = "Delete"
        const val RETRY_ACTION = "Retry"

        /**
         * Both fragments read and write these keys only through the constants, so their text only
         * has to be the same on both sides.
         */
        const val BARCODE = "activityResult"
        const val ACTION = "action"
    }
}
