/*
 * A checkbox whose label and accessibility description come from styled attributes. On creation it
 * reads a style key from LocalizedView and reads the checked and unchecked description arrays from
 * checkableDescription. It then applies the key through ViewUtils.applyStringKey, localizes the
 * current text and sets the description. The description follows the checked state: setChecked and
 * both setters call updateContentDescription, which does nothing until both texts are non-null.
 * Child views are cached by id.
 */
package com.zaldetra.global.myuconnect.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.alert.navigation.AppIds
import app.util.ViewUtils
import app.alert.navigation.util.concatenate
import app.alert.navigation.util.formatPlaceholders
import app.alert.navigation.util.localize
import com.facebook.R

@SuppressLint("CustomViewStyleable")
class LocalizedCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    var viewCache = mutableMapOf<Int, View>()

    val localizationKey: String?

    var checkedText: String? = null
    var uncheckedText: String? = null

    init {
        // Only index 2, the style key, is needed from this array, so it is recycled right away.
        val typedArray = context.obtainStyledAttributes(attrs, AppIds.Styleable.LocalizedView, defStyleAttr, 0)
        localizationKey = typedArray.getString(2)
        typedArray.recycle()

        context.obtainStyledAttributes(attrs, AppIds.Styleable.checkableDescription, defStyleAttr, 0).apply {
            checkedText = getTextArray(0)?.concatenate()
            uncheckedText = getTextArray(1)?.concatenate()
            recycle()
        }

        // The key is applied first, so localize sees the text as it stands after the key has been
        // applied.
        localizationKey?.let {
            ViewUtils.applyStringKey(this, it)
        }
        text = text?.toString()?.localize()

        updateContentDescription()
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        updateContentDescription()
    }

    /**
     * The array is joined before placeholders are filled from replace, and the description
     * refreshes at once if the other text is also set.
     */
    fun setCheckedText(checkedText: Array<out CharSequence>, vararg replace: Any) {
        this.checkedText = checkedText.concatenate().formatPlaceholders(*replace)
        updateContentDescription()
    }

    fun setUncheckedText(uncheckedText: Array<out CharSequence>, vararg replace: Any) {
        this.uncheckedText = uncheckedText.concatenate().formatPlaceholders(*replace)
        updateContentDescription()
    }

    fun updateContentDescription() {
        // Only set if both values are set.
        if (checkedText == null || uncheckedText == null) return
        // Unlike the card and chip, this class has no setContentDescription override, so the
        // stored text is used without being localized again.
        contentDescription = if (isChecked) checkedText else uncheckedText
    }

    /**
     * Clears the view cache.
     */
    fun clearCache() {
        viewCache.clear()
    }

    /**
     * Finds the view with the given id, caching it after the first lookup.
     */
    fun getCachedView(id: Int): View? {
        var view: View? = viewCache[id]

        // Misses are not stored, so an id with no matching view is searched again on every call.
        if (view == null) {
            view = findViewById(id)

            if (view != null) {
                viewCache[id] = view
            }
        }

        return view
    }

}
