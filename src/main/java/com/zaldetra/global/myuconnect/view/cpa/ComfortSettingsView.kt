package com.zaldetra.global.myuconnect.view.cpa

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat

/**
 * A comfort setting of the vehicle profile (data-bound through ComfortSettingsBindings): a switch that
 * turns it on, the option chosen (with [defaultOptionIndex] when none is, and [optionsNotSet] when the
 * vehicle reported none) and the backup option, each on a ComfortOptionsView.
 */
class ComfortSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val activeSwitch = SwitchCompat(context)
    private val optionsView = ComfortOptionsView(context)
    private val backupOptionsView = ComfortOptionsView(context)
    private var optionListener: ((Int?) -> Unit)? = null
    private var backupListener: ((Int) -> Unit)? = null

    var optionsNotSet: Boolean = false
        set(value) {
            field = value
            showSelection()
        }

    var defaultOptionIndex: Int = 0
        set(value) {
            field = value
            showSelection()
        }

    var selectedOptionIndex: Int? = null
        set(value) {
            field = value
            showSelection()
        }

    var selectedBackupOptionIndex: Int = -1
        set(value) {
            field = value
            backupOptionsView.selectedIndex = value
        }

    init {
        orientation = VERTICAL
        addView(activeSwitch)
        addView(optionsView)
        addView(backupOptionsView)
        optionsView.setOnSelectedChangeListener { index ->
            selectedOptionIndex = index
            optionListener?.invoke(index)
        }
        backupOptionsView.setOnSelectedChangeListener { index ->
            selectedBackupOptionIndex = index
            backupListener?.invoke(index)
        }
    }

    /** The option shown: the chosen one, else the default one unless the vehicle reported none. */
    private fun showSelection() {
        optionsView.selectedIndex = selectedOptionIndex ?: if (optionsNotSet) -1 else defaultOptionIndex
    }

    fun isActive() = activeSwitch.isChecked

    fun setActive(active: Boolean) {
        activeSwitch.isChecked = active
        optionsView.isEnabled = active
        backupOptionsView.isEnabled = active
    }

    fun setOnSelectedOptionChangeListener(listener: (Int?) -> Unit) {
        optionListener = listener
    }

    fun setOnSelectedBackupOptionChangeListener(listener: (Int) -> Unit) {
        backupListener = listener
    }

    fun setOnActiveChangeListener(listener: (CompoundButton, Boolean) -> Unit) {
        activeSwitch.setOnCheckedChangeListener { button, checked ->
            setActive(checked)
            listener(button, checked)
        }
    }
}
