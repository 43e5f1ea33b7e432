/*
 * Text input layout that localizes its text key and hint when inflated from XML, and turns the end
 * icon into a password show/hide toggle. applyAttributes reads both attribute sets, sets the end
 * icon description to the ON label and, when both the ON and OFF labels exist, installs a click
 * listener. Each click flips the edit text between masked and plain, restores the cursor and swaps
 * the description between the two labels. It also caches child views by id.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import app.core.android.base.R.styleable
import app.core.alert.navigation.util.joinCharSequences
import app.util.ViewUtils
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.google.android.material.textfield.TextInputLayout

class LocalizedTextInputLayout : TextInputLayout {

    /**
     * Created this way, no attributes are read, so no localization or toggle is set up.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    // region Custom attributes exposed to XML

    private var textKey: String? = null
        set(value) {
            // A null key is stored but leaves the current text untouched.
            field = value
            if (value != null) {
                ViewUtils.setLocalizedText(this, value)
            }
        }

    var contentDescriptionOn: String? = null
    var contentDescriptionOff: String? = null

    fun applyAttributes(context: Context, set: AttributeSet) {
        val a = context.theme.obtainStyledAttributes(set, styleable.LocalizedView, 0, 0)
        // Index 2 holds the text style key
        textKey = a.getString(2)
        a.recycle()

        hint = StringUtils.getStringfromJson(hint.toString())

        // Parse the end icon content description attributes
        val b = context.obtainStyledAttributes(set, styleable.PasswordToggle, 0, 0)
        contentDescriptionOn = b.getTextArray(0)?.joinCharSequences()
        contentDescriptionOff = b.getTextArray(1)?.joinCharSequences()
        b.recycle()

        // Start with showing the "ON" state
        endIconContentDescription = contentDescriptionOn


        // Setup toggle functionality
        setupEndIconClick()
    }

    fun setupEndIconClick() {
        // Without both labels the click listener is not replaced.
        if (contentDescriptionOn != null && contentDescriptionOff != null) {
            setEndIconOnClickListener { view ->
                togglePasswordVisibility(this, view)
            }
        }
    }

    fun toggleEndIconDescription() {
        // Toggle this view's own end icon content description
        endIconContentDescription = if (endIconContentDescription == contentDescriptionOn) {
            contentDescriptionOff
        } else {
            contentDescriptionOn
        }
    }

    // endregion

    // region View Cache

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View?>(id)?.also { viewCache[id] = it }
    }

    // endregion

    companion object {
        @JvmStatic
        fun togglePasswordVisibility(textInputLayout: LocalizedTextInputLayout, view: View) {
            val tvPasswordValue = textInputLayout.editText
            // The cursor is saved before the transformation change and put back afterwards. With
            // no edit text it falls back to 0, and only the description toggles.
            val lastPosition = tvPasswordValue?.selectionEnd ?: 0
            if(tvPasswordValue?.transformationMethod is PasswordTransformationMethod) {
                tvPasswordValue.transformationMethod = null
            }
            else {
                tvPasswordValue?.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            tvPasswordValue?.setSelection(lastPosition)

            // Update only this view's content description
            textInputLayout.toggleEndIconDescription()
        }
    }
}
