package de.lorderix.b2b.fragment

import android.content.Context
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.Observer
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.databinding.FragmentConnectDeviceDetailsBinding
import de.lorderix.b2b.databinding.PopupConnectTemperatureBinding
import de.lorderix.b2b.extension.findIdIdentifier
import de.lorderix.b2b.model.LayoutItem
import de.lorderix.b2b.viewmodel.ConnectViewModel
import kotlin.jvm.internal.Ref

/**
 * Confirming the connection error popup loads the device again with a forced reconnect, using the
 * service and peripheral the fragment resumes with.
 */
internal class ConnectionErrorConfirm(
    private val viewModel: ConnectViewModel,
    private val fragment: ConnectDetailsFragment
) : () -> Unit {
    override fun invoke() {
        viewModel.loadDevice(
            (fragment.activity as? FragmentActivity)?.velnovikService,
            fragment.arguments?.getParcelable(ConnectDetailsFragment.EXTRAS_VELNOVIK_PERIPHERAL),
            true
        )
    }
}

/**
 * Cancelling the connection error popup leaves the details screen the way the back button does,
 * which unloads the device first.
 */
internal class ConnectionErrorCancel(private val fragment: ConnectDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}

/**
 * Shows the command buttons the device layout names in its details bottom bar (keys are view id
 * names such as "btnOpen") and hides the others.
 */
internal class DetailsBottomBar(
    private val context: Context,
    private val binding: FragmentConnectDeviceDetailsBinding
) : Observer<List<LayoutItem>?> {
    override fun onChanged(value: List<LayoutItem>?) {
        val ids = value.orEmpty().map { context.findIdIdentifier(it.key) }
        listOf(binding.btnOpen, binding.btnClose, binding.btnClean, binding.btnReport).forEach {
            it.visibility = if (it.id in ids) View.VISIBLE else View.GONE
        }
    }
}

/**
 * Shows the latest device temperature in the temperature popup; 0 or below counts as no
 * measurement.
 */
internal class TemperatureObserver(
    private val binding: PopupConnectTemperatureBinding,
    private val context: Context
) : Observer<Int> {
    override fun onChanged(value: Int) {
        binding.content.text = if (value > 0) {
            context.getString(R.string.connect_temperature_value, value)
        } else {
            context.getString(R.string.connect_temperature_notAvailable)
        }
    }
}

/**
 * Writes the selected spinner position into [index].
 */
internal class ReportClassSelectedListener(private val index: Ref.IntRef) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        index.element = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
