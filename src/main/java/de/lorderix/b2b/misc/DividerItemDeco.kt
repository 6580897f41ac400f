/*
 * Draws a 1dp horizontal divider over the list content, beneath each row. It runs from the padding
 * (in dp) at the left edge to the list's full width. The drawDivider lambda can skip rows by
 * adapter position.
 */
package de.lorderix.b2b.misc

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.extension.dp

class DividerItemDeco(
    @ColorInt color: Int,
    padding: Int = 12,
    private val drawDivider: (index: Int) -> Boolean = { _ -> true}
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        this.color = color
        strokeWidth = 1f.dp()
    }

    private val padding = padding.dp()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        val padding = padding.toFloat()
        val right = parent.width.toFloat()
        // The last attached child is skipped, and the position check below also skips the
        // adapter's final item. Only rows with a DataBindingViewHolder get a line.
        for (i in 0 until parent.childCount - 1) {
            parent.getChildAt(i).let { child ->
                (parent.getChildViewHolder(child) as? DataBindingViewHolder<*>)?.let { vh ->
                    if ((vh.adapterPosition < ((adapter?.itemCount ?: 0) - 1)) && drawDivider(vh.adapterPosition)) {
                        // The line sits at the child's bottom plus its bottom margin, e.g. bottom
                        // 200px with margin 8px puts it at y = 208.
                        val y =
                            (child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin).toFloat()
                        c.drawLine(padding, y, right, y, paint)
                    }
                }
            }
        }
    }
}
