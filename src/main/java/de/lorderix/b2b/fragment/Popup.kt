/*
 * Shows a modal dialog with a title, body text and an OK button that closes it. showPopup puts
 * both strings into the fragment's arguments under the TITLE and BODY keys, and Popup reads them
 * back when it inflates its layout. The dialog window's default background is cleared before the
 * layout is inflated.
 */
package de.lorderix.b2b.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import de.lorderix.b2b.R

fun showPopup(activity: FragmentActivity, title: String, body: String) {
    val args = Bundle().apply {
        putString(Popup.BODY, body)
        putString(Popup.TITLE, title)
    }
    // Because the text travels in the arguments Bundle, the framework can restore it when it
    // recreates the dialog; the null tag means it cannot be found later by tag.
    Popup().apply {
        arguments = args
    }.show(activity.supportFragmentManager, null)
}

class Popup : DialogFragment() {

    companion object {
        const val TITLE = "TITLE"
        const val BODY = "BODY"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return inflater.inflate(
            R.layout.fragment_popup,
            container,
            false
        ).apply {
            findViewById<TextView>(R.id.btnOk)!!.setOnClickListener {
                dismiss()
            }

            // A missing arguments Bundle or a missing key shows empty text rather than the string
            // "null".
            findViewById<TextView>(R.id.tvContent)!!.text = arguments?.getString(BODY) ?: ""
            findViewById<TextView>(R.id.tvTitle)!!.text = arguments?.getString(TITLE) ?: ""
        }
    }

}
