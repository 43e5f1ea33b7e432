/*
 * An edit text that applies a style key and rewrites its text and hint through
 * StringUtils.getStringfromJson when they hold a text sequence. It also offers helpers for tinted
 * compound icons and for removing spaces. Both constructors require a non-null AttributeSet and
 * run applyLocalization after the base constructor. An icon is tinted with SRC_IN and placed on
 * one side, and placing it clears the other three sides. Child views are cached by id.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.graphics.drawable.DrawableCompat
import app.alert.navigation.AppIds
import app.util.ViewUtils
import app.alert.navigation.util.hasTextSequence
import com.zaldetra.global.myuconnect.utils.StringUtils

/**
 * A EditText that localizes text.
 */
class LocalizedEditText : AppCompatEditText {

    enum class IconPosition {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }

    var localizationKey: String? = null
    var viewCache = mutableMapOf<Int, View>()

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        applyLocalization(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyLocalization(context, attrs)
    }

    /**
     * Reads from the theme with no default style, so the defStyle passed to the three-argument
     * constructor does not affect these values.
     */
    fun applyLocalization(context: Context, attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(attrs, AppIds.Styleable.LocalizedView, 0, 0).apply {
            localizationKey = getString(2)
            recycle()
        }

        // Apply the style given by the style key.
        localizationKey?.let {
            ViewUtils.applyStringKey(this, it)
        }



        // Text and hint are each replaced only when hasTextSequence accepts them; otherwise they
        // stay as inflated.
        if (hasTextSequence(text)) {
            setText(StringUtils.getStringfromJson(text.toString()))
        }
        if (hasTextSequence(hint)) {
            hint = StringUtils.getStringfromJson(hint.toString())
        }
    }

    fun removeTextSpaces() {
        setText(StringUtils.removeSpace(text.toString()))
    }

    fun setIcon(position: IconPosition, @DrawableRes drawableRes: Int, @ColorRes colorRes: Int) {
        context.getDrawable(drawableRes)?.let {
            // The tint is set on the wrapped drawable. SRC_IN keeps only the icon's shape and
            // fills it with the colour, so a black outline icon is drawn as the same outline in
            // colorRes.
            DrawableCompat.wrap(it).apply {
                DrawableCompat.setTint(this, context.getColor(colorRes))
                DrawableCompat.setTintMode(this, PorterDuff.Mode.SRC_IN)
                applyIconDrawable(this, position)
            }
        }
    }

    fun applyIconDrawable(colorDrawable: Drawable?, position: IconPosition) {
        // Each branch sets all four sides, so an icon placed earlier on another side is removed.
        when (position) {
            IconPosition.LEFT -> {
                setCompoundDrawablesWithIntrinsicBounds(colorDrawable, null, null, null)
            }
            IconPosition.TOP -> {
                setCompoundDrawablesWithIntrinsicBounds(null, colorDrawable, null, null)
            }
            IconPosition.RIGHT -> {
                setCompoundDrawablesWithIntrinsicBounds(null, null, colorDrawable, null)
            }
            IconPosition.BOTTOM -> {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, colorDrawable)
            }
        }
    }

    fun clearIcons() {
        // With all four sides null, this gives the same result as the intrinsic-bounds variant and
        // removes every icon.
        setCompoundDrawables(null, null, null, null)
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
