/*
 * Shows one incomplete loyalty scan passed in through the fragment arguments and draws its barcode
 * string as a QR image. The user can then ask the caller to delete or retry that scan. Each button
 * puts the scan's barcode and an action constant from LoyaltyFragment into a result Intent, sets
 * RESULT_OK on the hosting activity and finishes it, so LoyaltyFragment.onActivityResult receives
 * the choice.
 */
package de.lorderix.b2b.fragment

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import de.lorderix.b2b.R
import de.lorderix.b2b.boxmodel.IncompleteScan
import de.lorderix.b2b.databinding.FragmentLoyaltyDetailsIncompleteBinding

class LoyaltyDetailsIncompleteFragment : BaseFragment<FragmentLoyaltyDetailsIncompleteBinding>() {

    var barcode: String? = null
    var action: String? = null

    override fun getLayout() = R.layout.fragment_loyalty_details_incomplete

    override fun getToolbarTitle() = context?.getString(R.string.loyalty_details_title)

    override fun hasToolbarUpArrow() = true

    override fun onBindingCreated(context: Context, binding: FragmentLoyaltyDetailsIncompleteBinding) {
        super.onBindingCreated(context, binding)

        (arguments?.getSerializable(ARG_INCOMPLETE_ITEM) as? IncompleteScan) ?.let { scan ->
            binding.incompleteScan = scan

            val barcodeEncoder = BarcodeEncoder()
            // The QR bitmap is 512 by 512 pixels. If the argument is missing or is not an
            // IncompleteScan, this whole block is skipped, so no image, data binding or button
            // handlers are set.
            val bitmap = barcodeEncoder.encodeBitmap(scan.barcode, BarcodeFormat.QR_CODE, 512, 512)
            binding.ivBarcode.setImageBitmap(bitmap)

            binding.btnDelete.setOnClickListener {
                val intent = Intent().apply {
                    putExtra(LoyaltyFragment.BARCODE, scan.barcode)
                    putExtra(LoyaltyFragment.ACTION, LoyaltyFragment.DELETE_ACTION)
                }

                activity?.setResult(RESULT_OK, intent)
                activity?.finish()
            }

            binding.btnRetry.setOnClickListener {
                val intent = Intent().apply {
                    putExtra(LoyaltyFragment.BARCODE, scan.barcode)
                    putExtra(LoyaltyFragment.ACTION, LoyaltyFragment.RETRY_ACTION)
                }

                activity?.setResult(RESULT_OK, intent)
                activity?.finish()
            }
        }
    }

    companion object {
        const val ARG_INCOMPLETE_ITEM = "argIncompleteItem"
    }
}
