/*
 * Collects a registration form for a user and their company, keeps a readiness flag in step with
 * the fields as they are typed, and submits the values through RegistrationViewModel. Each
 * EditText directly inside the user, company and two phone containers gets a watcher that calls
 * checkValues. checkValues re-reads every field into the fragment's string properties and copies
 * the result to the view model's ready flag. On the register button, setErrorColors recolors
 * labels and may clear the flag, and only a still-true flag lets buildUser's data reach
 * registerUser. As RegisterCallback, the fragment opens the login screen once registration
 * succeeds.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.callbacks.RegisterCallback
import de.lorderix.b2b.databinding.FragmentRegisterBinding
import de.lorderix.b2b.extension.getColorFromAttr
import de.lorderix.b2b.model.PublicRegistrationConstructor
import de.lorderix.b2b.viewmodel.RegistrationViewModel

class RegisterFragment : ViewModelFragment<RegistrationViewModel, FragmentRegisterBinding>(),
    RegisterCallback {

    override fun getLayout() = R.layout.fragment_register

    /**
     * Passes the fragment itself as the callback, so the view model can report back through
     * onRegistered.
     */
    override fun createViewModel(context: Context) = RegistrationViewModel(context, this)

    override fun getViewModelClass() = RegistrationViewModel::class.java


    override fun onBindingCreated(context: Context, binding: FragmentRegisterBinding) {
        super.onBindingCreated(context, binding)

        binding.swipeContainer.setColorSchemeColors(
            context.getColorFromAttr(
                R.attr.colorOnPrimary
            )
        )
        // The refresh gesture only stops its own spinner straight away and reloads nothing.
        binding.swipeContainer.setOnRefreshListener {
            binding.swipeContainer.isRefreshing = false
        }

        // Only direct EditText children are watched, so a field nested in a further layout inside
        // these containers does not trigger a recheck when edited.
        for (i in 0 until binding.user.childCount) {
            val view = binding.user.getChildAt(i)
            if (view is EditText) {
                addTextChangeListenerToView(view)
            }
        }
        for (i in 0 until binding.company.childCount) {
            val view = binding.company.getChildAt(i)
            if (view is EditText) {
                addTextChangeListenerToView(view)
            }
        }
        for (i in 0 until binding.userPhoneInput.llPhone.childCount) {
            val view = binding.userPhoneInput.llPhone.getChildAt(i)
            if (view is EditText) {
                addTextChangeListenerToView(view)
            }
        }
        for (i in 0 until binding.companyPhoneInput.llPhone.childCount) {
            val view = binding.companyPhoneInput.llPhone.getChildAt(i)
            if (view is EditText) {
                addTextChangeListenerToView(view)
            }
        }
    }

    private fun addTextChangeListenerToView(view: EditText) {
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the binding at edit time, so every keystroke in any watched field
                // re-collects and re-validates the whole form.
                checkValues(binding!!)
            }
        })
    }

    override fun onViewModelCreated(
        context: Context,
        viewModel: RegistrationViewModel,
        binding: FragmentRegisterBinding,
    ) {
        super.onViewModelCreated(context, viewModel, binding)

        binding.viewModel = viewModel
        // These loads fill the spinners and the salutations, positions and countries lookups that
        // the getSelected helpers map selections through.
        binding.viewModel?.getPositions(binding)
        binding.viewModel?.getCountries(binding)
        binding.viewModel?.getSalutation(binding)
        // Uses the snapshot from the last checkValues, and setErrorColors can only turn
        // noErrorField false, never true.
        binding.btnRegister.setOnClickListener {
            setErrorColors()
            if (noErrorField) {
                viewModel.registerUser(buildUser(), this)
            }
        }
    }


    override fun getToolbarTitle(): CharSequence? {
        return context?.getString(R.string.register_title)
    }


    /**
     * Snapshot of the form as strings, refreshed by getValues and empty until the first edit.
     */
    var salutation = ""
    var firstName = ""
    var lastName = ""
    var position = ""
    var phone = ""
    var mail = ""
    var password = ""

    var companyName = ""
    var street = ""
    var houseNumber = ""
    var city = ""
    var zip = ""
    var officePhone = ""
    var passwordRepeat = ""

    /**
     * Stays false until a watched field changes, so pressing register on an untouched form sends
     * nothing.
     */
    var noErrorField = false

    var country = ""

    private fun getValues(binding: FragmentRegisterBinding) {
        salutation = getSelectedSalutation(binding)
        firstName = binding.firstNameText.text.toString()
        lastName = binding.lastNameText.text.toString()
        position = getSelectedPosition(binding)
        // Joins the three phone parts with fixed separators, for example "49", "30" and "123" give
        // "+49-30-123".
        phone = "+" + binding.userPhoneInput.phoneCountryText.text + "-" + binding.userPhoneInput.phonePrefixText.text +
                "-" + binding.userPhoneInput.phoneNumberText.text
        mail = binding.emailText.text.toString()
        password = binding.passwortText.text.toString()
        passwordRepeat = binding.passwortRepeatText.text.toString()

        companyName = binding.companyNameText.text.toString()
        street = binding.companyStreetText.text.toString()
        houseNumber = binding.companyHouseNumberText.text.toString()
        city = binding.companyCityText.text.toString()

        country = getSelectedCountry(binding)
        zip = binding.companyPostalCodeText.text.toString()
        officePhone =
            "+" + binding.companyPhoneInput.phoneCountryText.text + "-" + binding.companyPhoneInput.phonePrefixText.text +
                    "-" + binding.companyPhoneInput.phoneNumberText.text

    }

    /**
     * Requires each listed value to be non-blank after trimming, while houseNumber, passwordRepeat
     * and country are not checked here.
     */
    fun checkValues(binding: FragmentRegisterBinding) {
        getValues(binding)
        // "+--" is what the phone fields produce when all parts are empty
        noErrorField = (salutation.trim().isNotEmpty() && firstName.trim()
            .isNotEmpty() && lastName.trim()
            .isNotEmpty() && position.trim()
            .isNotEmpty() && phone.trim()
            .isNotEmpty() && !(phone == "+--")) && mail.trim()
            .isNotEmpty() && password.trim().isNotEmpty() && (companyName.trim()
            .isNotEmpty() && street.trim()
            .isNotEmpty() && city.trim().isNotEmpty() && zip.trim()
            .isNotEmpty() && officePhone.trim().isNotEmpty() && !(officePhone == "+--"))
        // The safe call means that before a view model is bound only noErrorField changes.
        binding.viewModel?.ready = noErrorField
    }

    private fun setErrorColors() {
        // Only requires both "@" and "." somewhere in the text, so "a.b@c" passes, and it changes
        // only the label color, not noErrorField.
        if (mail.contains("@") && mail.contains(".")) resetFieldColor(binding?.email) else {
            setErrorField(binding?.email)
            println("Error Register email")
        }
        // Both values are trimmed before comparing, so "abc " and "abc" count as equal.
        if (password.trim() != passwordRepeat.trim()) {
            setErrorField(binding?.passwort)
            setErrorField(binding?.passwortRepeat)
            noErrorField = false
            Toast.makeText(
                binding?.root?.context,
                context?.getString(R.string.common_invalid_repeated_password),
                Toast.LENGTH_LONG
            ).show()
        } else {
            resetFieldColor(binding?.passwort)
            resetFieldColor(binding?.passwortRepeat)
        }
    }

    private fun setErrorField(textView: TextView?) {
        textView?.setTextColor(Color.RED)
    }

    private fun resetFieldColor(textView: TextView?) {
        textView?.setTextColor(resources.getColor(R.color.gray_medium))
    }


    private fun getSelectedSalutation(binding: FragmentRegisterBinding): String {
        val s = binding.salutation.selectedItem.toString()
        // Map.getValue throws NoSuchElementException when the spinner text is not a key of
        // salutations, and it returns "" only when the map or view model is null.
        return binding.viewModel?.salutations?.getValue(s) ?: ""
    }

    // Falls back to a default country id when nothing matching is selected
    private fun getSelectedCountry(binding: FragmentRegisterBinding): String {
        val s = binding.country.selectedItem?.toString() ?: return "100000008"
        // Takes the last entry when several countries share the selected name.
        return binding.viewModel?.countries?.lastOrNull { it.name == s }?.uuid ?: "100000008"
    }


    private fun getSelectedPosition(binding: FragmentRegisterBinding): String {
        val s = binding.position.selectedItem?.toString()
        // With no selection or no matching name the result is "", which makes checkValues fail.
        return binding.viewModel?.positions?.lastOrNull { it.name == s }?.uuid ?: ""
    }

    private fun buildUser(): PublicRegistrationConstructor {
        // Street and house number are joined with a space, so an empty house number leaves a
        // trailing space, such as "Main ".
        return PublicRegistrationConstructor(
            salutation, firstName, lastName, position, phone, mail, password,
            companyName, "$street $houseNumber", city, country, zip, officePhone
        )
    }

    /**
     * Gives the login screen the registered mail and password as arguments under the keys "mail"
     * and "password", then refreshes the toolbar after navigating.
     */
    override fun onRegistered(mail: String, password: String) {
        val fragment = LoginFragment()
        val bundle = Bundle().apply {
            putString("mail", mail)
            putString("password", password)
        }
        fragment.arguments = bundle
        (context as FragmentActivity).goToFragment(
            fragment,
            getString(R.string.login_title)
        )
        updateToolbar()
    }

    override fun onInvalidFields(first: Int) {

    }

    override fun onRegistrationFailed(throwable: Throwable) {

    }

}
