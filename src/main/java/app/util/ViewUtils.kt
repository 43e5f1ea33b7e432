package app.util

import android.graphics.drawable.Drawable
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.alerts.util.getGraphicStyle
import app.alerts.util.getPrimaryLogoDrawable
import app.core.alert.navigation.util.joinCharSequences
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout

/*
 * View helpers: visibility, the accessibility labels that the layouts' text arrays (R.array.V_*)
 * hold, and the graphic styles of the style file applied to text views.
 */

fun <T : View> T.show(): T = apply { visibility = View.VISIBLE }
fun <T : View> T.hide(): T = apply { visibility = View.GONE }
fun <T : View> T.invisible(): T = apply { visibility = View.INVISIBLE }
fun <T : View> T.gone(): T = hide()
fun <T : View> T.visible(): T = show()
fun View.setVisible(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

/** The view's content description: the label of [textArray] with its placeholders filled by [args]. */
fun View.applyTextArray(textArray: Array<out CharSequence?>, vararg args: Any?) {
    contentDescription = textArray.joinCharSequences().formatPlaceholders(*args)
}
fun View.bindTextArray(textArray: Array<out CharSequence?>, vararg args: Any?) = applyTextArray(textArray, *args)
fun View.setLocalizedText(textArray: Array<out CharSequence?>, vararg args: Any?) = applyTextArray(textArray, *args)

/** Sets [text] and the text style [styleName] of the style file. */
fun TextView.setLocalizedText(text: String, styleName: String) = ViewUtils.setStyledText(this, text, styleName)

object ViewUtils {
    fun <T : View> show(view: T): T = view.show()
    fun <T : View> hide(view: T): T = view.hide()
    fun <T : View> makeInvisible(view: T): T = view.invisible()
    fun setVisible(view: View, condition: Boolean) = view.setVisible(condition)
    fun <T : View> showView(view: T): T = view.show()
    fun <T : View> makeVisible(view: T): T = view.show()
    fun <T : View> hideView(view: T): T = view.hide()
    fun <T : View> hideLoader(view: T): T = view.hide()
    fun setVisibleIf(view: View, condition: Boolean) = view.setVisible(condition)

    fun prepareClickable(view: View) {
        view.isClickable = true
        view.isFocusable = true
    }

    /** Animates the next change of the layout of [view]'s children. */
    fun animateLayout(view: View) {
        (view as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
    }

    fun setTextWithOptions(view: TextView, contentDescription: CharSequence?, text: CharSequence?) {
        view.text = text
        view.contentDescription = contentDescription
    }

    /** Takes [view] out of its parent. */
    fun remove(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /** Runs [action] on [root] and on every view inside it. */
    fun forEachView(root: View, action: (View) -> Unit) {
        action(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) forEachView(root.getChildAt(i), action)
    }

    fun setFocusable(view: View, focusable: Boolean) {
        view.isFocusable = focusable
    }

    fun setImportantForAccessibility(view: View, important: Boolean) {
        view.importantForAccessibility = if (important) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    /** Checks or unchecks without telling the listener the view had. */
    fun setCheckedSafely(button: CompoundButton, checked: Boolean) {
        button.setOnCheckedChangeListener(null)
        button.isChecked = checked
    }

    /** Shows the picture at [url] in [imageView], with [placeholder] while it loads. */
    fun loadImage(imageView: ImageView, url: String?, placeholder: Drawable? = null, requestListener: RequestListener<Drawable>? = null) {
        Glide.with(imageView).load(url).placeholder(placeholder).listener(requestListener).into(imageView)
    }

    fun setImageUrl(imageView: ImageView, url: String?) = loadImage(imageView, url)
    fun setGone(view: View, condition: Boolean) = view.setVisible(!condition)
    fun isDisplayed(view: View): Boolean = view.visibility == View.VISIBLE

    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    fun applyTextArray(view: View, textArray: Array<out CharSequence?>, vararg args: Any?) = view.applyTextArray(textArray, *args)

    /** The map marker's title (shown and read out for it): the label of [textArray] with its placeholders filled by [args]. */
    fun setMarkerInfo(marker: com.google.android.gms.maps.model.Marker, textArray: Array<out CharSequence?>, vararg args: Any?) {
        marker.title = textArray.joinCharSequences().formatPlaceholders(*args)
    }
    fun setContentDescriptions(view: View, textArray: Array<out CharSequence?>, vararg args: Any?) = view.applyTextArray(textArray, *args)

    /** The view's content description: the label [key]. */
    fun setContentDescription(view: View, key: String) {
        view.contentDescription = localize(key)
    }

    fun setTabDescription(tab: TabLayout.Tab, textArray: Array<out CharSequence?>, vararg args: Any?) {
        tab.contentDescription = textArray.joinCharSequences().formatPlaceholders(*args)
    }

    /** The text (or, on a text input layout, the hint) of the label [key]. */
    fun setLocalizedText(view: View, key: String) {
        when (view) {
            is TextInputLayout -> view.hint = localize(key)
            is TextView -> view.text = localize(key)
        }
    }

    /** The value of a text field (an edit text, or the one a text input layout holds). */
    fun setEditTextValue(view: View, value: String?) {
        when (view) {
            is TextInputLayout -> view.editText?.setText(value)
            is TextView -> view.text = value
        }
    }

    /** Fills the placeholders of the view's text with [args]. */
    fun setTextArguments(view: TextView, vararg args: Any?) {
        view.text = view.text.toString().formatPlaceholders(*args)
    }

    fun setDropdownHint(view: TextView, key: String) {
        view.hint = localize(key)
    }

    /** The logo of [brand]. */
    fun setBrandImage(view: ImageView, brand: String?) {
        view.setImageDrawable(getPrimaryLogoDrawable(brand))
    }

    /** Gives [view] the colour, font and size of the style [styleName] of the style file. */
    fun applyTextStyle(view: TextView, styleName: String) {
        val style = getGraphicStyle(styleName)
        view.setTextColor(style.color)
        style.font?.let { view.typeface = it }
        if (style.size > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.size.toFloat())
    }

    fun applyStringKey(view: TextView, styleName: String) = applyTextStyle(view, styleName)
    fun applyAlternateKey(view: TextView, styleName: String) = applyTextStyle(view, styleName)

    fun setStyledText(view: TextView, text: CharSequence, styleName: String) {
        view.text = text
        applyTextStyle(view, styleName)
    }

    // p4
    /** Makes [view] transparent, ready for [fadeImage]. */
    fun <T : View> prepareAnimation(view: T): T = view.apply { alpha = 0f }

    /** Fades [view] in. */
    fun fadeImage(view: View) {
        view.animate().alpha(1f).setDuration(300L).start()
    }

    // p5
    /** Calls [onChange] with the text of [view] (a text field, or a TextInputLayout's field) each time it changes. */
    fun observeText(view: View, onChange: (String) -> Unit) {
        val field = (view as? TextInputLayout)?.editText ?: view as? TextView ?: return
        field.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) = onChange(s?.toString().orEmpty())
        })
    }

    /** Gives [view] the font that the style file names [fontKey] (no change when it names none). */
    fun setFont(view: TextView, fontKey: String) {
        val app = com.zaldetra.global.myuconnect.application.FcaApplication.instance
        val resource = com.zaldetra.global.myuconnect.application.FcaApplication.getGraphicEntity().data.fonts[fontKey] ?: return
        val id = app.resources.getIdentifier(resource, "font", app.packageName)
        if (id != 0) androidx.core.content.res.ResourcesCompat.getFont(app, id)?.let { view.typeface = it }
    }

    // p3
    /** Gives [view] the default text style of the style file (the style of no particular screen). */
    fun applyDefaults(view: TextView) = applyTextStyle(view, "")

    /** Shows [text] in the code field [view], cursor at the end; unchanged text is left alone, so typing is not disturbed. */
    fun setOtpText(view: android.widget.EditText, text: String?) {
        if (view.text?.toString() == text.orEmpty()) return
        view.setText(text)
        view.setSelection(view.length())
    }
}
