/*
 * A developer screen whose buttons exercise single features by hand. These are clearing the stored
 * profile, showing the two custom popup layouts and a Material time picker, and rendering a
 * connect program view with one sample entry. Every dialog action just posts a snackbar naming the
 * event through send, and dismisses the dialog where needed. Apart from the profile removal,
 * nothing here writes app state.
 */
package de.lorderix.b2b.fragment

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import androidx.preference.PreferenceManager
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import de.lorderix.b2b.R
import de.lorderix.b2b.component.ConnectProgramView
import de.lorderix.b2b.databinding.FragmentDevBinding
import de.lorderix.b2b.databinding.PopupSimpleInputBinding
import de.lorderix.b2b.databinding.PopupSimpleTextBinding
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.model.StaticText

class DevFragment : BaseFragment<FragmentDevBinding>() {

    companion object {
        private val TAG = StartFragment::class.qualifiedName
    }

    override fun getToolbarTitle() = "Dev"

    override fun getLayout() = R.layout.fragment_dev

    override fun hasToolbarUpArrow() = true

    override fun onBindingCreated(context: Context, binding: FragmentDevBinding) {
        super.onBindingCreated(context, binding)

        binding.btnResetProfile.setOnClickListener {
            // Removes only the profile key from the default shared preferences. apply writes
            // asynchronously, so the change may not be on disk yet when the click handler returns.
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove("profile").apply()
        }

        binding.btnShowSimpleTextPopup.setOnClickListener {
            var alert = AlertDialog.Builder(context)

            val inflater = LayoutInflater.from(context)
            val viewBinding = PopupSimpleTextBinding.inflate(inflater)
            alert.setView(viewBinding.root)

            viewBinding.title.text = "Title"
            viewBinding.content.text = "Content"

            // show() both builds and displays the dialog and returns it, so the window changes
            // below are made on the visible dialog.
            val dialog = alert.show()

            // Clears the default dialog background so only the inflated layout's own drawing is
            // visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.window?.setGravity(Gravity.CENTER)

            // Both buttons post a snackbar naming the action and then dismiss; the dialog yields
            // no other result.
            viewBinding.btnCancel.setOnClickListener {
                send(Message.Snackbar(StaticText("onCancel")))
                dialog.dismiss()
            }
            viewBinding.btnOK.setOnClickListener {
                send(Message.Snackbar(StaticText("onOk")))
                dialog.dismiss()
            }
        }

        // The same steps as the text popup, using the input layout. Neither button reads the
        // entered text.
        binding.btnShowSimpleInputPopup.setOnClickListener {
            var alert = AlertDialog.Builder(context)

            val inflater = LayoutInflater.from(context)
            val viewBinding = PopupSimpleInputBinding.inflate(inflater)
            alert.setView(viewBinding.root)

            viewBinding.title.text = "Title"

            val dialog = alert.show()

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.window?.setGravity(Gravity.CENTER)

            viewBinding.btnCancel.setOnClickListener {
                send(Message.Snackbar(StaticText("onCancel")))
                dialog.dismiss()
            }
            viewBinding.btnOK.setOnClickListener {
                send(Message.Snackbar(StaticText("onOk")))
                dialog.dismiss()
            }
        }

        binding.btnShowTimePicker.setOnClickListener {
            val picker = MaterialTimePicker.Builder()
                .setTitleText("Title")
                .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .build()

            // Confirming and dismissing each post their own snackbar. Because the picker also
            // dismisses itself after the positive button, a confirm shows both messages in turn.
            picker.addOnPositiveButtonClickListener {
                send(Message.Snackbar(StaticText("onPositiveButtonClicked")))
            }
            picker.addOnDismissListener {
                send(Message.Snackbar(StaticText("onDismissed")))
            }
            // Shown through the activity's support fragment manager under TAG.
            picker.show(requireActivity().supportFragmentManager, TAG)
        }

        // Feeds the view a single sample program built from 10 and 20.
        binding.connectProgramView.setPrograms(listOf(ConnectProgramView.Program(10, 20)))
    }


}
