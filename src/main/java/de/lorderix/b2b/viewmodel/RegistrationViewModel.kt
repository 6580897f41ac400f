/*
 * Loads position and country lists from the backend API into the registration form's spinners and
 * submits registration data. Each request sets responseCountMax to 1 and toggles the inherited
 * loading flag. That flag also acts as a guard: registerUser and getPositions return at once while
 * it is set, but getCountries does not check it. Failures are passed to addErrorToErrorList,
 * either as the thrown Throwable or, for a non-2xx registration response, as an
 * ErrorResponseException.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context
import android.widget.ArrayAdapter
import androidx.databinding.Bindable
import de.lorderix.b2b.R
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.callbacks.RegisterCallback
import de.lorderix.b2b.databinding.FragmentRegisterBinding
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.PublicRegistrationConstructor
import de.lorderix.b2b.model.UserRegistrationResult
import de.lorderix.b2b.model.UsergridDto
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegistrationViewModel(context: Context, var callback: RegisterCallback?) : ListViewModel(context) {

        @get:Bindable
        var positions by notifying<List<UsergridDto>?>(null)
        @get:Bindable
        var ready by notifying(false)

        @get:Bindable
        var registerSuccessfull: Boolean = false

        @get:Bindable

        var userRegistrationInfos: PublicRegistrationConstructor? by notifying(null)

        @get:Bindable
        var salutations: HashMap<String, String> = hashMapOf(
                context.getString(R.string.account_mrs) to "100000001",
                context.getString(R.string.account_mr) to "100000000"
        )

        @get:Bindable
        var countries: List<UsergridDto>? by notifying(null)


        /**
         * The callback parameter shadows the constructor property of the same name, and only the
         * parameter receives onRegistered.
         */
        fun registerUser(registrationData: PublicRegistrationConstructor, callback: RegisterCallback?) {
                responseCountMax = 1
                // The early return comes after responseCountMax is reset, so a call that is
                // blocked by loading still leaves it at 1.
                if (loading) return
                loading = true
                userRegistrationInfos  = registrationData
                APIServiceLocator.api.registerUser(registrationData).enqueue(object : Callback<UserRegistrationResult?> {
                        override fun onFailure(call: Call<UserRegistrationResult?>, t: Throwable) {

                                addErrorToErrorList(t)

                                loading = false

                        }



                        override fun onResponse(call: Call<UserRegistrationResult?>, response: Response<UserRegistrationResult?>) {
                                if (response.isSuccessful) {
                                        // isSuccessful accepts any 2xx code, but only 200 reaches
                                        // onRegistered. For example, a 201 just prints the body
                                        // and calls nothing back.
                                        if (response.code() == 200) {

                                                val result: UserRegistrationResult? = response.body()
                                                val keycloakId : String? = result?.keycloakId
                                                // Passes the mail and password that were submitted,
                                                // not values read from the response body.
                                                callback?.onRegistered(registrationData.mail, registrationData.password)

                                                println("KeycloackId: "+keycloakId)

                                        }

                                        else println("Registrierungsfehler ${response.body()}")


                                }  else {
                                        // Wraps the HTTP status, for example 409, together with
                                        // ErrorCase.CUSTOMER_REGISTRATION.
                                        addErrorToErrorList(ErrorResponseException(response.code(), ErrorCase.CUSTOMER_REGISTRATION))
                                }

                                // Runs on every response path, including the 2xx-but-not-200
                                // branch, so loading is always cleared.
                                loading = false
                        }


                })
        }

        fun getSalutation(binding: FragmentRegisterBinding) {
                // The keys are the localized labels. The `!!` on the next line throws if
                // binding.viewModel is null.
                val currentSalutation1 = binding.viewModel?.salutations?.keys?.toMutableList()
                binding.salutation.adapter = ArrayAdapter<String>(binding.root.context, R.layout.list_item_spinner_item, currentSalutation1!!)
        }

        fun getPositions(binding: FragmentRegisterBinding) {
                responseCountMax = 1
                // If getCountries is still in flight, this returns without requesting positions,
                // so calling getCountries first can leave the position spinner unfilled.
                if (loading) return
                loading = true
                APIServiceLocator.api.getPositions().enqueue(object : Callback<List<UsergridDto>?> {
                    override fun onFailure(call: Call<List<UsergridDto>?>, t: Throwable) {

                        addErrorToErrorList(t)

                        loading = false
                    }

                    override fun onResponse(
                        call: Call<List<UsergridDto>?>,
                        response: Response<List<UsergridDto>?>) {
                        if (response.isSuccessful) {
                            // Sorting here keeps spinner index i aligned with positions[i].
                            positions = response.body()?.sortedBy { usergridDto -> usergridDto.name }
                            // Reads the list back through binding.viewModel rather than from this
                            // instance's property directly.
                            val positionen = binding.viewModel?.positions?.map { position -> position.name }
                            binding.position.adapter = ArrayAdapter(
                                binding.root.context,
                                R.layout.list_item_spinner_item,
                                positionen!!.toMutableList()
                            )
                            println("Positions $positions")

                        }
                        // A non-2xx response clears loading without recording an error, unlike
                        // registerUser.
                        loading = false
                    }
                })
        }

        fun getCountries(binding: FragmentRegisterBinding) {
                responseCountMax =1
                // There is no loading check here, so this request starts even while another one is
                // pending.
                loading = true
                APIServiceLocator.api.getCountries().enqueue(object: Callback<List<UsergridDto>?> {
                        override fun onFailure(call: Call<List<UsergridDto>?>, t: Throwable) {
                                addErrorToErrorList(t)
                                loading = false
                        }

                        override fun onResponse(
                                call: Call<List<UsergridDto>?>,
                                response: Response<List<UsergridDto>?>,
                        ) {
                                if (response.isSuccessful) {
                                        countries = response.body()
                                        // countries!! throws if a successful response has no body,
                                        // for example a 204.
                                        val countryNames = countries!!.map { country -> country.name }
                                        binding.country.adapter = ArrayAdapter(
                                                binding.root.context,
                                                R.layout.list_item_spinner_item,
                                                countryNames.toMutableList()
                                        )
                                        // Preselect the default country
                                        val defaultCountryDeIndex = countries?.indexOfFirst {
                                                it?.uuid == "100000008"
                                        }
                                        // indexOfFirst yields -1 when no entry has that uuid, and
                                        // the selection is then skipped. A match at index 3
                                        // selects spinner item 3, because the names were mapped in
                                        // the same order as countries.
                                        defaultCountryDeIndex?.let {
                                                if (it == -1) return@let
                                                binding.country.setSelection(it)
                                        }
                                }
                                loading = false
                        }
                })
        }





}
