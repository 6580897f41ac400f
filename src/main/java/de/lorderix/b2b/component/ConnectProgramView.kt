/*
 * Edits up to three programs, each a pair of flow and break durations shown as buttons with text
 * such as "45s". Every change is reported to a listener as (value index, seconds), with flow at 2
 * * row and break at 2 * row + 1. Tapping a duration button selects it and loads its seconds into
 * one shared text field. Pressing Done parses that field in seconds or minutes, writes the result
 * back to the button, notifies the listener and recomputes the total label. The button text is the
 * stored state, and totals, re-indexing and editing all re-parse it through parseDuration.
 */
package de.lorderix.b2b.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.children
import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.ListItemConnectProgramBinding
import de.lorderix.b2b.databinding.ViewConnectProgramsBinding
import de.lorderix.b2b.extension.hideKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.apache.commons.lang3.time.DurationFormatUtils
import kotlin.math.ceil
import kotlin.time.Duration

class ConnectProgramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Durations in seconds for one row; addProgram writes them straight into the button text
     * without a range check.
     */
    data class Program(
        val flowDurationInSec: Int,
        val breakDurationInSec: Int,
    ) {}

    private var listener: ProgramChangedListener? = null

    interface ProgramChangedListener {
        /**
         * The value index is the slot described above, and a duration of 0 is sent for a slot that
         * no longer has a row.
         */
        fun onChanged(valueIndex: Int, durationInSec: Int)
    }

    private val binding: ViewConnectProgramsBinding
    /**
     * Click handlers run as coroutines on the main dispatcher; holding this lock means one click's
     * select or deselect pass finishes before the next one starts.
     */
    private val mutex = Mutex()
    /**
     * The button whose duration the text field is editing; it is null whenever the input controls
     * are disabled.
     */
    private var selectedButton: CheckableButton? = null

    init {
        binding = ViewConnectProgramsBinding.inflate(LayoutInflater.from(context), this, true)
        // The value is committed before disableDurationInput runs, because onDurationInput still
        // needs selectedButton and the unit toggle, and disabling clears both the selection and
        // the field.
        binding.tieDuration.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    onDurationInput(v.text.toString())
                    disableDurationInput()
                    v.hideKeyboard()
                    true
                }
                else -> {
                    false
                }
            }
        }
        // Rescales the typed number when the unit changes and rounds up. For example, 2 minutes
        // becomes ceil(2 * 60) = 120 seconds, and 90 seconds becomes ceil(1.5) = 2 minutes, so
        // switching back gives 120 rather than 90. Text that is empty or not numeric only shows a
        // toast.
        binding.tgSecMin.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                binding.tieDuration.text.toString().toFloatOrNull()?.let {
                    when (checkedId) {
                        binding.btnSeconds.id -> {
                            binding.tieDuration.setText(String.format("%d", ceil(it * 60).toInt()))
                        }
                        binding.btnMinutes.id -> {
                            binding.tieDuration.setText(String.format("%d", ceil(it / 60).toInt()))
                        }
                    }
                } ?: run {
                    Log.w(TAG, "Conversion failed")
                    Toast.makeText(
                        context,
                        context.getString(R.string.connect_conversion_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // The view starts with no selection and with the field and unit toggle disabled.
        disableDurationInput()
    }

    fun setProgramChangedListener(programChangedListener: ProgramChangedListener?) {
        listener = programChangedListener
    }

    fun setPrograms(programs: List<Program>) {
        // Any open edit is closed before the rows it belongs to are removed.
        disableDurationInput()
        val oldCount = binding.llPrograms.childCount
        binding.llPrograms.removeAllViews()
        programs.forEach { addProgram(it) }
        // Slots that existed before but have no row now are reported as 0. For example, going from
        // 3 rows to 1 sends index 2 through 5 with 0, after addProgram has reported slots 0 and 1.
        for (i in 2 * binding.llPrograms.childCount until 2 * oldCount) listener?.onChanged(i, 0)
    }

    private fun addProgram(program: Program) {
        val count = binding.llPrograms.childCount
        // Programs beyond the third are not added; each one only logs and shows a toast.
        if (count < MAX_PROGRAM_COUNT) {
            // Each program occupies two value slots: flow at 2 * position, break right after it
            val flowValueIndex = 2 * count
            val breakValueIndex = flowValueIndex + 1
            val itemBinding = ListItemConnectProgramBinding.inflate(
                LayoutInflater.from(context), this, false
            )
            val itemView = itemBinding.root
            binding.llPrograms.addView(itemView)
            // Only the first row gets the add action, and it always appends DEFAULT_PROGRAM, which
            // is 3 s of flow and 1 s of break.
            if (count == 0) {
                itemBinding.ibAction.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_add_circle_blue
                    )
                )
                itemBinding.ibAction.contentDescription =
                    context.getString(R.string.connect_add_program)
                itemBinding.ibAction.setOnClickListener {
                    addProgram(DEFAULT_PROGRAM)
                }
            } else {
                itemBinding.ibAction.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_delete_blue
                    )
                )
                itemBinding.ibAction.contentDescription =
                    context.getString(R.string.connect_remove_program)
                itemBinding.ibAction.setOnClickListener {
                    // If the row being removed holds the selected button, input is closed first so
                    // the field does not keep editing a button that has left the layout.
                    if (selectedButton == itemBinding.btnFlow || selectedButton == itemBinding.btnBreak) {
                        disableDurationInput()
                    }
                    binding.llPrograms.removeView(itemView)
                    updateTotalLabel()
                    // The rows below move up, so the last row's slots become free; they are
                    // reported as 0 before the remaining rows report under their new indexes.
                    listener?.onChanged(2 * binding.llPrograms.childCount, 0)
                    listener?.onChanged(2 * binding.llPrograms.childCount + 1, 0)
                    // Re-index the remaining programs and report their durations again
                    binding.llPrograms.children.filterIsInstance<ViewGroup>().forEachIndexed { poi, programView ->
                        val poFlowValueIndex = 2 * poi
                        val poBreakValueIndex = poFlowValueIndex + 1
                        programView.children.filterIsInstance<CheckableButton>().forEach {
                            // Durations are read back from the button text, so "45s" is reported
                            // as 45.
                            val duration = parseDuration(it.text.toString()).inWholeSeconds.toInt()
                            when (it.id) {
                                R.id.btnFlow -> {
                                    // The tag must follow the new position because onDurationInput
                                    // uses it as the listener index.
                                    it.tag = poFlowValueIndex
                                    listener?.onChanged(poFlowValueIndex, duration)
                                }
                                R.id.btnBreak -> {
                                    it.tag = poBreakValueIndex
                                    listener?.onChanged(poBreakValueIndex, duration)
                                }
                            }
                        }
                    }
                }
            }
            // The tag stores the slot index that onDurationInput later passes to the listener.
            itemBinding.btnFlow.tag = flowValueIndex
            // The "Ns" format is what parseDuration and updateTotalLabel expect to read back.
            itemBinding.btnFlow.text = "${program.flowDurationInSec}s"
            itemBinding.btnFlow.setOnClickListener {
                onDurationButtonClicked(itemBinding.btnFlow)
            }
            listener?.onChanged(flowValueIndex, program.flowDurationInSec)
            itemBinding.btnBreak.tag = breakValueIndex
            itemBinding.btnBreak.text = "${program.breakDurationInSec}s"
            itemBinding.btnBreak.setOnClickListener {
                onDurationButtonClicked(itemBinding.btnBreak)
            }
            listener?.onChanged(breakValueIndex, program.breakDurationInSec)
            updateTotalLabel()
        } else {
            val message = context.getString(R.string.connect_max_programs, MAX_PROGRAM_COUNT)
            Log.w(TAG, message)
            Toast.makeText(
                context,
                message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onDurationButtonClicked(view: CheckableButton) {
        GlobalScope.launch(Dispatchers.Main) {
            mutex.withLock {
                // Tapping the already selected button closes the input. Tapping any other button
                // selects it and clears the selection flag on every other duration button in all
                // rows.
                if (!view.isSelected) {
                    view.isSelected = true
                    selectedButton = view
                    binding.llPrograms.children.filterIsInstance<ViewGroup>().forEach {
                        it.children.filterIsInstance<CheckableButton>().forEach {
                            if (it != view) {
                                it.isSelected = false
                            }
                        }
                    }
                    val seconds = parseDuration(view.text.toString())
                        .inWholeSeconds
                        .toString()
                    binding.tieDuration.setText(seconds)
                    // The shown value is in seconds, so the toggle goes back to seconds; that
                    // switch converts the field, so the seconds are written again afterwards.
                    binding.tgSecMin.check(binding.btnSeconds.id)
                    binding.tieDuration.setText(seconds)
                    // The text field and both unit buttons are only editable while a button is
                    // selected.
                    binding.tilDuration.isEnabled = true
                    binding.tgSecMin.isEnabled = true
                    binding.btnSeconds.isEnabled = true
                    binding.btnMinutes.isEnabled = true
                } else {
                    disableDurationInput()
                }
            }
        }
    }

    /**
     * Duration.parse accepts text such as "90s" or "2m" and throws on malformed text. The result
     * must also fall within 0 to 1800 seconds inclusive, or an exception is thrown.
     */
    private fun parseDuration(input: String): Duration = Duration.parse(input).apply {
        when {
            inWholeSeconds < MIN_DURATION_IN_SECS -> {
                throw Exception("Duration too less. Min value: $MIN_DURATION_IN_SECS")
            }
            inWholeSeconds > MAX_DURATION_IN_SECS -> {
                throw Exception("Duration too large. Max value: $MAX_DURATION_IN_SECS")
            }
        }
    }

    private fun disableDurationInput() {
        // Deselects the button, drops the reference, clears the field and locks the input
        // controls.
        selectedButton?.isSelected = false
        selectedButton = null
        binding.tieDuration.text?.clear()
        binding.tilDuration.isEnabled = false
        binding.tgSecMin.isEnabled = false
        binding.btnSeconds.isEnabled = false
        binding.btnMinutes.isEnabled = false
    }

    private fun onDurationInput(input: String) {
        selectedButton?.also { button ->
            val value = input + if (binding.tgSecMin.checkedButtonId == binding.btnSeconds.id) "s" else "m"
            val oldValue = button.text
            try {
                // This is a plain text comparison. Typing "120" in seconds for a button showing
                // "120s" is skipped, while "2m" for the same button is parsed and reported again.
                if (value != oldValue) {
                    val duration = parseDuration(value).inWholeSeconds
                    button.text = "${duration}s"
                    listener?.onChanged(button.tag as Int, duration.toInt())
                    binding.tilDuration.error = null
                    updateTotalLabel()
                }
            } catch (ex: Exception) {
                Log.e(TAG, "Invalid duration at input: $value", ex)
                binding.tilDuration.error = context.getString(R.string.connect_invalid_duration)
            }
        }
    }

    private fun updateTotalLabel() {
        // Sums every duration button in every row. A button whose text fails to parse is logged
        // and left out of the sum rather than stopping the total.
        var totalDuration = 0L
        binding.llPrograms.children.filterIsInstance<ViewGroup>().forEach {
            it.children.filterIsInstance<CheckableButton>().forEach {
                val value = it.text.toString()
                try {
                    totalDuration += parseDuration(value).inWholeSeconds
                } catch (ex: Exception) {
                    Log.e(TAG, "Invalid duration at total calculation: $value", ex)
                }
            }
        }
        // Seconds are converted to milliseconds and written as words, with leading and trailing
        // zero units suppressed; for example, 240 s gives "4 minutes".
        binding.tvDuration.text = DurationFormatUtils.formatDurationWords(totalDuration * 1000, true, true)
    }

    companion object {
        private val TAG = ConnectProgramView::class.java.simpleName
        private const val MIN_DURATION_IN_SECS = 0
        /**
         * 30 minutes, which is 1800 seconds, is the largest duration accepted for any single
         * button.
         */
        private const val MAX_DURATION_IN_SECS = 30 * 60
        private const val MAX_PROGRAM_COUNT = 3
        private val DEFAULT_PROGRAM = Program(3, 1)
    }
}
