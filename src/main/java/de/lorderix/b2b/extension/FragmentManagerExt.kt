package de.lorderix.b2b.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.instantiate(className: String): Fragment {
    // The fragment is created by the manager's fragment factory from the class name, loaded
    // through the system class loader.
    val classLoader = ClassLoader.getSystemClassLoader()

    return fragmentFactory.instantiate(classLoader, className)
}
