/*
 * Backs company selection and customer registration. setChecked keeps at most one company marked
 * in the bindable map. registerCustomer turns the user's token claims into a registration request
 * that is sent asynchronously. A successful response asks the delegate to refresh the token, and
 * failures go into the base class's error batch.
 */
package de.lorderix.b2b.viewmodel

import zenlelia.basic.weak.Weak

import android.content.Context

import androidx.databinding.Bindable

import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.Company
import de.lorderix.b2b.model.CustomersRegistrationResult
import de.lorderix.b2b.model.RegistrationConstructor
import de.lorderix.b2b.model.UserRegistrationInfo
import de.lorderix.b2b.user.JsonWebToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChooseCompanyViewModel(context: Context) : ListViewModel(context) {

    @get:Bindable
    var companies: HashMap<Company, Boolean> by notifying(hashMapOf())

    var delegate by Weak<ViewModelDelegate>()

    /**
     * The same map instance has every value reset to false, and then the given company is set to
     * true. A null argument leaves every company false, and a company not yet present is added.
     */
    fun setChecked(given: Company?) {
        val new = companies
        for (c in new) {
            new[c.key] = false
        }
        given?.let {
            new[it] = true
        }
        companies = new
    }

    fun registerCustomer(jwt: JsonWebToken, customerId: String) {
        // Returns early while a request is outstanding, so repeated calls send only one
        // registration.
        if (loading) return
        this.loading = true
        // A position claim that is not an integer becomes null rather than failing.
        val userRegistrationInfo = UserRegistrationInfo(
            keycloakId = jwt.sub,
            salutation = jwt.salutation,
            firstname = jwt.given_name,
            lastname = jwt.family_name,
            position = jwt.position?.toIntOrNull(),
            phone = jwt.phone,
            mail = jwt.email
        )
        // All company fields are null when the token carries no company.
        val registrationConstructor = RegistrationConstructor(
            mode = "IGNORE",
            user = userRegistrationInfo,
            customerId = customerId,
            companyName = jwt.company?.companyname,
            street = jwt.company?.street,
            city = jwt.company?.city,
            zip = jwt.company?.zip,
            officePhone = jwt.company?.officePhone,
            country = jwt.company?.country
        )
        APIServiceLocator.API.registerCustomer(registrationConstructor).enqueue(object : Callback<CustomersRegistrationResult> {
            override fun onFailure(call: Call<CustomersRegistrationResult>, t: Throwable) {
                addErrorToErrorList(t)
                loading = false
            }

            override fun onResponse(call: Call<CustomersRegistrationResult>, response: Response<CustomersRegistrationResult>) {
                this@ChooseCompanyViewModel.loading = false
                // Only 200 and 201 count as success. Success does not go through
                // addErrorToErrorList, so it does not advance responseCount.
                if (response.code() == 200 || response.code() == 201) {
                    delegate?.refreshToken()
                } else {
                    addErrorToErrorList(
                        ErrorResponseException(
                            response.code(),
                            ErrorCase.CUSTOMER_REGISTRATION
                        )
                    )
                }
            }
        })
    }

    interface ViewModelDelegate {
        fun refreshToken()
    }
}
