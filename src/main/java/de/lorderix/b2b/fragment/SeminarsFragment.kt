/*
 * Lists seminars from a SeminarsViewModel in a recycler view. A tapped seminar opens in a separate
 * FragmentActivity hosting SeminarArticleFragment, and the item is passed under that fragment's
 * argument key. Loading starts once the view model exists, and a swipe refresh clears a stored
 * "sessionSeminar" preference before loading again. The options menu shows an account icon
 * matching the login state; tapping it refreshes the token when logged in, or opens the login
 * screen otherwise. The info item logs an event and opens the info screen.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.adapter.SeminarsAdapter
import de.lorderix.b2b.callbacks.RefreshTokenCallback
import de.lorderix.b2b.callbacks.RegisterCallback
import de.lorderix.b2b.databinding.SnippetRecyclerViewBinding
import de.lorderix.b2b.extension.getColorFromAttr
import de.lorderix.b2b.user.UserManagerImpl
import de.lorderix.b2b.user.UserReception
import de.lorderix.b2b.viewmodel.SeminarsViewModel

class SeminarsFragment : ViewModelFragment<SeminarsViewModel, SnippetRecyclerViewBinding>(), RefreshTokenCallback {

	/**
	 * Resolved on first use, which needs the fragment to be attached because it calls
	 * requireContext.
	 */
	private val mUserManager: UserManagerImpl by lazy { UserReception.getUserManager(requireContext()) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without this, onCreateOptionsMenu is not called and the account and info items never
		// appear.
		setHasOptionsMenu(true)
	}

	override fun createViewModel(context: Context): SeminarsViewModel =
		SeminarsViewModel(context)

	override fun onViewModelCreated(context: Context, viewModel: SeminarsViewModel, binding: SnippetRecyclerViewBinding) {
		super.onViewModelCreated(context, viewModel, binding)
		val adapter = SeminarsAdapter(context, viewModel)

		with(binding) {
			this.viewModel = viewModel
			recyclerView.adapter = adapter
		}

		// Each tap builds a one-entry bundle with the tapped item, which SeminarArticleFragment
		// reads back under the same key.
		adapter.clickListener = { seminarItem ->
			val bundle = Bundle(1)
				.apply { putSerializable(SeminarArticleFragment.ARG_SEMINAR_ITEM, seminarItem) }
			FragmentActivity.startFragmentActivity(
				context, SeminarArticleFragment::class.java, bundle, false, 0, true)
		}

		binding.swipeContainer.setColorSchemeColors(context.getColorFromAttr(R.attr.colorOnPrimary))

		binding.swipeContainer.setOnRefreshListener {
			val sp = PreferenceManager.getDefaultSharedPreferences(context)
			// Clears the stored "sessionSeminar" value before fetching, so the reload runs without
			// it.
			sp.edit().remove("sessionSeminar").apply()
			viewModel.getSeminars()
		}

		viewModel.getSeminars()
		(context as FragmentActivity).refreshNavigationBar(SeminarsFragment())
	}

	override fun getToolbarTitle(): CharSequence? {
		return context?.getString(R.string.seminar_title)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		// Clears items already present, so inflating the main menu does not add a second copy.
		menu.clear()
		inflater.inflate(R.menu.main, menu)

		if (mUserManager.isLoggedIn())
			menu.findItem(R.id.action_account).icon = context?.getDrawable(R.drawable.ic_account_circle)
		else
			menu.findItem(R.id.action_account).icon = context?.getDrawable(R.drawable.ic_account_circle_not_logged_in)

		menu.findItem(R.id.action_account)?.setOnMenuItemClickListener {
			if (mUserManager.isLoggedIn())
				refreshToken()
			else
				goToFragment(LoginFragment())
			true
		}

		menu.findItem(R.id.action_info)?.setOnMenuItemClickListener {
			logEvent(context?.getString(R.string.info_open)!!)
			goToFragment(InfoFragment())
			true
		}

		super.onCreateOptionsMenu(menu, inflater)
	}

	private fun getRegisterCallback(): RegisterCallback {
		return object : RegisterCallback {

			/**
			 * After a successful registration, the login screen replaces the content frame, with
			 * the new mail and password passed as its arguments.
			 */
			override fun onRegistered(mail: String, password: String) {
				val newFragment = LoginFragment()
				newFragment.arguments = Bundle().apply {
					putString("mail", mail)
					putString("password", password)
				}

				(context as AppCompatActivity).supportFragmentManager
					.beginTransaction().run {
						replace(R.id.contentFrame, newFragment)
						commit()
					}
			}

			override fun onInvalidFields(stringId: Int) {
				TODO("not implemented")
			}

			override fun onRegistrationFailed(exception: Throwable) {
				viewModel?.setError(exception)
			}
		}
	}

	override fun getLayout(): Int {
		return R.layout.snippet_recycler_view
	}

	override fun getViewModelClass(): Class<SeminarsViewModel> {
		return SeminarsViewModel::class.java
	}
}
