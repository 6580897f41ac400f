/*
 * Shows peripheral rows plus header and empty-state rows in a RecyclerView through data binding.
 * getItemViewType maps each ConnectDevicesListItem subtype to a layout id, onCreateViewHolder
 * inflates that id, and onBindViewHolder casts the binding back to the matching generated class,
 * so all three mappings must change together. Device rows observe the item's identifying LiveData
 * under the given lifecycle owner. The adapter keeps one subscription per binding, so a recycled
 * row drops its old one. DiffCallback decides which list changes cause a rebind.
 */
package de.lorderix.b2b.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemConnectDeviceBinding
import de.lorderix.b2b.databinding.ListItemConnectDeviceHeaderBinding
import de.lorderix.b2b.databinding.ViewEmptyTextBinding
import de.lorderix.b2b.extension.address
import de.lorderix.b2b.extension.findString
import de.lorderix.b2b.misc.getPowersOf2
import de.lorderix.b2b.model.ConnectDevicesListItem
import fi.velnovik.taelekblelibrary.VelnovikPeripheral
import java.util.WeakHashMap

class ConnectDevicesAdapter(private val context: Context, private val lifecycleOwner: LifecycleOwner) :
    ListAdapter<ConnectDevicesListItem, DataBindingViewHolder<ViewDataBinding>>(DIFF_CALLBACK) {

    companion object {
        private val TAG = ConnectDevicesAdapter::class.qualifiedName
        private val DIFF_CALLBACK = DiffCallback()
    }

    /**
     * Both listeners are read when a button is tapped, not when the row is bound, so setting them
     * later still takes effect; a null listener makes the tap do nothing.
     */
    var identifyClickListener: ((device: VelnovikPeripheral) -> Unit)? = null
    var showDeviceClickListener: ((device: VelnovikPeripheral) -> Unit)? = null

    /**
     * Maps each device-row binding to the LiveData it observes and the observer it uses, so that
     * pair can be detached on rebind; weak keys let an entry disappear once its binding is no
     * longer referenced.
     */
    private val identifyingObservers =
        WeakHashMap<ListItemConnectDeviceBinding, Pair<LiveData<Boolean>, Observer<Boolean>>>()

    /**
     * The returned layout id is also the view type; any item that is neither Device nor NoItems is
     * treated as a header.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ConnectDevicesListItem.Device -> R.layout.list_item_connect_device
            is ConnectDevicesListItem.NoItems -> R.layout.view_empty_text
            else -> R.layout.list_item_connect_device_header
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        when (val item = getItem(position)) {
            is ConnectDevicesListItem.Device -> {
                val device = item.device
                val binding = holder.viewDataBinding as ListItemConnectDeviceBinding

                binding.tvDeviceName.text = item.getLocalizedName(context)
                binding.tvSerialNumber.text = device.location
                // A null battery level leaves the text empty; otherwise toInt drops any fraction,
                // so a level of 87.6 shows as "87%" followed by the charge string.
                binding.tvBatteryRest.text =
                    device.batteryLevel?.let { "${it.toInt()}% ${context.getString(R.string.connect_charge)}" }.orEmpty()

                // The chip is hidden first because views are recycled. A null error code counts as
                // 0, and only a positive code shows the chip. The chip text is one string per
                // value from getPowersOf2, each looked up by resource name and joined with the
                // default ", " separator.
                binding.chError.visibility = View.GONE
                if ((device.errorCode ?: 0) > 0) {
                    binding.chError.text = getPowersOf2(device.errorCode!!).joinToString {
                        context.findString("connect_sensorErrorFlag_$it")
                    }
                    binding.chError.visibility = View.VISIBLE
                }
                binding.pBIdentify.visibility = View.GONE
                // Detach the observer left by this binding's previous item before observing the
                // new one; otherwise the old item's updates would keep toggling this row's
                // progress bar.
                identifyingObservers.remove(binding)?.let { (liveData, observer) -> liveData.removeObserver(observer) }
                val identifyingObserver = Observer<Boolean> {
                    binding.pBIdentify.visibility = if (it) View.VISIBLE else View.GONE
                }
                item.identifying.observe(lifecycleOwner, identifyingObserver)
                identifyingObservers[binding] = item.identifying to identifyingObserver

                // The listeners capture the current item and are replaced on every bind, so a
                // recycled row always reports its present device.
                binding.btnIdentify.setOnClickListener {
                    identifyClickListener?.invoke(item.device)
                }
                binding.btnShowDeviceDetails.setOnClickListener {
                    showDeviceClickListener?.invoke(item.device)
                }
            }
            is ConnectDevicesListItem.NoItems -> {
                val binding = holder.viewDataBinding as ViewEmptyTextBinding
                binding.textView4.text = context.getString(item.text)
            }
            is ConnectDevicesListItem.Header -> {
                val binding = holder.viewDataBinding as ListItemConnectDeviceHeaderBinding
                binding.tvHeader.text = context.getString(item.text)
                binding.progressBar.visibility = if (item.scanning) View.VISIBLE else View.GONE
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ConnectDevicesListItem>() {
        override fun areItemsTheSame(oldItem: ConnectDevicesListItem, newItem: ConnectDevicesListItem): Boolean {
            // Two devices are the same row when their addresses match; any other pair is the same
            // row when both items have the same subtype, such as an old and a new Header.
            return if (oldItem is ConnectDevicesListItem.Device && newItem is ConnectDevicesListItem.Device) {
                oldItem.device.address == newItem.device.address
            } else {
                oldItem::class == newItem::class
            }
        }

        override fun areContentsTheSame(oldItem: ConnectDevicesListItem, newItem: ConnectDevicesListItem): Boolean {
            // A device row counts as unchanged when its error code and battery level match, so a
            // change in any other field alone does not rebind it; other items compare with equals.
            return if (oldItem is ConnectDevicesListItem.Device && newItem is ConnectDevicesListItem.Device) {
                oldItem.device.errorCode == newItem.device.errorCode &&
                    oldItem.device.batteryLevel == newItem.device.batteryLevel
            } else {
                oldItem == newItem
            }
        }
    }
}
