/*
 * Resolves an Android string resource once localize receives a Context.
 */
package de.lorderix.b2b.model

import android.content.Context

class ResourceText(
    val resId: Int,
    vararg formatArgs: Any
) : Localizable {

    private val formatArgs: Array<out Any> = formatArgs

    override fun localize(context: Context): String {
        // With arguments, ResourceText(id, 3) formats 3 into the string, and otherwise plain
        // getString(resId) is used.
        return if (formatArgs.isNotEmpty()) {
            context.getString(resId, *formatArgs)
        } else {
            context.getString(resId)
        }
    }
}
