/*
 * A clickable, vertical LinearLayout that inflates a label and implements Checkable, so it can be
 * toggled like a checkbox. Its initial text, checked state, background and text color come from
 * XML attributes in init. Each real change through setChecked is pushed to any Checkable children
 * and announced to registered listeners. The change also shows in the drawable state by adding
 * state_checked, so selectors on the background or text colors can react.
 */
package de.lorderix.b2b.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.ViewCheckableButtonBinding

class CheckableButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Checkable {

    /**
     * Inflates with this view as parent, so the label becomes a child of the button.
     */
    private val binding: ViewCheckableButtonBinding =
        ViewCheckableButtonBinding.inflate(LayoutInflater.from(context), this)

    private var checked : Boolean = false

    var text: CharSequence
        get() {
            return binding.label.getText()
        }
        set(value) {
            binding.label.setText(value)
        }

    private val listeners: MutableList<OnCheckedChangeListener> = mutableListOf()

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: View?, isChecked: Boolean)
    }

    fun addOnCheckChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        listeners.add(onCheckedChangeListener)
    }

    fun removeOnCheckChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        listeners.remove(onCheckedChangeListener)
    }


    fun setTextColor(colors: ColorStateList?) {
        binding.label.setTextColor(colors);
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        setChecked(!checked)
    }

    override fun setChecked(checked: Boolean) {
        // This guard makes repeated calls with the same value no-ops, so listeners fire only on
        // real changes.
        if (this.checked != checked) {
            this.checked = checked

            children.filter { it is Checkable }.forEach { (it as Checkable).isChecked =
                (checked)
            }

            for (listener in listeners) {
                listener.onCheckedChanged(this, this.checked)
            }
            // Rebuilds the drawable state so that onCreateDrawableState adds or drops
            // state_checked.
            refreshDrawableState()
        }
    }


    init {
        // styleable indices: 0 background, 1 checked, 2 text, 3 text color
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CheckableButton, 0, 0)
        val textColorResId: Int
        binding.label.text = array.getText(2)
        // This runs setChecked before any listener can be registered, so only children and
        // drawable state are updated. The fallback is the current value, false.
        isChecked = array.getBoolean(1, isChecked)
        background = array.getDrawable(0)
        // A resource id of 0 means the attribute is absent, so the label keeps its default color.
        textColorResId = array.getResourceId(3, 0)
        if (textColorResId != 0) {
            setTextColor(ContextCompat.getColorStateList(context, textColorResId))
        }
        array.recycle()

        orientation = VERTICAL
        this.isClickable = true
        this.isFocusable = true
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot so that state_checked can be merged in without overflow.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

}
