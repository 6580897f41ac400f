/*
 * Base for list view models that adds change-notifying, bindable properties for the item count and
 * the empty-list text.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.databinding.Bindable

import de.lorderix.b2b.extension.notifying

abstract class ListViewModel(context: Context) : BaseViewModel(context) {

    @get:Bindable
    var count: Int by notifying(0)

    @get:Bindable
    var emptyText: String by notifying("")
}
