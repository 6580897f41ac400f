/*
 * Shows checklists: a spinner lists the names of the view model's checklists, and a recycler view
 * shows the entries of the one selected. Once the view model exists, a property listener reacts to
 * loading by building the spinner and list adapters, and to currentChecklist by redrawing the
 * list. load() runs only after that listener is registered, so changes it raises are not missed.
 * Picking a spinner item writes its text back to currentChecklist. The options menu sets the
 * account icon by login state and sends clicks to a token refresh, the login screen or the info
 * screen.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import de.lorderix.b2b.BR
import de.lorderix.b2b.R
import de.lorderix.b2b.adapter.ChecklistAdapter
import de.lorderix.b2b.callbacks.RefreshTokenCallback
import de.lorderix.b2b.databinding.FragmentChecklistBinding
import de.lorderix.b2b.misc.DividerItemDeco
import de.lorderix.b2b.user.UserManagerImpl
import de.lorderix.b2b.user.UserReception
import de.lorderix.b2b.viewmodel.ChecklistViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

class ChecklistFragment : ViewModelFragment<ChecklistViewModel, FragmentChecklistBinding>(),
    AdapterView.OnItemSelectedListener, RefreshTokenCallback {

    /**
     * Resolved lazily because a context exists only once the fragment is attached; the !! throws
     * if first used while detached.
     */
    private val mUserManager: UserManagerImpl by lazy {
        UserReception.getUserManager(context!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun createViewModel(context: Context) =
        ChecklistViewModel(context)

    override fun onViewModelCreated(context: Context, viewModel: ChecklistViewModel, binding: FragmentChecklistBinding) {
        super.onViewModelCreated(context, viewModel, binding)

        // The callback reaches the fragment through target and does nothing once its context or
        // binding is gone.
        WeakOnPropertyChangedListener.add(viewModel, this) { target, observable, propertyId ->
            target.getContext()?.let { context ->
                target.binding?.let { binding ->
                    // data-binding property ids of the view model
                    when (propertyId) {
                        // Runs on any change of loading, in either direction. The spinner items
                        // are the keys of checklists, copied into a list in the map's iteration
                        // order.
                        BR.loading -> {
                            binding.spinner.adapter = ArrayAdapter<String>(
                                context,
                                R.layout.list_item_checklists,
                                ArrayList(observable.checklists.keys)
                            )
                            // Selections then reach onItemSelected, which updates currentChecklist
                            // and so triggers the branch below.
                            binding.spinner.onItemSelectedListener = target
                            binding.recyclerView.adapter = ChecklistAdapter(context, observable)
                            val itemDecoration = DividerItemDeco(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.gray_light_4,
                                    null
                                )
                            )
                            // Inserted at index 0, ahead of any other decoration on the list.
                            binding.recyclerView.addItemDecoration(itemDecoration, 0)
                        }

                        BR.currentChecklist -> {
                            // The adapter was given the view model itself, so a full refresh is
                            // enough to show the newly chosen checklist.
                            binding.recyclerView.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        viewModel.load()
    }

    override fun getToolbarTitle(): CharSequence? = context?.getString(R.string.checklist_title)

    override fun onNothingSelected(parent: AdapterView<*>?) {}
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The row text is used as the checklist name, matching the keys given to the spinner; a
        // row that is not a TextView yields the string "null".
        viewModel?.currentChecklist = (view as? TextView)?.text.toString()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Cleared first so that inflating the main menu does not add to items already present.
        menu.clear()
        inflater.inflate(R.menu.main, menu)
        if (mUserManager.isLoggedIn())
            menu.findItem(R.id.action_account).setIcon(context?.getDrawable(R.drawable.ic_account_circle))
        else menu.findItem(R.id.action_account).setIcon(context?.getDrawable(R.drawable.ic_account_circle_not_logged_in))

        // Logged-in users trigger refreshToken and others go to LoginFragment; returning true
        // marks the click as handled.
        menu.findItem(R.id.action_account)?.setOnMenuItemClickListener {
            if (mUserManager.isLoggedIn())
                refreshToken()
            else
                goToFragment(LoginFragment())

            return@setOnMenuItemClickListener true
        }

        // Logs the info_open event before navigating; the !! throws if the fragment has lost its
        // context.
        menu.findItem(R.id.action_info)?.setOnMenuItemClickListener {
            logEvent(
                context?.getString(R.string.info_open)!!
            )

            goToFragment(InfoFragment())

            return@setOnMenuItemClickListener true
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Replaces the content frame and adds to the back stack, so Back returns here; the cast throws
     * if the context is not an AppCompatActivity.
     */
    override fun goToFragment(fragment: Fragment) {
        (context as AppCompatActivity).supportFragmentManager
            .beginTransaction()
            .replace(R.id.contentFrame, fragment)
            .addToBackStack(null)
            .commit()
    }

    @LayoutRes
    override fun getLayout(): Int = R.layout.fragment_checklist

    override fun getViewModelClass(): Class<ChecklistViewModel> = ChecklistViewModel::class.java
}
