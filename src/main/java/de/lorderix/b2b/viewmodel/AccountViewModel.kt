/*
 * Loads and edits the logged-in user's contact-person data through the backend API. fetchData
 * takes the CRM user and customer ids from a token, stores them and requests the Customer record.
 * updateUser then acts on the ids left by the latest fetchData, while deleteAccount and
 * getPositions need no stored ids. Each call sets loading to true before its request and back to
 * false in the callbacks, and failures are passed to addErrorToErrorList.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context
import androidx.databinding.Bindable
import androidx.preference.PreferenceManager
import de.lorderix.b2b.R
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.Customer
import de.lorderix.b2b.model.UserRegistrationInfo
import de.lorderix.b2b.model.UsergridDto
import de.lorderix.b2b.user.JsonWebToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountViewModel(context: Context) : ListViewModel(context) {

    private var jwt: JsonWebToken? = null

    @get:Bindable
    var data: Customer? by notifying(null)

    /**
     * Keys are the localized labels, so a lookup must use text from the current locale's
     * resources. The values are fixed code strings that do not change with the language.
     */
    var salutations: HashMap<String, String> = hashMapOf(
        context.getString(R.string.account_mrs) to "100000001",
        context.getString(R.string.account_mr) to "100000000")

    @get:Bindable
    var positions: List<UsergridDto>? by notifying(null)

    @get:Bindable
    var countries: List<UsergridDto>? by notifying(null)

    /**
     * Starts empty, not null; fetchData sets it from each token.
     */
    var userId: String? = ""

    private var customerId: String? = ""
        private set

    /**
     * With a null token nothing is stored and the previous ids stay. Otherwise both ids are
     * overwritten, possibly with null, before any request is made.
     */
    fun fetchData(jwt: JsonWebToken?) {
        setResponseCountMax(2)
        setLoading(true)
        if (jwt == null) {
            setLoading(false)
            return
        } else {
            this.jwt = jwt

            userId = jwt.crm?.userCRMId
            customerId = jwt.crm?.customerCRMId

            // Both ids must be non-empty, otherwise no request is sent and loading ends here.
            if (userId.isNullOrEmpty() || customerId.isNullOrEmpty()) {
                setLoading(false)
            }
            if (!userId.isNullOrEmpty()) {
                if (!customerId.isNullOrEmpty()) {
                    // This line is reached only when both ids are non-empty, so the check above
                    // has not ended loading.
                    setLoading(true)
                    (APIServiceLocator.getAPI().getContactPerson(customerId!!, userId!!)
                        .enqueue(object : Callback<Customer> {
                            override fun onFailure(call: Call<Customer>, t: Throwable) {
                                addErrorToErrorList(t)
                                setLoading(false)
                                println("Registrierungsfehler ${this@AccountViewModel.error?.message}")
                            }

                            override fun onResponse(
                                call: Call<Customer>,
                                response: Response<Customer>
                            ) {
                                // Only status 200 counts as success. Any other code, including
                                // other 2xx values, is recorded as a CUSTOMER_SEARCH error, and
                                // data keeps its previous value.
                                if (response.code() == 200) {
                                    data = response.body()
                                    // Saves the customer's country UUID and zip under session
                                    // keys. apply writes asynchronously, and a null value removes
                                    // the key instead of storing it.
                                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                                        .putString("sessionCountryUUID", data?.customer?.countryUUID)
                                        .putString("sessionPlz", data?.customer?.zip).apply()
                                    setLoading(false)
                                } else {
                                    addErrorToErrorList(
                                        ErrorResponseException(
                                            response.code(),
                                            ErrorCase.CUSTOMER_SEARCH
                                        )
                                    )
                                    setLoading(false)
                                }
                            }
                        }))
                }
            }
        }
    }

    fun getPositions() {
        setLoading(true)
        APIServiceLocator.getAPI().getPositions().enqueue(object : Callback<List<UsergridDto>> {
            override fun onFailure(call: Call<List<UsergridDto>>, t: Throwable) {
                addErrorToErrorList(t)
                setLoading(false)
            }

            override fun onResponse(
                call: Call<List<UsergridDto>>,
                response: Response<List<UsergridDto>>
            ) {
                // A non-successful status leaves positions unchanged and records no error.
                if (response.isSuccessful) {
                    positions = response.body()
                }
                setLoading(false)
            }
        })
    }

    /**
     * The request is sent only when both stored ids are non-null; there is no empty-string check
     * here. With a null id nothing is sent and loading is not touched.
     */
    fun updateUser(user: UserRegistrationInfo) {
        setResponseCountMax(1)
        val userId = this.userId
        val customerId = this.customerId

        if (userId != null && customerId != null) {
            setLoading(true)
            APIServiceLocator.getAPI().updatePersonData(customerId, userId, user)
                .enqueue(object : Callback<Void> {
                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        addErrorToErrorList(t)
                        setLoading(false)
                    }

                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        if (response.isSuccessful) {
                            response.body()
                        } else {
                            addErrorToErrorList(
                                ErrorResponseException(
                                    response.code(),
                                    ErrorCase.USER_UPDATE
                                )
                            )
                        }
                        setLoading(false)
                    }
                })
        }
    }

    /**
     * The request carries no stored ids, so unlike updateUser it does not depend on fetchData
     * having run.
     */
    fun deleteAccount(onDone: () -> Unit) {
        setLoading(true)
        // Any HTTP response, including an error status, only ends loading; errors are recorded
        // only for transport failures. onDone runs once the request has been answered or failed.
        APIServiceLocator.getAPI().deleteUser().enqueue(object : Callback<Unit> {
            override fun onFailure(call: Call<Unit>, t: Throwable) {
                addErrorToErrorList(t)
                setLoading(false)
                // On both paths, onDone is called only after loading has ended; on failure, the
                // error has also been recorded by then.
                onDone()
            }

            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                setLoading(false)
                onDone()
            }
        })
    }
}
