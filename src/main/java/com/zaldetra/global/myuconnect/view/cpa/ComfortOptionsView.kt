/*
 * A row of selectable options built from a string array, with a second row of overlay views kept
 * index for index with the first. Assigning options adds or removes views at the end of both rows,
 * sets equal weights and texts, then refreshes which overlays show. Tapping an option sets
 * selectedIndex and notifies the listener. While disabled, selection changes are ignored and every
 * overlay gets a visible state of true.
 */
package com.zaldetra.global.myuconnect.view.cpa

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.view.get
import app.util.setVisibleState
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.view.LocalizedTextView

class ComfortOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Both containers must hold exactly one child per entry in options, since the options setter
     * and updateSelectionState index them by the same position.
     */
    private val optionsContainer: LinearLayout
    private val selectedOptionsContainer: LinearLayout

    private var selectionListener: OnSelectedChangeListener? = null

    /**
     * Compares the new size with the old one: surplus trailing views are removed from both rows,
     * or missing ones appended, before texts and weights are applied.
     */
    var options: Array<String> = arrayOf()
        set(value) {
            val oldValues = field
            when {
                oldValues.count() > value.count() -> {
                    for (i in 0 until (oldValues.count() - value.count())) {
                        // Removes from the end, so the remaining views keep their indices and the
                        // click index each one captured.
                        optionsContainer.removeViewAt(optionsContainer.childCount - 1)
                        selectedOptionsContainer.removeViewAt(selectedOptionsContainer.childCount - 1)
                    }
                }
                oldValues.count() < value.count() -> {
                    for (i in 0 until (value.count() - oldValues.count())) {
                        // Here 0 and WRAP_CONTENT are width and height, so the view is appended
                        // with zero width and gets its share from the weight set below. It
                        // receives the index it will occupy; for example, growing from 2 to 4
                        // options appends views with indices 2 and 3.
                        optionsContainer.addView(createOptionView(oldValues.count() + i), 0, LayoutParams.WRAP_CONTENT)
                        selectedOptionsContainer.addView(createSelectedOptionView(), 0, LayoutParams.WRAP_CONTENT)
                    }
                }
            }
            // Each option gets an equal share, for example weight 0.25 each for 4 options; with an
            // empty array the loop below never runs.
            val optionWeight = 1F / value.count()
            value.forEachIndexed { index, option ->
                val optionView = optionsContainer[index] as LocalizedTextView
                val selectedOptionView = selectedOptionsContainer[index]
                (optionView.layoutParams as LinearLayout.LayoutParams).weight = optionWeight
                (selectedOptionView.layoutParams as LinearLayout.LayoutParams).weight = optionWeight

                // Option strings are passed through StringUtils.getStringfromJson before display,
                // and the overlay and the option show the same text.
                selectedOptionView.findViewById<LocalizedTextView>(R.id.option_name_text_view).text = StringUtils.getStringfromJson(option)

                optionView.text = StringUtils.getStringfromJson(option)
            }

            // Assigned after the views are synced so updateSelectionState iterates over the new
            // array, matching the current child counts.
            field = value
            updateSelectionState()
        }
    /**
     * -1 means nothing is selected; no range check is made against options.
     */
    var selectedIndex: Int = -1
        set(value) {
            // Ignored while disabled, so a tap then changes neither the index nor the overlays,
            // though the click handler still calls the listener.
            if (isEnabled) {
                field = value
                updateSelectionState()
            }
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Re-evaluates the overlays, since their visibility depends on isEnabled as well as
        // selectedIndex.
        updateSelectionState()
    }

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.comfort_options_view, this, false)
        addView(rootView, -1, ViewGroup.LayoutParams.WRAP_CONTENT)

        optionsContainer = findViewById(R.id.options_container)
        selectedOptionsContainer = findViewById(R.id.selected_options_container)
    }

    fun setOnSelectedChangeListener(listener: OnSelectedChangeListener?) {
        selectionListener = listener
    }

    fun interface OnSelectedChangeListener {
        fun onSelected(index: Int)
    }


    /**
     * An overlay gets a visible state of false only when the view is enabled and its index equals
     * selectedIndex; otherwise it gets true.
     */
    private fun updateSelectionState() {
        options.forEachIndexed { index, _ ->
            selectedOptionsContainer[index].setVisibleState(!isEnabled || index != selectedIndex)
        }
    }

    private fun createOptionView(index: Int): View {
        val optionView = LayoutInflater.from(context).inflate(R.layout.comfort_option_view, optionsContainer, false)
        // The captured index is fixed at creation, and it matches the view's position because
        // views are only appended to or removed from the end.
        optionView.setOnClickListener {
            selectedIndex = index
            selectionListener?.onSelected(index)
        }
        return optionView

    }

    private fun createSelectedOptionView(): View {
        // Inflated against optionsContainer only for its layout parameters; the caller attaches it
        // to selectedOptionsContainer.
        return LayoutInflater.from(context).inflate(R.layout.selected_comfort_option_view, optionsContainer, false)
    }

}
