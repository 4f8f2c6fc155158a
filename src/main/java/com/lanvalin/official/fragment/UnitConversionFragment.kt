/*
 * Runs a three-tab unit converter (weight, length, line) with four numeric fields, where typing
 * into one field fills the others by multiplying with fixed factors and rounding to two decimals.
 * Each field's TextWatcher sets the shared ignoreChange flag before writing the sibling fields, so
 * their watchers return early, and clears it afterwards. currentState chooses which factor set
 * applies. Switching tabs first saves the visible text into that tab's values array, then restores
 * the target tab's array with the watchers muted. In the line tab a fifth field holds a divisor
 * read by the calculateLineFor* helpers, and in the weight tab ounce values are shown as fractions
 * and bracketed by the pound labels.
 */
package com.lanvalin.official.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvalin.official.R
import com.lanvalin.official.databinding.FragmentUnitConversionBinding
import com.lanvalin.official.utils.AnalyticsHelper
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Holds per-tab field text and UI flags as plain fields, so they last as long as the fragment
 * instance, while everything reached through binding exists only between onCreateView and
 * onDestroyView.
 */
class UnitConversionFragment: BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws a
     * NullPointerException outside that window, so listeners must only run while the view exists.
     */
    private var _binding: FragmentUnitConversionBinding? = null
    private val binding get() = _binding!!
    /**
     * Whether the fifth-field row is open in the line tab. The expander click flips it, and
     * setupForLine reads it so the row comes back in the same state after switching tabs.
     */
    var expanded = false
    /**
     * Re-entry guard shared by all five TextWatchers and loadEditTexts. A watcher that finds it
     * true returns at once, so fields written by code do not trigger another round of conversion.
     */
    var ignoreChange = false
    /**
     * Also picks which values array saveEditTexts writes to, so it must still hold the old tab
     * when saveEditTexts runs.
     */
    var currentState = 1 // 1 for weight, 2 for length, 3 for line
    /**
     * True while the PE button is selected. On focus loss it decides whether an emptied fifth
     * field is refilled with "16.0" or "4.0", and the focus listener uses it to pick which
     * coefficient field to store.
     */
    var peState = true
    /**
     * Starts at the same value setupForPe writes into the fifth field. When the fifth field gains
     * focus holding a nonzero number and peState is true, that number is written here.
     */
    var peCoefficient = 16.0
    var nylonCoefficient = 4.0
    /**
     * Set to 1–4 when the matching field gains focus. The fifth field's watcher reruns the line
     * calculation for 1–3 only, so with 4 a coefficient edit recomputes nothing.
     */
    var lastFocused = 1
    /**
     * Saved text of fields one to four for the weight tab, in indexes 0–3. The arrays start empty,
     * so the first visit to a tab shows blank fields.
     */
    var values1 = arrayOf("", "", "", "")
    var values2 = arrayOf("", "", "", "")
    var values3 = arrayOf("", "", "", "")

    /**
     * Checks weight and length first, then PE, then line. Because peButton keeps its selection
     * across tabs, the line tab reports tabs[2] while PE is chosen and tabs[3] only when nylon is
     * chosen. The string array needs at least four entries.
     */
    private fun currentTabNameForAnalytics(): String {
        val tabs = resources.getStringArray(R.array.analytics_tool_tab)
        return when {
            binding.weightButton.isSelected -> tabs[0]
            binding.lengthButton.isSelected -> tabs[1]
            binding.peButton.isSelected -> tabs[2]
            binding.lineButton.isSelected -> tabs[3]
            else -> ""
        }
    }

    /**
     * Drops the binding once the view is gone so the fragment stops referencing the destroyed view
     * tree; any binding access after this throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The initial selection matches the field defaults currentState = 1 and peState = true.
        _binding = FragmentUnitConversionBinding.inflate(inflater)
        binding.weightButton.isSelected = true
        setupForWeight()
        binding.peButton.isSelected = true
        // Runs before any TextWatcher is attached, so writing "16.0" into the fifth field here
        // starts no calculation.
        setupForPe()
        // Each tab handler runs in a fixed order: clear the tab buttons, mark this one, save the
        // visible fields under the still-old currentState, load this tab's saved text with the
        // watchers muted, relabel, and only then update currentState. Updating currentState before
        // saveEditTexts would store the old tab's text in the new tab's array.
        binding.weightButton.setOnClickListener {
            clearButtonSelection()
            binding.weightButton.isSelected = true
            saveEditTexts()
            loadEditTexts(values1)
            setupForWeight()
            currentState = 1
        }
        binding.lengthButton.setOnClickListener {
            clearButtonSelection()
            binding.lengthButton.isSelected = true
            saveEditTexts()
            loadEditTexts(values2)
            setupForLength()
            currentState = 2
        }
        binding.lineButton.setOnClickListener {
            clearButtonSelection()
            binding.lineButton.isSelected = true
            saveEditTexts()
            loadEditTexts(values3)
            setupForLine()
            currentState = 3
        }

        // The PE and nylon buttons deselect each other. setupForPe writes "16.0" into the fifth
        // field, and its watcher (ignoreChange is false here) reruns the line calculation for
        // lastFocused. For example, 20 in field one gives 20 / 16 = 1.25 in field two.
        binding.peButton.setOnClickListener {
            binding.peButton.isSelected = true
            binding.nylonButton.isSelected = false
            peState = true
            setupForPe()
        }

        binding.nylonButton.setOnClickListener {
            binding.nylonButton.isSelected = true
            binding.peButton.isSelected = false
            peState = false
            setupForNylon()
        }

        // The branch reads the state from before the click; expanded is flipped only after the
        // visibility and the arrow icon have been set.
        binding.expanderLayout.setOnClickListener {
            if (expanded){
                binding.fiveLayout.visibility = View.GONE
                binding.expanderImage.setImageResource(R.drawable.arrow_down_w)
            }
            else {
                binding.fiveLayout.visibility = View.VISIBLE
                binding.expanderImage.setImageResource(R.drawable.arrow_up_w)
            }
            expanded = !expanded
        }

        binding.editOne.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs for every text change in field one, whether typed or written by code. It does
            // nothing while another conversion or loadEditTexts holds ignoreChange.
            override fun afterTextChanged(s: Editable?) {
                if (ignoreChange) {
                    return
                }

                // Set before any sibling is written, because each setText below fires that field's
                // watcher. Those watchers see the flag and return, which stops fields from
                // recomputing each other in a loop.
                ignoreChange = true
                // Resets all four prefixes to the unselected look, then the lines below highlight
                // only this field: black text on a white fill with a white underline.
                clearEditSelection()
                context?.let {
                    binding.prefixOne.setTextColor(ContextCompat.getColor(it, R.color.black))
                }
                binding.prefixOne.setBackgroundResource(R.drawable.white_fill)
                binding.underlineOne.setBackgroundResource(R.color.white)

                if (currentState == 1) {
                    // Plain decimals are parsed first. Fraction text falls through to
                    // ounceToDecimal, which turns "3/8" into 0.38 from its table and "5/16" into
                    // 0.3125, rounded to 0.31.
                    var valueOne = binding.editOne.text.toString().toDoubleOrNull()
                    if (valueOne == null) {
                        valueOne = ounceToDecimal(binding.editOne.text.toString())
                    }

                    // Empty text, for example after deleting the last digit, parses to null and
                    // sends every other field to "error".
                    if (valueOne != null) {
                        val value1 = valueOne.toDouble()
                        // Each product goes through Double.toString into BigDecimal and is rounded
                        // HALF_UP to two places. With 2 in field one: 0.0630 × 2 = 0.126 → 0.13,
                        // 7.57 × 2 = 15.14, and 28.353 × 2 = 56.706 → 56.71.
                        val value2 = BigDecimal((0.0630 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value3 = BigDecimal((7.57 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value4 = BigDecimal((28.353 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        // Uses the value as typed, not rounded. Field one itself is not rewritten
                        // here, so "3/8" stays on screen as entered.
                        ounceHandler(value1)
                        // "#.##" drops trailing zeros, so 15.10 shows as "15.1" and 56.00 as "56".
                        binding.editTwo.setText(DecimalFormat("#.##").format(value2).toString(), TextView.BufferType.NORMAL)
                        binding.editThree.setText(DecimalFormat("#.##").format(value3).toString(), TextView.BufferType.NORMAL)
                        binding.editFour.setText(DecimalFormat("#.##").format(value4).toString(), TextView.BufferType.NORMAL)
                    }
                    else {
                        binding.editTwo.setText("error", TextView.BufferType.NORMAL)
                        binding.editThree.setText("error", TextView.BufferType.NORMAL)
                        binding.editFour.setText("error", TextView.BufferType.NORMAL)
                    }
                } else if (currentState == 2) {
                    val valueOne = binding.editOne.text.toString().toDoubleOrNull()
                    if (valueOne != null) {
                        val value1 = valueOne.toDouble()
                        val value2 = BigDecimal((0.0830 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value3 = BigDecimal((0.0840 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value4 = BigDecimal((2.540 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        binding.editTwo.setText(DecimalFormat("#.##").format(value2).toString(), TextView.BufferType.NORMAL)
                        binding.editThree.setText(DecimalFormat("#.##").format(value3).toString(), TextView.BufferType.NORMAL)
                        binding.editFour.setText(DecimalFormat("#.##").format(value4).toString(), TextView.BufferType.NORMAL)
                    }
                    else {
                        binding.editTwo.setText("error", TextView.BufferType.NORMAL)
                        binding.editThree.setText("error", TextView.BufferType.NORMAL)
                        binding.editFour.setText("error", TextView.BufferType.NORMAL)
                    }
                } else if (currentState == 3) {
                    // In the line tab field one feeds calculateLineForPound, which also needs a
                    // nonzero coefficient from the fifth field.
                    calculateLineForPound()
                }
                ignoreChange = false
                // Sent after the flag is cleared, once for each user text change that got past the
                // guard.
                AnalyticsHelper.Companion.ToolScreen.sendEvent(currentTabNameForAnalytics())
            }
        })

        binding.editTwo.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Same flow as field one's watcher, with field two as the source. In the weight tab
            // its first derived value feeds field one and the pound labels.
            override fun afterTextChanged(s: Editable?) {
                if (ignoreChange) {
                    return
                }

                ignoreChange = true
                clearEditSelection()
                context?.let {
                    binding.prefixTwo.setTextColor(ContextCompat.getColor(it, R.color.black))
                }
                binding.prefixTwo.setBackgroundResource(R.drawable.white_fill)
                binding.underlineTwo.setBackgroundResource(R.color.white)

                if (currentState == 1) {
                    val valueOne = binding.editTwo.text.toString().toDoubleOrNull()
                    if (valueOne != null) {
                        val value1 = valueOne.toDouble()
                        // With 1 in field two: 15.995 → 16.00 and ounceToString gives "16",
                        // 121.089 → 121.09, and 453.515 → 453.52. Because 16 is above 1.0,
                        // ounceHandler hides both pound labels.
                        val value2 = BigDecimal((15.995 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value3 = BigDecimal((121.089 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value4 = BigDecimal((453.515 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        ounceHandler(value2)
                        // Writing field one goes through ounceToString, so a result that lands on
                        // a table value such as 0.5 shows as "1/2". Field one's watcher does not
                        // react because ignoreChange is set.
                        binding.editOne.setText(ounceToString(value2), TextView.BufferType.NORMAL)
                        binding.editThree.setText(DecimalFormat("#.##").format(value3).toString(), TextView.BufferType.NORMAL)
                        binding.editFour.setText(DecimalFormat("#.##").format(value4).toString(), TextView.BufferType.NORMAL)
                    }
                    else {
                        binding.editOne.setText("error", TextView.BufferType.NORMAL)
                        binding.editThree.setText("error", TextView.BufferType.NORMAL)
                        binding.editFour.setText("error", TextView.BufferType.NORMAL)
                    }
                } else if (currentState == 2) {
                    val valueOne = binding.editTwo.text.toString().toDoubleOrNull()
                    if (valueOne != null) {
                        val value1 = valueOne.toDouble()
                        // With 1 in field two: 11.999 → 12.00 shown "12", 1.006 → 1.01, and 30.479
                        // → 30.48.
                        val value2 = BigDecimal((11.999 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value3 = BigDecimal((1.006 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value4 = BigDecimal((30.479 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        binding.editOne.setText(DecimalFormat("#.##").format(value2).toString(), TextView.BufferType.NORMAL)
                        binding.editThree.setText(DecimalFormat("#.##").format(value3).toString(), TextView.BufferType.NORMAL)
                        binding.editFour.setText(DecimalFormat("#.##").format(value4).toString(), TextView.BufferType.NORMAL)
                    }
                    else {
                        binding.editOne.setText("error", TextView.BufferType.NORMAL)
                        binding.editThree.setText("error", TextView.BufferType.NORMAL)
                        binding.editFour.setText("error", TextView.BufferType.NORMAL)
                    }
                } else if (currentState == 3) {
                    // The line-tab path treats field two as the source and derives fields one and
                    // three from it, using the fifth field's coefficient.
                    calculateLineForGousuu()
                }
                ignoreChange = false
                AnalyticsHelper.Companion.ToolScreen.sendEvent(currentTabNameForAnalytics())
            }
        })

        binding.editThree.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Same flow with field three as the source.
            override fun afterTextChanged(s: Editable?) {
                if (ignoreChange) {
                    return
                }

                ignoreChange = true
                clearEditSelection()
                context?.let {
                    binding.prefixThree.setTextColor(ContextCompat.getColor(it, R.color.black))
                }
                binding.prefixThree.setBackgroundResource(R.drawable.white_fill)
                binding.underlineThree.setBackgroundResource(R.color.white)

                if (currentState == 1) {
                    val valueOne = binding.editThree.text.toString().toDoubleOrNull()
                    if (valueOne != null) {
                        val value1 = valueOne.toDouble()
                        // With 1 in field three: 0.132 → 0.13, which ounceToString turns into
                        // "1/8" and ounceHandler treats as an exact fraction, hiding both labels.
                        // Field two gets 0.008 → 0.01 and field four 3.75.
                        val value2 = BigDecimal((0.132 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value3 = BigDecimal((0.008 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value4 = BigDecimal((3.75 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        ounceHandler(value2)
                        binding.editOne.setText(ounceToString(value2), TextView.BufferType.NORMAL)
                        binding.editTwo.setText(DecimalFormat("#.##").format(value3).toString(), TextView.BufferType.NORMAL)
                        binding.editFour.setText(DecimalFormat("#.##").format(value4).toString(), TextView.BufferType.NORMAL)
                    }
                    else {
                        binding.editOne.setText("error", TextView.BufferType.NORMAL)
                        binding.editTwo.setText("error", TextView.BufferType.NORMAL)
                        binding.editFour.setText("error", TextView.BufferType.NORMAL)
                    }
                } else if (currentState == 2) {
                    val valueOne = binding.editThree.text.toString().toDoubleOrNull()
                    if (valueOne != null) {
                        val value1 = valueOne.toDouble()
                        // With 1 in field three: 11.930 → 11.93, 0.994 → 0.99, and 30.303 → 30.30
                        // shown "30.3".
                        val value2 = BigDecimal((11.930 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value3 = BigDecimal((0.994 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value4 = BigDecimal((30.303 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        binding.editOne.setText(DecimalFormat("#.##").format(value2).toString(), TextView.BufferType.NORMAL)
                        binding.editTwo.setText(DecimalFormat("#.##").format(value3).toString(), TextView.BufferType.NORMAL)
                        binding.editFour.setText(DecimalFormat("#.##").format(value4).toString(), TextView.BufferType.NORMAL)
                    }
                    else {
                        binding.editOne.setText("error", TextView.BufferType.NORMAL)
                        binding.editTwo.setText("error", TextView.BufferType.NORMAL)
                        binding.editFour.setText("error", TextView.BufferType.NORMAL)
                    }
                } else if (currentState == 3) {
                    // In the line tab field three feeds calculateLineForKg.
                    calculateLineForKg()
                }
                ignoreChange = false
                AnalyticsHelper.Companion.ToolScreen.sendEvent(currentTabNameForAnalytics())
            }
        })

        binding.editFour.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Same flow with field four as the source. There is no currentState 3 branch because
            // setupForLine hides field four in the line tab.
            override fun afterTextChanged(s: Editable?) {
                if (ignoreChange) {
                    return
                }

                ignoreChange = true
                clearEditSelection()
                context?.let {
                    binding.prefixFour.setTextColor(ContextCompat.getColor(it, R.color.black))
                }
                binding.prefixFour.setBackgroundResource(R.drawable.white_fill)
                binding.underlineFour.setBackgroundResource(R.color.white)

                if (currentState == 1) {
                    val valueOne = binding.editFour.text.toString().toDoubleOrNull()
                    if (valueOne != null) {
                        val value1 = valueOne.toDouble()
                        // With 100 in field four: 0.035 × 100 = 3.5 (shown "3.5", above 1.0 so the
                        // labels are hidden), 0.002 × 100 = 0.2, and 0.267 × 100 = 26.7.
                        val value2 = BigDecimal((0.035 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value3 = BigDecimal((0.002 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value4 = BigDecimal((0.267 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        ounceHandler(value2)
                        binding.editOne.setText(ounceToString(value2), TextView.BufferType.NORMAL)
                        binding.editTwo.setText(DecimalFormat("#.##").format(value3).toString(), TextView.BufferType.NORMAL)
                        binding.editThree.setText(DecimalFormat("#.##").format(value4).toString(), TextView.BufferType.NORMAL)
                    }
                    else {
                        binding.editOne.setText("error", TextView.BufferType.NORMAL)
                        binding.editTwo.setText("error", TextView.BufferType.NORMAL)
                        binding.editThree.setText("error", TextView.BufferType.NORMAL)
                    }
                } else if (currentState == 2) {
                    val valueOne = binding.editFour.text.toString().toDoubleOrNull()
                    if (valueOne != null) {
                        val value1 = valueOne.toDouble()
                        // With 100 in field four: 0.394 × 100 = 39.4 and 0.033 × 100 = 3.3.
                        val value2 = BigDecimal((0.394 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value3 = BigDecimal((0.033 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        val value4 = BigDecimal((0.033 * value1).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        binding.editOne.setText(DecimalFormat("#.##").format(value2).toString(), TextView.BufferType.NORMAL)
                        binding.editTwo.setText(DecimalFormat("#.##").format(value3).toString(), TextView.BufferType.NORMAL)
                        binding.editThree.setText(DecimalFormat("#.##").format(value4).toString(), TextView.BufferType.NORMAL)
                    }
                    else {
                        binding.editOne.setText("error", TextView.BufferType.NORMAL)
                        binding.editTwo.setText("error", TextView.BufferType.NORMAL)
                        binding.editThree.setText("error", TextView.BufferType.NORMAL)
                    }
                }
                ignoreChange = false
                AnalyticsHelper.Companion.ToolScreen.sendEvent(currentTabNameForAnalytics())
            }
        })

        binding.editFive.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // A coefficient edit does not change the prefix highlight. It reruns the line
            // calculation for the field that last had focus, so changing 16 to 8 with 20 in field
            // one gives 2.5 in field two.
            override fun afterTextChanged(s: Editable?) {
                if (ignoreChange) {
                    return
                }

                ignoreChange = true
                if (lastFocused == 1) {
                    calculateLineForPound()
                } else if (lastFocused == 2) {
                    calculateLineForGousuu()
                } else if (lastFocused == 3) {
                    calculateLineForKg()
                }
                ignoreChange = false
                // The extra argument marks the event as a coefficient change rather than a field
                // edit.
                AnalyticsHelper.Companion.ToolScreen.sendEvent(currentTabNameForAnalytics(), "coefficient")
            }
        })

        // On focus gain, clearing an "error" text fires field one's watcher with ignoreChange
        // false. Empty text does not parse, so the other fields are then set to "error".
        binding.editOne.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                lastFocused = 1

                if (binding.editOne.text.toString() == "error") {
                    binding.editOne.setText("", TextView.BufferType.NORMAL)
                }

                clearEditSelection()
                context?.let {
                    binding.prefixOne.setTextColor(ContextCompat.getColor(it, R.color.black))
                }
                binding.prefixOne.setBackgroundResource(R.drawable.white_fill)
                binding.underlineOne.setBackgroundResource(R.color.white)
            } else {
                // On focus loss a parseable number is reformatted, as a fraction in the weight
                // tab. The setText fires the watcher again: "0.5" becomes "1/2", which
                // ounceToDecimal parses back to 0.5 before the others are recomputed. Fraction
                // text is not parseable here and is left as typed.
                val valueOne = binding.editOne.text.toString().toDoubleOrNull()
                if (valueOne != null) {
                    val value1 = valueOne.toDouble()
                    val formatted = if (currentState == 1) ounceToString(value1) else DecimalFormat("#.##").format(value1).toString()
                    binding.editOne.setText(formatted, TextView.BufferType.NORMAL)
                }
            }
        }

        binding.editTwo.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                lastFocused = 2

                if (binding.editTwo.text.toString() == "error") {
                    binding.editTwo.setText("", TextView.BufferType.NORMAL)
                }

                clearEditSelection()
                context?.let {
                    binding.prefixTwo.setTextColor(ContextCompat.getColor(it, R.color.black))
                }
                binding.prefixTwo.setBackgroundResource(R.drawable.white_fill)
                binding.underlineTwo.setBackgroundResource(R.color.white)
            } else {
                // Reformatting through "#.##" turns "1.500" into "1.5". The watcher then
                // recomputes the other fields from the same value.
                val valueOne = binding.editTwo.text.toString().toDoubleOrNull()
                if (valueOne != null) {
                    val value1 = valueOne.toDouble()
                    binding.editTwo.setText(DecimalFormat("#.##").format(value1).toString(), TextView.BufferType.NORMAL)
                }
            }
        }

        binding.editThree.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                lastFocused = 3

                if (binding.editThree.text.toString() == "error") {
                    binding.editThree.setText("", TextView.BufferType.NORMAL)
                }

                clearEditSelection()
                context?.let {
                    binding.prefixThree.setTextColor(ContextCompat.getColor(it, R.color.black))
                }
                binding.prefixThree.setBackgroundResource(R.drawable.white_fill)
                binding.underlineThree.setBackgroundResource(R.color.white)
            } else {
                val valueOne = binding.editThree.text.toString().toDoubleOrNull()
                if (valueOne != null) {
                    val value1 = valueOne.toDouble()
                    binding.editThree.setText(DecimalFormat("#.##").format(value1).toString(), TextView.BufferType.NORMAL)
                }
            }
        }

        binding.editFour.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focus on field four records 4, which the fifth field's watcher does not
                // recalculate for.
                lastFocused = 4

                if (binding.editFour.text.toString() == "error") {
                    binding.editFour.setText("", TextView.BufferType.NORMAL)
                }

                clearEditSelection()
                context?.let {
                    binding.prefixFour.setTextColor(ContextCompat.getColor(it, R.color.black))
                }
                binding.prefixFour.setBackgroundResource(R.drawable.white_fill)
                binding.underlineFour.setBackgroundResource(R.color.white)
            } else {
                val valueOne = binding.editFour.text.toString().toDoubleOrNull()
                if (valueOne != null) {
                    val value1 = valueOne.toDouble()
                    binding.editFour.setText(DecimalFormat("#.##").format(value1).toString(), TextView.BufferType.NORMAL)
                }
            }
        }

        binding.editFive.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // On focus gain, a nonzero coefficient is copied into peCoefficient or
                // nylonCoefficient, chosen by peState. Zero or unparseable text leaves both
                // unchanged.
                val valueOne = currentCoefficientValue()
                if (valueOne != null) {
                    val value1 = valueOne.toDouble()
                    if (peState) {
                        peCoefficient = value1
                    }
                    else {
                        nylonCoefficient = value1
                    }
                }
            }
            else {
                // Leaving the fifth field empty refills it with the default for the current line
                // type. That setText fires the fifth field's watcher, so the line results are
                // recomputed with the default.
                if (binding.editFive.text.toString().isEmpty()) {
                    if (peState) {
                        binding.editFive.setText("16.0", TextView.BufferType.NORMAL)
                    }
                    else {
                        binding.editFive.setText("4.0", TextView.BufferType.NORMAL)
                    }
                }
            }
        }

        // Done reformats field one through ounceToString, and that write fires the watcher as in
        // the focus-loss path. Returning false leaves the action unconsumed, so the platform's
        // default Done handling still runs.
        binding.editOne.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val valueOne = binding.editOne.text.toString().toDoubleOrNull()
                if (valueOne != null) {
                    val value1 = valueOne.toDouble()
                    binding.editOne.setText(ounceToString(value1), TextView.BufferType.NORMAL)
                }
            }
            false
        }

        binding.editTwo.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val valueOne = binding.editTwo.text.toString().toDoubleOrNull()
                if (valueOne != null) {
                    val value1 = valueOne.toDouble()
                    binding.editTwo.setText(DecimalFormat("#.##").format(value1).toString(), TextView.BufferType.NORMAL)
                }
            }
            false
        }

        binding.editThree.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val valueOne = binding.editThree.text.toString().toDoubleOrNull()
                if (valueOne != null) {
                    val value1 = valueOne.toDouble()
                    binding.editThree.setText(DecimalFormat("#.##").format(value1).toString(), TextView.BufferType.NORMAL)
                }
            }
            false
        }

        binding.editFour.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val valueOne = binding.editFour.text.toString().toDoubleOrNull()
                if (valueOne != null) {
                    val value1 = valueOne.toDouble()
                    binding.editFour.setText(DecimalFormat("#.##").format(value1).toString(), TextView.BufferType.NORMAL)
                }
            }
            false
        }

        // Focuses the matching field, then toggles the soft keyboard: it opens when hidden and can
        // close again on a second tap while shown. The other prefix handlers below do the same for
        // their own fields.
        binding.prefixOne.setOnClickListener() {
            binding.editOne.requestFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }

        binding.prefixTwo.setOnClickListener() {
            binding.editTwo.requestFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }

        binding.prefixThree.setOnClickListener() {
            binding.editThree.requestFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }

        binding.prefixFour.setOnClickListener() {
            binding.editFour.requestFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }

        binding.prefixFive.setOnClickListener() {
            binding.editFive.requestFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }

        // Only field one's whole row is clickable this way; the other fields rely on their prefix
        // or the text field itself.
        binding.editOneLayout.setOnClickListener {
            binding.editOne.requestFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
        return binding.root
    }

    private fun ounceToString(ounce: Double): String {
        return when(ounce) {
            0.03 -> {
                "1/32"
            }
            0.06 -> {
                "1/16"
            }
            0.13 -> {
                "1/8"
            }
            0.19 -> {
                "3/16"
            }
            0.25 -> {
                "1/4"
            }
            0.38 -> {
                "3/8"
            }
            0.5 -> {
                "1/2"
            }
            0.63 -> {
                "5/8"
            }
            0.67 -> {
                "2/3"
            }
            0.75 -> {
                "3/4"
            }
            0.88 -> {
                "7/8"
            }
            1.0 -> {
                "1"
            }
            else -> {
                DecimalFormat("#.##").format(ounce).toString()
            }
        }
    }

    /**
     * Known fractions map straight to the two-place values that ounceToString and ounceHandler
     * recognise. Any other "a/b" with exactly two numeric parts is divided with DECIMAL64 and
     * rounded HALF_UP, so "5/16" gives 0.31.
     */
    private fun ounceToDecimal(ounce: String): Double? {
        when(ounce) {
            "1/2" -> {return 0.5}
            "1/4" -> {return 0.25}
            "1/8" -> {return 0.13}
            "2/3" -> {return 0.67}
            "3/4" -> {return 0.75}
            "3/8" -> {return 0.38}
            "5/8" -> {return 0.63}
            "7/8" -> {return 0.88}
            "1/16" -> {return 0.06}
            "1/32" -> {return 0.03}
            "3/16" -> {return 0.19}
        }

        return runCatching {
            if (ounce.contains('/')) {
                val parts = ounce.split('/')
                if (parts.size == 2) {
                    val part0 = parts[0].toDoubleOrNull()?.let { BigDecimal(it.toString()) }
                    val part1 = parts[1].toDoubleOrNull()?.let { BigDecimal(it.toString()) }
                    if (part0 != null && part1 != null) {
                        return part0.divide(part1, MathContext.DECIMAL64).setScale(2, RoundingMode.HALF_UP).toDouble()
                    }
                    return null
                }
            }
            return ounce.toDoubleOrNull()
        }.getOrNull()
    }

    /**
     * Outside the weight tab both labels are hidden. Inside it, an exact table fraction or a value
     * above 1.0 hides both, anything below 0.03 (including negatives) shows only "<1/32", and a
     * value between two adjacent fractions shows both neighbours. For example, 0.16 shows "1/8<"
     * and "<3/16".
     */
    private fun ounceHandler(ounce: Double) {
        if (currentState != 1) {
            binding.prefixPound.visibility = View.GONE
            binding.suffixPound.visibility = View.GONE
            return
        }

        if (ounce == 0.03
            || ounce == 0.06
            || ounce == 0.13
            || ounce == 0.19
            || ounce == 0.25
            || ounce == 0.38
            || ounce == 0.5
            || ounce == 0.63
            || ounce == 0.67
            || ounce == 0.75
            || ounce == 0.88
            || ounce == 1.0
        ) {
            binding.prefixPound.visibility = View.GONE
            binding.suffixPound.visibility = View.GONE
        }
        else if (ounce < 0.03) {
            binding.prefixPound.visibility = View.GONE
            binding.suffixPound.visibility = View.VISIBLE
            binding.suffixPound.text = "<1/32"
        }
        else if (ounce > 0.03 && ounce < 0.06) {
            binding.prefixPound.visibility = View.VISIBLE
            binding.suffixPound.visibility = View.VISIBLE
            binding.prefixPound.text = "1/32<"
            binding.suffixPound.text = "<1/16"
        }
        else if (ounce > 0.06 && ounce < 0.13) {
            binding.prefixPound.visibility = View.VISIBLE
            binding.suffixPound.visibility = View.VISIBLE
            binding.prefixPound.text = "1/16<"
            binding.suffixPound.text = "<1/8"
        }
        else if (ounce > 0.13 && ounce < 0.19) {
            binding.prefixPound.visibility = View.VISIBLE
            binding.suffixPound.visibility = View.VISIBLE
            binding.prefixPound.text = "1/8<"
            binding.suffixPound.text = "<3/16"
        }
        else if (ounce > 0.19 && ounce < 0.25) {
            binding.prefixPound.visibility = View.VISIBLE
            binding.suffixPound.visibility = View.VISIBLE
            binding.prefixPound.text = "3/16<"
            binding.suffixPound.text = "<1/4"
        }
        else if (ounce > 0.25 && ounce < 0.38) {
            binding.prefixPound.visibility = View.VISIBLE
            binding.suffixPound.visibility = View.VISIBLE
            binding.prefixPound.text = "1/4<"
            binding.suffixPound.text = "<3/8"
        }
        else if (ounce > 0.38 && ounce < 0.50) {
            binding.prefixPound.visibility = View.VISIBLE
            binding.suffixPound.visibility = View.VISIBLE
            binding.prefixPound.text = "3/8<"
            binding.suffixPound.text = "<1/2"
        }
        else if (ounce > 0.50 && ounce < 0.63) {
            binding.prefixPound.visibility = View.VISIBLE
            binding.suffixPound.visibility = View.VISIBLE
            binding.prefixPound.text = "1/2<"
            binding.suffixPound.text = "<5/8"
        }
        else if (ounce > 0.63 && ounce < 0.67) {
            binding.prefixPound.visibility = View.VISIBLE
            binding.suffixPound.visibility = View.VISIBLE
            binding.prefixPound.text = "5/8<"
            binding.suffixPound.text = "<2/3"
        }
        else if (ounce > 0.67 && ounce < 0.75) {
            binding.prefixPound.visibility = View.VISIBLE
            binding.suffixPound.visibility = View.VISIBLE
            binding.prefixPound.text = "2/3<"
            binding.suffixPound.text = "<3/4"
        }
        else if (ounce > 0.75 && ounce < 0.88) {
            binding.prefixPound.visibility = View.VISIBLE
            binding.suffixPound.visibility = View.VISIBLE
            binding.prefixPound.text = "3/4<"
            binding.suffixPound.text = "<7/8"
        }
        else if (ounce > 0.88 && ounce < 1.0) {
            binding.prefixPound.visibility = View.VISIBLE
            binding.suffixPound.visibility = View.VISIBLE
            binding.prefixPound.text = "7/8<"
            binding.suffixPound.text = "<1"
        }
        else if (ounce > 1.0) {
            binding.prefixPound.visibility = View.GONE
            binding.suffixPound.visibility = View.GONE
        }
    }

    /**
     * Zero and unparseable text both return null, so the line calculations show "error" instead of
     * dividing by zero. A Double division by zero gives Infinity, and BigDecimal would reject that
     * string.
     */
    private fun currentCoefficientValue(): Double? {
        val value = binding.editFive.text.toString().toDoubleOrNull() ?: return null
        return if (value.compareTo(0.0) == 0) null else value
    }

    /**
     * Divides the pounds in field one by the coefficient to get field two, and multiplies by 0.454
     * for field three. With 20 and 16: 20 / 16 = 1.25 and 20 × 0.454 = 9.08. Field four is only
     * written on failure and is hidden in the line tab.
     */
    private fun calculateLineForPound() {
        if (peState) {
            //計算 Pe
            val valueOne = binding.editOne.text.toString().toDoubleOrNull()
            val coefficient = currentCoefficientValue()
            if (valueOne != null) {
                val value1 = valueOne.toDouble()
                if (coefficient != null) {
                    val count = coefficient.toDouble()
                    val value2 = BigDecimal((value1 / count).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    val value3 = BigDecimal((value1 * 0.454).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    binding.editTwo.setText(DecimalFormat("#.##").format(value2).toString(), TextView.BufferType.NORMAL)
                    binding.editThree.setText(DecimalFormat("#.##").format(value3).toString(), TextView.BufferType.NORMAL)
                } else {
                    binding.editTwo.setText("error", TextView.BufferType.NORMAL)
                    binding.editThree.setText("error", TextView.BufferType.NORMAL)
                    binding.editFour.setText("error", TextView.BufferType.NORMAL)
                }
            }
            else {
                binding.editTwo.setText("error", TextView.BufferType.NORMAL)
                binding.editThree.setText("error", TextView.BufferType.NORMAL)
                binding.editFour.setText("error", TextView.BufferType.NORMAL)
            }
        }
        else {
            //計算 ナイロン/フロロ
            val valueOne = binding.editOne.text.toString().toDoubleOrNull()
            val coefficient = currentCoefficientValue()
            if (valueOne != null) {
                val value1 = valueOne.toDouble()
                if (coefficient != null) {
                    val count = coefficient.toDouble()
                    val value2 = BigDecimal((value1 / count).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    val value3 = BigDecimal((value1 * 0.454).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    binding.editTwo.setText(DecimalFormat("#.##").format(value2).toString(), TextView.BufferType.NORMAL)
                    binding.editThree.setText(DecimalFormat("#.##").format(value3).toString(), TextView.BufferType.NORMAL)
                } else {
                    binding.editTwo.setText("error", TextView.BufferType.NORMAL)
                    binding.editThree.setText("error", TextView.BufferType.NORMAL)
                    binding.editFour.setText("error", TextView.BufferType.NORMAL)
                }
            }
            else {
                binding.editTwo.setText("error", TextView.BufferType.NORMAL)
                binding.editThree.setText("error", TextView.BufferType.NORMAL)
                binding.editFour.setText("error", TextView.BufferType.NORMAL)
            }
        }
    }

    /**
     * Multiplies field two by the coefficient for field one, then derives field three from that
     * already rounded result. With 1.5 and 16: 24.00 shown "24", then 0.454 × 24 = 10.896 → 10.9.
     */
    private fun calculateLineForGousuu() {
        if (peState) {
            //計算 Pe
            val valueTwo = binding.editTwo.text.toString().toDoubleOrNull()
            val coefficient = currentCoefficientValue()

            if (valueTwo != null) {
                val value1 = valueTwo.toDouble()
                if (coefficient != null) {
                    val count = coefficient.toDouble()
                    val value2 = BigDecimal((value1 * count).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    val value3 = BigDecimal((0.454 * value2).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    binding.editOne.setText(DecimalFormat("#.##").format(value2).toString(), TextView.BufferType.NORMAL)
                    binding.editThree.setText(DecimalFormat("#.##").format(value3).toString(), TextView.BufferType.NORMAL)
                } else {
                    binding.editOne.setText("error", TextView.BufferType.NORMAL)
                    binding.editThree.setText("error", TextView.BufferType.NORMAL)
                    binding.editFour.setText("error", TextView.BufferType.NORMAL)
                }
            }
            else {
                binding.editOne.setText("error", TextView.BufferType.NORMAL)
                binding.editThree.setText("error", TextView.BufferType.NORMAL)
                binding.editFour.setText("error", TextView.BufferType.NORMAL)
            }
        }
        else {
            //計算 ナイロン/フロロ
            val valueTwo = binding.editTwo.text.toString().toDoubleOrNull()
            val coefficient = currentCoefficientValue()

            if (valueTwo != null) {
                val value1 = valueTwo.toDouble()
                if (coefficient != null) {
                    val count = coefficient.toDouble()
                    val value2 = BigDecimal((value1 * count).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    val value3 = BigDecimal((0.454 * value2).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    binding.editOne.setText(DecimalFormat("#.##").format(value2).toString(), TextView.BufferType.NORMAL)
                    binding.editThree.setText(DecimalFormat("#.##").format(value3).toString(), TextView.BufferType.NORMAL)
                } else {
                    binding.editOne.setText("error", TextView.BufferType.NORMAL)
                    binding.editThree.setText("error", TextView.BufferType.NORMAL)
                    binding.editFour.setText("error", TextView.BufferType.NORMAL)
                }
            }
            else {
                binding.editOne.setText("error", TextView.BufferType.NORMAL)
                binding.editThree.setText("error", TextView.BufferType.NORMAL)
                binding.editFour.setText("error", TextView.BufferType.NORMAL)
            }
        }
    }

    /**
     * Multiplies field three by 2.205 for field one, then divides that rounded result by the
     * coefficient for field two. With 10 and 16: 22.05, then 22.05 / 16 = 1.378125 → 1.38. A
     * missing coefficient sends field one to "error" too, even though it does not use the
     * coefficient.
     */
    private fun calculateLineForKg() {
        if (peState) {
            //計算 Pe
            //calculate Kg using Pe
            val valueThree = binding.editThree.text.toString().toDoubleOrNull()
            val coefficient = currentCoefficientValue()

            if (valueThree != null) {
                val value1 = valueThree.toDouble()
                if (coefficient != null) {
                    val count = coefficient.toDouble()
                    val value2 = BigDecimal((value1 * 2.205).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    val value3 = BigDecimal((value2 / count).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    binding.editOne.setText(DecimalFormat("#.##").format(value2).toString(), TextView.BufferType.NORMAL)
                    binding.editTwo.setText(DecimalFormat("#.##").format(value3).toString(), TextView.BufferType.NORMAL)
                } else {
                    binding.editOne.setText("error", TextView.BufferType.NORMAL)
                    binding.editTwo.setText("error", TextView.BufferType.NORMAL)
                    binding.editFour.setText("error", TextView.BufferType.NORMAL)
                }
            }
            else {
                binding.editOne.setText("error", TextView.BufferType.NORMAL)
                binding.editTwo.setText("error", TextView.BufferType.NORMAL)
                binding.editFour.setText("error", TextView.BufferType.NORMAL)
            }
        }
        else {
            //計算 ナイロン/フロロ
            //calculate Kg using ナイロン/フロロ
            val valueThree = binding.editThree.text.toString().toDoubleOrNull()
            val coefficient = currentCoefficientValue()

            if (valueThree != null) {
                val value1 = valueThree.toDouble()
                if (coefficient != null) {
                    val count = coefficient.toDouble()
                    val value2 = BigDecimal((value1 * 2.205).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    val value3 = BigDecimal((value2 / count).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    binding.editOne.setText(DecimalFormat("#.##").format(value2).toString(), TextView.BufferType.NORMAL)
                    binding.editTwo.setText(DecimalFormat("#.##").format(value3).toString(), TextView.BufferType.NORMAL)
                } else {
                    binding.editOne.setText("error", TextView.BufferType.NORMAL)
                    binding.editTwo.setText("error", TextView.BufferType.NORMAL)
                    binding.editFour.setText("error", TextView.BufferType.NORMAL)
                }
            }
            else {
                binding.editOne.setText("error", TextView.BufferType.NORMAL)
                binding.editTwo.setText("error", TextView.BufferType.NORMAL)
                binding.editFour.setText("error", TextView.BufferType.NORMAL)
            }
        }
    }

    /**
     * Copies the four visible texts, "error" included, into the array chosen by currentState. A
     * currentState outside 1–3 saves nothing.
     */
    private fun saveEditTexts() {
        if (currentState == 1) {
            values1[0] = binding.editOne.text.toString()
            values1[1] = binding.editTwo.text.toString()
            values1[2] = binding.editThree.text.toString()
            values1[3] = binding.editFour.text.toString()
        }
        else if (currentState == 2) {
            values2[0] = binding.editOne.text.toString()
            values2[1] = binding.editTwo.text.toString()
            values2[2] = binding.editThree.text.toString()
            values2[3] = binding.editFour.text.toString()
        }
        else if (currentState == 3) {
            values3[0] = binding.editOne.text.toString()
            values3[1] = binding.editTwo.text.toString()
            values3[2] = binding.editThree.text.toString()
            values3[3] = binding.editFour.text.toString()
        }
    }

    /**
     * Mutes the watchers while restoring, so loading saved text neither recomputes nor sends
     * analytics events. Focus listeners are not affected, and the pound labels keep whatever
     * visibility the previous tab left them in.
     */
    private fun loadEditTexts(values: Array<String>) {
        ignoreChange = true
        binding.editOne.setText(values[0], TextView.BufferType.NORMAL)
        binding.editTwo.setText(values[1], TextView.BufferType.NORMAL)
        binding.editThree.setText(values[2], TextView.BufferType.NORMAL)
        binding.editFour.setText(values[3], TextView.BufferType.NORMAL)
        ignoreChange = false
    }

    /**
     * Each write here happens with ignoreChange as found, so with it false every field's watcher
     * fires in turn.
     */
    private fun clearEditTexts() {
        binding.editOne.setText("", TextView.BufferType.NORMAL)
        binding.editTwo.setText("", TextView.BufferType.NORMAL)
        binding.editThree.setText("", TextView.BufferType.NORMAL)
        binding.editFour.setText("", TextView.BufferType.NORMAL)
    }

    /**
     * Covers only fields one to four; the fifth field's prefix is never restyled.
     */
    private fun clearEditSelection() {
        context?.let {
            binding.prefixOne.setTextColor(ContextCompat.getColor(it, R.color.white))
            binding.prefixTwo.setTextColor(ContextCompat.getColor(it, R.color.white))
            binding.prefixThree.setTextColor(ContextCompat.getColor(it, R.color.white))
            binding.prefixFour.setTextColor(ContextCompat.getColor(it, R.color.white))
        }

        binding.prefixOne.setBackgroundResource(R.drawable.gray_stroke)
        binding.prefixTwo.setBackgroundResource(R.drawable.gray_stroke)
        binding.prefixThree.setBackgroundResource(R.drawable.gray_stroke)
        binding.prefixFour.setBackgroundResource(R.drawable.gray_stroke)

        binding.underlineOne.setBackgroundResource(R.color.lightGray)
        binding.underlineTwo.setBackgroundResource(R.color.lightGray)
        binding.underlineThree.setBackgroundResource(R.color.lightGray)
        binding.underlineFour.setBackgroundResource(R.color.lightGray)
    }

    /**
     * Leaves the PE and nylon selection untouched, so the line type chosen earlier survives tab
     * switches.
     */
    private fun clearButtonSelection() {
        binding.weightButton.isSelected = false
        binding.lengthButton.isSelected = false
        binding.lineButton.isSelected = false
    }

    /**
     * Unlike the other setups, this one leaves the pound labels as they are; they are set again by
     * the next ounceHandler call from a weight-tab edit.
     */
    private fun setupForWeight() {
        binding.lineButtonLayout.visibility = View.GONE

        binding.oneLayout.visibility = View.VISIBLE
        binding.twoLayout.visibility = View.VISIBLE
        binding.threeLayout.visibility = View.VISIBLE
        binding.fourLayout.visibility = View.VISIBLE

        binding.expanderLayout.visibility = View.GONE
        binding.fiveLayout.visibility = View.GONE

        binding.explanation.visibility = View.GONE

        binding.prefixOne.text = "OZ"
        binding.suffixOne.text = "オンス"
        binding.prefixTwo.text = "lb"
        binding.suffixTwo.text = "ポンド"
        binding.prefixThree.text = "オモリ\n号数"
        binding.suffixThree.text = "号"
        binding.prefixFour.text = "g"
        binding.suffixFour.text = "グラム"
    }

    private fun setupForLength() {
        binding.lineButtonLayout.visibility = View.GONE

        binding.oneLayout.visibility = View.VISIBLE
        binding.twoLayout.visibility = View.VISIBLE
        binding.threeLayout.visibility = View.VISIBLE
        binding.fourLayout.visibility = View.VISIBLE

        binding.expanderLayout.visibility = View.GONE
        binding.fiveLayout.visibility = View.GONE

        binding.explanation.visibility = View.GONE

        binding.prefixOne.text = "inch"
        binding.suffixOne.text = "インチ"
        binding.prefixTwo.text = "feet"
        binding.suffixTwo.text = "フィート"
        binding.prefixThree.text = "尺"
        binding.suffixThree.text = "尺"
        binding.prefixFour.text = "cm"
        binding.suffixFour.text = "センチ"

        binding.prefixPound.visibility = View.GONE
        binding.suffixPound.visibility = View.GONE
    }

    /**
     * Field four is hidden here, and the fifth row follows expanded, so this tab shows three
     * fields plus an optional coefficient.
     */
    private fun setupForLine() {
        binding.lineButtonLayout.visibility = View.VISIBLE

        binding.oneLayout.visibility = View.VISIBLE
        binding.twoLayout.visibility = View.VISIBLE
        binding.threeLayout.visibility = View.VISIBLE
        binding.fourLayout.visibility = View.GONE

        binding.expanderLayout.visibility = View.VISIBLE
        if (expanded) {
            binding.fiveLayout.visibility = View.VISIBLE
        }
        else {
            binding.fiveLayout.visibility = View.GONE
        }

        binding.explanation.visibility = View.VISIBLE

        binding.prefixOne.text = "lb"
        binding.suffixOne.text = "ポンド"
        binding.prefixTwo.text = "号数"
        binding.suffixTwo.text = "号"
        binding.prefixThree.text = "kg"
        binding.suffixThree.text = "キロ\nグラム"

        binding.prefixPound.visibility = View.GONE
        binding.suffixPound.visibility = View.GONE
    }

    /**
     * Once onCreateView has attached the watchers, this write fires the fifth field's watcher and
     * recomputes the line fields from lastFocused.
     */
    private fun setupForPe() {
        binding.prefixFive.text = "PE"
        binding.editFive.setText("16.0", TextView.BufferType.NORMAL)
    }

    private fun setupForNylon() {
        binding.prefixFive.text = "ナイロン\nフロロ"
        binding.editFive.setText("4.0", TextView.BufferType.NORMAL)
    }
}
