/*
 * Base fragment that gets an activity-scoped view model, shows its errors as dialogs and forwards
 * its one-shot messages, and runs the token refresh and customer registration flow.
 * onBindingCreated obtains the view model and then calls onViewModelCreated to wire the listeners.
 * refreshToken calls Keycloak, and onRefreshTokenSuccess stores the tokens through saveToken. It
 * then either calls registerCustomer or navigates away. A 200 or 201 from registration calls
 * refreshToken again. The view model's loading flag is the shared guard: refreshToken and
 * registerCustomer both return early while it is set, so each path clears it before it hands over
 * to the other.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson

import de.lorderix.b2b.BR
import de.lorderix.b2b.R
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.backend.Token
import de.lorderix.b2b.boxmodel.ReuseAccessToken
import de.lorderix.b2b.boxmodel.ReuseRefreshToken
import de.lorderix.b2b.callbacks.ActivationCallback
import de.lorderix.b2b.callbacks.RefreshTokenCallback
import de.lorderix.b2b.constant.ErrorCode
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.createFactory
import de.lorderix.b2b.extension.toReadable
import de.lorderix.b2b.misc.JwtUtils
import de.lorderix.b2b.model.Company
import de.lorderix.b2b.model.CustomersRegistrationResult
import de.lorderix.b2b.model.LoginResponse
import de.lorderix.b2b.model.RegistrationConstructor
import de.lorderix.b2b.model.UserRegistrationInfo
import de.lorderix.b2b.user.JsonWebToken
import de.lorderix.b2b.user.UserManagerImpl
import de.lorderix.b2b.user.UserReception
import de.lorderix.b2b.user.UserRole
import de.lorderix.b2b.viewmodel.BaseViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * VM is the view model type and B the binding type; the class implements both callbacks so it can
 * pass itself as the ActivationCallback.
 */
abstract class ViewModelFragment<VM : BaseViewModel, B : ViewDataBinding> : BaseFragment<B>(), ActivationCallback, RefreshTokenCallback {

    /**
     * The first access calls context!!, so it must happen while the fragment is attached or it
     * throws.
     */
    private val mUserManager: UserManagerImpl by lazy { UserReception.getUserManager(context!!) }

    companion object {
        protected val TAG: String? = ViewModelFragment::class.qualifiedName
    }

    /**
     * Stays null until onBindingCreated runs, and every use below goes through safe calls.
     */
    var viewModel: VM? = null

    protected abstract fun getViewModelClass(): Class<VM>

    protected abstract fun createViewModel(context: Context): VM

    override fun onBindingCreated(context: Context, binding: B) {
        super.onBindingCreated(context, binding)

        val application = context.applicationContext

        // The provider is scoped to the activity, so fragments of one activity that ask for the
        // same class share one instance. The factory from createViewModel is used only when no
        // instance exists yet.
        viewModel = ViewModelProviders.of(requireActivity(), createViewModel(application).createFactory()).get(getViewModelClass())

        viewModel?.let {
            onViewModelCreated(context, it, binding)

            // Applies the bindings now, so the first frame already shows the view model's values.
            binding.executePendingBindings()
        }
    }

