/*
 * Maps a value item to its parameter key, returned as a CharSequence.
 */
package de.lorderix.b2b.viewmodel

import de.lorderix.b2b.model.ConnectListItem

private object ConnectViewModelSaveConfigsKeyOne : (ConnectListItem.Value<*>) -> CharSequence  {
    override fun invoke(it: ConnectListItem.Value<*>): CharSequence = it.parameter.key
}
