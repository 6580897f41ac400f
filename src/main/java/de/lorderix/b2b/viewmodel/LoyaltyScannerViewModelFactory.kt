package de.lorderix.b2b.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient

class LoyaltyScannerViewModelFactory(private val context: Context,private val locationClient: FusedLocationProviderClient) :
    ViewModelProvider.Factory {

    /**
     * Creates a new instance of the given `Class`.
     *
     * @param modelClass a `Class` whose instance is requested
     * @param T          The type parameter for the ViewModel.
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when a supertype such as ViewModel is requested, since this class is
        // assignable to it.
        if (modelClass.isAssignableFrom(LoyaltyScannerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoyaltyScannerViewModel(context,locationClient) as T
        }
        // Any unrelated class is rejected here rather than returning a wrong type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
