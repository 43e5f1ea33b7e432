/*
 * Shows a horizontal row of inflated step views, with the count set by stepNumber and the current
 * position by selectedIndex. Changing stepNumber adds or removes views at the end. Changing
 * selectedIndex widens the chosen view and recolors each step up to it. An index can be selected
 * only when it is below the current stepNumber.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.alert.navigation.AppIds
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class StepBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    var stepNumber = 0
        set(value) {
            if (value < 0)
                throw IllegalArgumentException(StringDecryptor.decrypt("",""))
            if (value == field) return

            if (value > field)
                addSteps(value - field)
            else {
                // Shrinking from 5 to 3 removes views 3 and 4 and selects index 2. Shrinking to 0
                // clears the selection to -1.
                removeSteps(field - value)
                selectedIndex = value - 1
            }

            field = value
        }

    var selectedIndex = -1
        set(value) {
            // -1 means no step is selected, and valid indexes run from 0 to stepNumber - 1.
            if (value < -1 || value >= stepNumber)
                throw IllegalArgumentException(StringDecryptor.decrypt("","") + "$value" + StringDecryptor.decrypt("",""))
            if (value == field) return

            // The previously selected step may already have been removed
            if (field != -1 && field < childCount)
                highlightStep(field, false)
            if (value != -1)
                highlightStep(value, true)

            (0 until childCount).forEach {
                (getChildAt(it) as? CardView)?.setCardBackgroundColor(
                    if (it <= value) Color.WHITE else Color.parseColor(StringDecryptor.decrypt("",""))
                )
            }

            field = value
        }

    init {
        orientation = HORIZONTAL

        // The initial count comes from attribute index 0, defaulting to 0, and assigning it
        // through the stepNumber setter inflates the views here.
        context?.theme?.obtainStyledAttributes(attrs, AppIds.Styleable.stepBar, defStyleAttr, defStyleRes)?.also {
            stepNumber = it.getInt(0, 0)
            it.recycle()
        }
    }

    fun addSteps(count: Int) {
        val layoutInflater = LayoutInflater.from(context)
        (0 until count).forEach { _ ->
            addView(layoutInflater.inflate(R.layout.step_view, this, false))
        }
    }

    fun removeSteps(count: Int) {
        removeViews(childCount - count, count)
    }

    fun highlightStep(index: Int, highlight: Boolean) {
        getChildAt(index).apply {
            if (layoutParams == null)
                throw NullPointerException(StringDecryptor.decrypt("",""))
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                // With 4 steps, the highlighted one has weight 5 and each other step has 1, so it
                // takes 5/8 of the weighted space.
                weight = if (highlight) 5f else 1f
            }
        }
    }


    // Cache
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        // Only views that are found get stored, so an id that is not in the layout is searched
        // again on every call.
        if (view == null) {
            view = findViewById(id)
            if (view != null) viewCache[id] = view
        }
        return view
    }
}
