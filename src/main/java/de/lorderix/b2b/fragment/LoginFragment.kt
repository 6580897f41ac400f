/*
 * Drives the login screen: credentials arrive either as arguments under MAIL and PASSWORD, which
 * triggers an automatic login once the binding exists, or from the two text fields, whose contents
 * gate the login button. A login runs through the view model, which reports back through the
 * LoginCallback methods here, and logUserIn picks a reuse path when an access token is already
 * stored in ObjectBox. A failed login clears both stored token boxes and shows the error. A
 * separate button requests a password reset for the entered address and reports the result in a
 * popup.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.adapter.TextWatcherAdapter
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.boxmodel.ReuseAccessToken
import de.lorderix.b2b.boxmodel.ReuseRefreshToken
import de.lorderix.b2b.callbacks.LoginCallback
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.databinding.FragmentLoginBinding
import de.lorderix.b2b.extension.openKeyboard
import de.lorderix.b2b.extension.showRetrofitError
import de.lorderix.b2b.extension.toReadable
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.user.UserManagerImpl
import de.lorderix.b2b.user.UserReception
import de.lorderix.b2b.viewmodel.LoginViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginFragment : ViewModelFragment<LoginViewModel, FragmentLoginBinding>(), LoginCallback {

    companion object {
        const val MAIL = "mail"
        const val PASSWORD = "password"
    }

    /**
     * Created on first use; the !! throws if the fragment has no context at that moment.
     */
    private val mUserManager: UserManagerImpl by lazy {
        UserReception.CallbackReception.getUserManager(context!!)
    }

    /**
     * Opened when the fragment is constructed, so ObjectBox.boxStore must already be set up by
     * then.
     */
    private val accessTokenBox = ObjectBox.boxStore.boxFor(
        ReuseAccessToken::class.java)

    private var mail: String? = ""
    private var password: String? = ""

    override fun getLayout(): Int {
        return R.layout.fragment_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave both null, which skips the automatic login below.
        mail = arguments?.getString(MAIL)
        password = arguments?.getString(PASSWORD)
    }

    override fun getToolbarTitle(): CharSequence? {
        return context?.getString(R.string.login_title)
    }

    override fun createViewModel(context: Context): LoginViewModel {
        return LoginViewModel(context, null)
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun onBindingCreated(context: Context, binding: FragmentLoginBinding) {
        super.onBindingCreated(context, binding)
        // Replaces the view model from createViewModel, which has no callback, with one that
        // reports to this fragment; checkFields then sets the button state before any typing.
        viewModel = LoginViewModel(context, this)
        checkFields()
        binding.viewModel = viewModel

        // When mail and password are passed as arguments, log in automatically:
        if (!mail.isNullOrEmpty() && !password.isNullOrEmpty()) {
            binding.loginNameText.setText(mail)
            binding.passwortText.setText(password)
            // The non-null assertions hold because of the check above.
            binding.viewModel?.email = mail!!
            binding.viewModel?.password = password!!
            logUserIn()
        }

        GlideApp.with(binding.root.context)
            .load(R.drawable.img_smart_living)
            .centerCrop()
            .placeholder(R.drawable.img_product_thumbnail_placeholder)
            .into(binding.ivThumbnail)

        binding.loginNameText.addTextChangedListener(object: TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                checkFields()
            }
        })

        binding.passwortText.addTextChangedListener(object: TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                checkFields()
            }
        })

        binding.btnLogin.setOnClickListener {
            // Trimming rewrites the field, which fires the text watcher and re-runs checkFields
            // before the login starts.
            binding.loginNameText.setText(binding.loginNameText.text.toString().trim())
            logUserIn()
        }

        binding.btnPwReset.setOnClickListener {
            val mail = binding.loginNameText.text.toString()

            if (!mail.isBlank()) {
                // pwRequest stays true while the call runs and is reset on both success and
                // failure.
                binding.viewModel?.pwRequest = true
                APIServiceLocator.getAPI().resetPassword(mail)
                    .enqueue(object : Callback<Void> {
                        override fun onResponse(call: Call<Void>, response: Response<Void>) {
                            binding.viewModel?.pwRequest = false
                            if (!response.isSuccessful) {
                                activity?.showRetrofitError(
                                    ErrorResponseException(response.code(), ErrorCase.REQUEST_PASSWORD_RESET),
                                    ErrorCase.REQUEST_PASSWORD_RESET
                                )
                                return
                            }
                            // context here is the onBindingCreated parameter captured by the
                            // listener; the popup is skipped when the fragment is no longer
                            // attached to an activity.
                            val text = context.resources.getString(R.string.login_reset_popup, mail)
                            activity?.let {
                                showPopup(
                                    it,
                                    context.resources.getString(R.string.login_reset_password),
                                    text
                                )
                            }
                        }

                        override fun onFailure(call: Call<Void>, t: Throwable) {
                            binding.viewModel?.pwRequest = false
                            // Network failures become a title and message for a popup instead of
                            // going through showRetrofitError as HTTP errors do.
                            val resString = t.toReadable(context)
                            activity?.let {
                                showPopup(it, resString.title, resString.message)
                            }
                        }
                    })
            } else {
                // Mail address needs to be provided to reset password:
                binding.loginNameText.requestFocus()
                binding.loginNameText.openKeyboard()
            }
        }
    }

    override fun onLoginSuccess() {
        viewModel?.loading = false
        refreshToken()
        saveToken()
    }

    override fun onRefreshTokenFailed(navigate: Boolean) {
        // Navigates to StartFragment on a fresh back stack only when the user manager still
        // reports a login; a host other than FragmentActivity makes the cast null and nothing
        // happens.
        if (mUserManager.isLoggedIn()) {
            (activity as? FragmentActivity)?.goToFragmentEmptyStack(StartFragment())
        }
    }

    override fun onLoginFailed(throwable: Throwable) {
        // When login failed, remove access token and refresh token from ObjectBox:
        val boxAToken = ObjectBox.boxStore.boxFor(ReuseAccessToken::class.java)
        boxAToken.removeAll()
        val boxRToken = ObjectBox.boxStore.boxFor(ReuseRefreshToken::class.java)
        boxRToken.removeAll()
        activity?.let {
            it.showRetrofitError(throwable, ErrorCase.LOGIN)
        }
        // logUserIn disabled the button; this re-enables it if the fields are still valid.
        checkFields()
    }

    private fun logUserIn() {
        // Disabled so repeated taps cannot start a second login; onLoginFailed or a text change
        // enables it again through checkFields.
        binding?.btnLogin?.isEnabled = false

        val boxContent = accessTokenBox.all

        // Any stored access token, even a single one, selects reuseLogin; only an empty box runs a
        // full login.
        if (boxContent.isNullOrEmpty()) {
            binding?.viewModel?.login()
        } else {
            binding?.viewModel?.reuseLogin()
        }
    }

    private fun checkFields() {
        val loginName = binding?.loginNameText?.text.toString()
        val password = binding?.passwortText?.text.toString()
        binding?.btnLogin?.isEnabled = loginName
            .contains("@") && loginName.contains(".") && password.isNotEmpty()
    }
}
