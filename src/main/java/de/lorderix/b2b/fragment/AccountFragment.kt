/*
 * Shows the signed-in user's account in a RecyclerView driven by AccountViewModel, and sends the
 * user to LoginFragment whenever no decoded access token is available at start. When the view
 * model is created, it wires the adapter's callbacks. Saving edits turns the form fields into a
 * UserRegistrationInfo for the view model. A login flag read from the arguments plays a one-time
 * success banner animation. Account deletion asks for confirmation, then calls deleteAccount and
 * logs out. The token is decoded again on every read, and keycloakId is filled from its sub claim
 * before toUser reads it.
 */
package de.lorderix.b2b.fragment

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.adapter.AccountAdapter
import de.lorderix.b2b.backend.Token
import de.lorderix.b2b.databinding.FragmentAccountBinding
import de.lorderix.b2b.databinding.PopupSimpleTextBinding
import de.lorderix.b2b.databinding.SnippetRecyclerViewBinding
import de.lorderix.b2b.extension.getColorFromAttr
import de.lorderix.b2b.misc.JwtUtils
import de.lorderix.b2b.model.Customer
import de.lorderix.b2b.model.UserRegistrationInfo
import de.lorderix.b2b.user.JsonWebToken
import de.lorderix.b2b.viewmodel.AccountViewModel

class AccountFragment : ViewModelFragment<AccountViewModel, SnippetRecyclerViewBinding>() {
    var keycloakId = ""
    var userId = ""
    var login = false

    companion object {
        const val LOGIN = "login"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment has no arguments bundle, while a bundle lacking the key
        // gives false.
        login = arguments?.getBoolean(LOGIN)!!
    }

    override fun getViewModelClass() = AccountViewModel::class.java

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this fragment after the token is gone replaces it
        // with the login screen again.
        if (token == null) {
            goToFragment(LoginFragment(), context?.getString(R.string.login_title))
        }
    }

    override fun createViewModel(context: Context) = AccountViewModel(context)

    override fun onViewModelCreated(
        context: Context,
        viewModel: AccountViewModel,
        binding: SnippetRecyclerViewBinding,
    ) {
        super.onViewModelCreated(context, viewModel, binding)
        val accountAdapter = AccountAdapter(viewModel)
        binding.recyclerView.adapter = accountAdapter
        // An absent sub claim leaves an empty id, which toUser still sends on.
        keycloakId = if (token?.sub != null) token?.sub!! else ""
        // These loads fill data and positions, which toUser later needs to find the customer and
        // position id.
        viewModel.fetchData(token)
        viewModel.getPositions()
        binding.viewModel = viewModel

        // Edits reach the view model only when toUser could build a complete user; otherwise the
        // click does nothing.
        accountAdapter.updateUser = { itemBinding ->
            toUser(itemBinding)?.let { viewModel.updateUser(it) }
        }

        accountAdapter.animateSuccessLogin = {
            animateLogin(it.loginSuccess)
        }

        accountAdapter.onAccountDeletionClicked = {
            onAccountDeletionClicked()
        }

        with(binding.swipeContainer) {
            setColorSchemeColors(context.getColorFromAttr(R.attr.colorOnPrimary))
            setOnRefreshListener {
                // Refreshing only clears the loading flag; it does not fetch data again.
                binding.viewModel?.loading = false
            }
        }
    }

    override fun getToolbarTitle() = context?.getString(R.string.account_title)

    private val token: JsonWebToken?
        get() = JwtUtils.decoded(Token.accessToken)

    private fun toUser(binding: FragmentAccountBinding): UserRegistrationInfo? {
        val position = binding.position.selectedItem?.toString()
        // The selected title text is used as a key into salutations, so text with no mapping makes
        // the result null.
        val value = binding.viewModel?.salutations?.get(binding.titleValue.selectedItem?.toString())
        val firstName = binding.firstNameText.text.toString()
        val lastName = binding.lastNameText.text.toString()
        // If several positions share the selected name, the last one in the list wins.
        val positionId =
            binding.viewModel?.positions?.findLast { it.name == position }?.uuid?.toInt()
        val email = binding.emailText.text.toString()
        val phone = binding.userPhoneText.text.toString()
        var user: UserRegistrationInfo? = null
        val customer = binding.viewModel?.data?.customer

        if (keycloakId != null && value != null && positionId != null && customer != null) {
            user = UserRegistrationInfo(
                keycloakId,
                value,
                firstName,
                lastName,
                positionId.toInt(),
                phone,
                email
            )
            // Replaces the view model's data with the edited user while keeping the existing
            // customer and account manager.
            val data = Customer(user, customer, binding.viewModel?.data?.accountManager)
            binding.viewModel?.data = data
        }
        return user
    }

    private fun animateLogin(successView: FrameLayout) {
        val binding = binding
        // The !! throws if the binding or its view model is missing; while loading, nothing is
        // animated.
        if (!binding?.viewModel?.loading!!) {
            val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
            val slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
            // Example timeline: at 500 ms the banner appears sliding down, at 3000 ms it slides
            // up, and at 3500 ms it is hidden.
            if (login) {
                val handler = Handler()
                handler.postDelayed({
                    successView.apply {
                        visibility = View.VISIBLE
                        startAnimation(slideOutAnimation)
                    }
                }, 500)

                handler.postDelayed({
                    successView.apply {
                        visibility = View.VISIBLE
                        startAnimation(slideInAnimation)
                        handler.postDelayed({
                            visibility = View.GONE
                        }, 500)
                    }
                }, 3000)
                // Cleared so that later adapter calls do not replay the banner.
                login = false
            }
        }
    }

    fun goToFragment(fragment: Fragment, name: String?) {
        // The cast throws if the context is not an AppCompatActivity.
        val fragmentTransaction =
            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.contentFrame, fragment)
            .addToBackStack(name).commit()
    }

    private fun onAccountDeletionClicked() {
        val builder = AlertDialog.Builder(context)
        val alertBinding = PopupSimpleTextBinding.inflate(LayoutInflater.from(context))
        builder.setView(alertBinding.root)

        alertBinding.title.text = context?.getString(R.string.account_deletion_alertTitle)
        alertBinding.content.text = context?.getString(R.string.account_deletion_alertMessage)
        val dialog = builder.show()

        // With a transparent window background, only the inflated popup layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        alertBinding.btnOK.text = context?.getString(R.string.common_ok)

        // Bottom Dialog Button Handling
        alertBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        alertBinding.btnOK.setOnClickListener {
            // Logout clears the session, so it waits until the deletion request has been sent
            // with the user's token.
            viewModel?.deleteAccount { (activity as? FragmentActivity)?.logout() }
            // Dismissed right away, without waiting for the deletion callback.
            dialog.dismiss()
        }
    }

    override fun getLayout() = R.layout.snippet_recycler_view
}