    /**
     * Subclasses that override this should call super, or errors are no longer shown and messages
     * are no longer forwarded.
     */
    protected open fun onViewModelCreated(context: Context, viewModel: VM, binding: B) {
        // Shows the view model's error as a popup and clears it afterwards
        WeakOnPropertyChangedListener.add(viewModel, this, BR.error) { target, observable, _ ->
            val error = observable.error

            if (error != null) {
                try {
                    val text = error.toReadable(target.requireContext())

                    target.activity?.let {
                        showPopup(it, text.title, text.message)
                    }

                    // Clearing fires this listener again, but the null check above ends that pass.
                    // If toReadable throws, the error is left set.
                    viewModel.error = null
                } catch (exception: Exception) {
                    Log.e(TAG, "Failed to show error message", error)
                }
            }
        }

        // Bound to the view lifecycle, so observing stops with the view. getContentIfNotHandled
        // delivers each event at most once, even after observing again.
        viewModel.messageEvents.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { message ->
                send(message)
            }
        })
    }


    /**
     * Builds the registration payload from the JWT claims and posts it asynchronously. A
     * non-numeric position becomes null, and a null customerId is sent as an empty string.
     */
    private fun registerCustomer(jwt: JsonWebToken, mode: String, customerId: String?, callBack: ActivationCallback) {
        if (viewModel?.loading == true) return
        viewModel?.loading = true
        val defId = customerId ?: ""

        val contactPerson = UserRegistrationInfo(
                keycloakId = jwt.sub,
                salutation = jwt.salutation,
                firstname = jwt.given_name,
                lastname = jwt.family_name,
                position = jwt.position?.toIntOrNull(),
                phone = jwt.phone,
                mail = jwt.email
        )
        val userData = RegistrationConstructor(
                mode = mode,
                user = contactPerson,
                customerId = defId,
                companyName = jwt.company?.companyname,
                street = jwt.company?.street,
                city = jwt.company?.city,
                zip = jwt.company?.zip,
                officePhone = jwt.company?.officePhone,
                country = jwt.company?.country
        )
        APIServiceLocator.API.registerCustomer(userData).enqueue(object : Callback<CustomersRegistrationResult> {
            override fun onFailure(call: Call<CustomersRegistrationResult>, t: Throwable) {
                try {
                    // Keeps an error that is already set rather than overwriting it with the
                    // transport failure.
                    if (viewModel?.error == null) {
                        viewModel?.error = t
                    }
                    Log.e(TAG, "Failed to register: ${viewModel?.error?.message}", t)
                    // When callBack is this fragment, this clears the back stack and opens
                    // StartFragment.
                    callBack.onActivationDone()
                } finally {
                    viewModel?.loading = false
                }
            }

            override fun onResponse(call: Call<CustomersRegistrationResult>, response: Response<CustomersRegistrationResult>) {
                try {
                    if (response.code() == 200 || response.code() == 201) {
                        // refreshToken returns at once while loading is true.
                        viewModel?.loading = false
                        refreshToken()
                    } else if (response.code() == ErrorCode.CONFLICT) {
                        try {
                            // Takes the JSON array text between "customers": and ,"size" in the
                            // error body; for example, {"customers":[{…}],"size":1} yields [{…}].
                            // A missing key or empty body throws, and the catch below reports
                            // that.
                            val apiError = response.errorBody()?.string()!!.split("\"customers\":")[1].split(",\"size\"")[0]
                            val response = Gson().fromJson<Array<Company>>(apiError, Array<Company>::class.java)
                            val chooseCompanyFragment = ChooseCompanyFragment()
                            val data = Bundle()
                            data.putSerializable(ChooseCompanyFragment.COMPANY_LIST, response)
                            chooseCompanyFragment.arguments = data
                            goToFragment(chooseCompanyFragment)
                        } catch (exception: Exception) {
                            Log.e(TAG, "Failed to read customer list", exception)
                            viewModel?.error = exception
                        }
                    } else {
                        // Any other status ends the activation, logs the user out and records an
                        // error that carries the status code.
                        callBack.onActivationDone()
                        mUserManager.logout()
                        viewModel?.error = ErrorResponseException(response.code(), ErrorCase.CUSTOMER_REGISTRATION)
                    }
                } finally {
                    // Every response path except a started token refresh, including a failing 409 parse, ends with loading reset.
                    if (response.code() != 200 && response.code() != 201) {
                        viewModel?.loading = false
                    }
                }
            }
        })
    }


    /**
     * Removes only the persisted copies; the values held in Token are left as they are.
     */
    fun emptyLoginBoxes() {
        val accessBox = ObjectBox.boxStore.boxFor<ReuseAccessToken>(ReuseAccessToken::class.java)
        val refreshBox = ObjectBox.boxStore.boxFor<ReuseRefreshToken>(ReuseRefreshToken::class.java)
        accessBox.removeAll()
        refreshBox.removeAll()
    }

    /**
     * Does nothing if a load is in progress, if the view model is null or if there is no refresh
     * token, so callers get no callback in those cases. navigate is passed on unchanged to both
     * callbacks.
     */
    fun refreshToken(navigate: Boolean = true) {
        if (viewModel?.loading == false && Token.refreshToken != null) {
            viewModel?.loading = true
            val refreshToken= Token.refreshToken
            refreshToken?.let {
                val client_id= getString(R.string.keycloak_client_id)
                val client_secret= getString(R.string.keycloak_client_secret)
                // Uses the OAuth2 refresh_token grant with the client id and secret taken from
                // string resources.
                APIServiceLocator.getKeycloakAPI().refreshToken(client_id, client_secret, it,"refresh_token").enqueue(object : Callback<LoginResponse> {
                    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                        if (!response.isSuccessful) {
                            onRefreshTokenFailed(navigate)
                        } else {
                            // A successful status with an empty body is treated as a failure.
                            response.body()?.let {
                                Token.accessToken = it.access_token
                                Token.refreshToken = it.refresh_token
                                onRefreshTokenSuccess(navigate)
                            } ?: onRefreshTokenFailed(navigate)
                        }
                    }

                    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                        onRefreshTokenFailed(navigate)
                    }
                })
            }
        }
    }

    override fun onActivationDone() {
        (activity as? de.lorderix.b2b.activity.FragmentActivity)?.goToFragmentEmptyStack(StartFragment())
    }

    /**
     * Persists the new tokens first and clears loading, so the guard in registerCustomer lets the
     * next call through.
     */
    override fun onRefreshTokenSuccess(navigate: Boolean) {
        saveToken()

        viewModel?.loading = false

        when (mUserManager.getUserRole()) {
            // A user in the Keycloak registration role is registered in SEARCH mode with an empty
            // customer id. If the access token cannot be decoded, nothing further happens.
            UserRole.KEYCLOAK_REGISTRATION -> {
                JwtUtils.decoded(Token.accessToken)?.let {
                    registerCustomer(it, "SEARCH", "", (this@ViewModelFragment))
                }
            }
            else -> {
                // Login and company selection go to StartFragment with an empty back stack, and
                // any other subclass opens the account screen with login set to false.
                when (this) {
                    is LoginFragment, is ChooseCompanyFragment -> {
                        (activity as? de.lorderix.b2b.activity.FragmentActivity)?.goToFragmentEmptyStack(StartFragment())
                    }
                    else -> { // goToAccount
                        val accountFragment = AccountFragment()
                        val data = Bundle()
                        data.putBoolean("login", false)
                        accountFragment.arguments = data
                        goToFragment(accountFragment)
                    }
                }
            }
        }
    }

    /**
     * Clears loading first so the retry button can start a new refresh. No dialog is shown if the
     * fragment is detached.
     */
    override fun onRefreshTokenFailed(navigate: Boolean) {
        viewModel?.loading = false

        context?.let {
            AlertDialog.Builder(it, R.style.AlertDialog).apply {
                setTitle(R.string.error_refresh_token_title)
                setMessage(R.string.error_refresh_token_message)
                setPositiveButton(R.string.error_refresh_token_positive) { dialog, seed ->
                    dialog.dismiss()
                    // Retries with the default navigate value of true.
                    refreshToken()
                }
                setNegativeButton(R.string.error_refresh_token_negative) { dialog, seed ->
                    dialog.dismiss()
                    // Logs out and refreshes the options menu so it reflects the signed-out state.
                    mUserManager.logout()
                    activity?.invalidateOptionsMenu()
                }
            }.create().show()
        }
    }


    /**
     * Replaces the stored tokens, so after this each box holds at most one entry. A null token
     * leaves its box empty.
     */
    fun saveToken() {
        val accessBox = ObjectBox.boxStore.boxFor<ReuseAccessToken>(ReuseAccessToken::class.java)
        val refreshBox = ObjectBox.boxStore.boxFor<ReuseRefreshToken>(ReuseRefreshToken::class.java)

        accessBox.removeAll()
        if (Token.accessToken != null) {
            val token = ReuseAccessToken(Token.accessToken!!)
            accessBox.put(token)
        }

        refreshBox.removeAll()
        if (Token.refreshToken != null) {
            val refreshToken = ReuseRefreshToken(Token.refreshToken!!)
            refreshBox.put(refreshToken)
        }
    }
}
