/*
 * Builds the info screen: each row of the bound layout gets a click handler that either opens a
 * WebViewFragment in the hosting activity with a title and address in a Bundle, starts a new
 * FragmentActivity for onboarding or the profile, or opens a language dialog. The terms row is
 * shown or hidden once, when the binding is created, from the app check and the stored profile.
 * Choosing a language writes it to the default shared preferences and recreates the activity, so
 * the whole screen is rebuilt afterwards.
 */
package de.lorderix.b2b.fragment

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.preference.PreferenceManager
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.databinding.FragmentInfoBinding
import de.lorderix.b2b.databinding.PopupChangeLanguageBinding
import de.lorderix.b2b.misc.isLorderixApp

/**
 * Shown with a back arrow in the toolbar and a title read from resources; the title is null while
 * the fragment has no context.
 */
class InfoFragment : BaseFragment<FragmentInfoBinding>() {
    override fun getLayout(): Int {
        return R.layout.fragment_info
    }

    override fun getToolbarTitle(): CharSequence? {
        return context?.getString(R.string.info_title)
    }

    override fun hasToolbarUpArrow(): Boolean {
        return true
    }

    override fun onBindingCreated(
        context: Context,
        binding: FragmentInfoBinding
    ) {
        super.onBindingCreated(context, binding)
        // The hosting activity must be a FragmentActivity; any other host throws
        // ClassCastException here.
        val activity = context as FragmentActivity
        binding.run {
            // Each web row follows the same pattern: log an event, then hand a title and an
            // address to the new WebViewFragment as its Bundle under the "title" and "url" keys.
            groupRow.setOnClickListener {
                logEvent(getString(R.string.info_open_group))
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.info_company_group))
                bundle.putString("url", getString(R.string.info_company_group_url))
                activity.switchToFragment(
                    WebViewFragment::class,
                    bundle
                )
            }
            historyRow.setOnClickListener {
                logEvent(getString(R.string.info_open_history))
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.info_company_history))
                bundle.putString("url", getString(R.string.info_company_history_url))
                activity.switchToFragment(
                    WebViewFragment::class,
                    bundle
                )
            }
            privacyRow.setOnClickListener {
                logEvent(getString(R.string.info_open_privacy))
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.info_legal_privacy))
                bundle.putString("url", getString(R.string.info_legal_privacy_url))
                activity.switchToFragment(
                    WebViewFragment::class,
                    bundle
                )
            }
            // Terms are shown only in the Lorderix app and only when the stored "profile" is exactly
            // "B2B". A missing profile gives null, which hides the row. The comparison is
            // case-sensitive.
            val showTerms = isLorderixApp() &&
                    PreferenceManager
                        .getDefaultSharedPreferences(context)
                        .getString("profile", null).let { profile ->
                            profile == "B2B"
                        }
            // Row and divider always take the same visibility, so a hidden terms row leaves no
            // stray divider, and GONE also frees the space it would take.
            termsRow.visibility = showTerms.let { if (it) View.VISIBLE else View.GONE }
            termsRowDivider.visibility = showTerms.let { if (it) View.VISIBLE else View.GONE }
            // The listener is set even when the row is hidden; a GONE row cannot be tapped, so it
            // only fires when showTerms made the row visible.
            termsRow.setOnClickListener {
                logEvent(getString(R.string.info_open_terms))
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.info_terms))
                bundle.putString(
                    "url",
                    getString(R.string.info_terms_url)
                )
                activity.switchToFragment(
                    WebViewFragment::class,
                    bundle
                )
            }
            imprintRow.setOnClickListener {
                logEvent(getString(R.string.info_open_imprint))
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.info_legal_imprint))
                bundle.putString("url", getString(R.string.info_legal_imprint_url))
                activity.switchToFragment(
                    WebViewFragment::class,
                    bundle
                )
            }
            // Unlike the other web rows, licences log no event and pass "offlineUrl" instead of
            // "url".
            licencesRow.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.info_licenses))
                bundle.putString(
                    "offlineUrl",
                    getString(R.string.info_licenses_offline_url)
                )
                activity.switchToFragment(
                    WebViewFragment::class,
                    bundle
                )
            }
            // Onboarding and profile start a separate FragmentActivity rather than switching in
            // place; both hide the navigation bar and differ only in the final flag, true here and
            // false for the profile.
            onboardingRow.setOnClickListener {
                val bundle = Bundle()
                bundle.putBoolean("extraShowNavigationBar", false)
                FragmentActivity.startFragmentActivity(
                    context,
                    OnboardingViewPagerFragment::class.java,
                    bundle,
                    true
                )
            }
            profileRow.setOnClickListener {
                val bundle = Bundle()
                bundle.putBoolean("extraShowNavigationBar", false)
                FragmentActivity.startFragmentActivity(
                    context,
                    ProfileFragment::class.java,
                    bundle,
                    false
                )
            }
            languageRow.setOnClickListener {
                // The dialog is built and its layout inflated afresh on every tap, so the spinner
                // opens at its layout's default selection each time.
                val builder = AlertDialog.Builder(context)
                val popupBinding = PopupChangeLanguageBinding.inflate(LayoutInflater.from(context))
                builder.setView(popupBinding.root)

                val dialog = builder.show()
                // A transparent window background lets the popup layout supply its own look; both
                // window calls are skipped if the dialog has no window.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setGravity(Gravity.CENTER)

                popupBinding.btnCancel.setOnClickListener {
                    dialog.dismiss()
                }

                popupBinding.btnOK.setOnClickListener {
                    saveLanguage(popupBinding, dialog, activity, it)
                }
            }
            // The version shown is a fixed string passed into the common_version format, not read
            // from the package.
            tvVersion.text = context.getString(R.string.common_version, "1.5.0")
        }
    }

    /**
     * Stores the spinner's chosen item under "selectedLocale", then closes the dialog and
     * recreates the activity; the last parameter is the clicked OK button.
     */
    private fun saveLanguage(
        popupBinding: PopupChangeLanguageBinding,
        dialog: AlertDialog,
        activity: FragmentActivity,
        it: View
    ) {
        // get user locale selection from dropdown
        val languageCode = popupBinding.spinner.selectedItem.toString()

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the recreated activity already sees the new value; "sessionStart" is removed in the
        // same edit.
        PreferenceManager
            .getDefaultSharedPreferences(requireContext())
            .edit()
            .putString("selectedLocale", languageCode)
            .remove("sessionStart").apply()

        // close popup
        dialog.dismiss()

        // recreate activity to apply the new locale
        activity.recreate()
    }
}
