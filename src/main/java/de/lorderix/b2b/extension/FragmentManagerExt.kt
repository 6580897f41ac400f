package de.lorderix.b2b.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.instantiate(className: String): Fragment {
    // The fragment is created by the manager's fragment factory from the class name, loaded
    // through the app's class loader.
    val classLoader = Fragment::class.java.classLoader

    return fragmentFactory.instantiate(classLoader, className)
}
