/*
 * Data-binding adapters that let layout XML set state on views. They cover a compound button's
 * checked state with two-way binding, content descriptions joined and formatted through
 * LiveDataCombiner and TextHelper, start margins, styled spanned text, image sources, tint,
 * localized text and JSON styling. Data binding picks each adapter by the attribute name and by
 * the type of the bound value.
 */
package app.animation

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import app.alerts.util.GraphicStyleSpan
import app.util.LiveDataCombiner
import app.util.TextHelper
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedSwitch
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

@BindingAdapter("android:onCheckedChange")
fun CompoundButton.bindOnCheckedChange(listener: CompoundButton.OnCheckedChangeListener?) {
    setOnCheckedChangeListener(listener)
}

@BindingAdapter(value = ["checked"])
fun CompoundButton.bindChecked(isChecked: Boolean) {
    // Skipping unchanged values stops the listener from firing again, which would trigger the
    // inverse binding and loop back into the setter.
    if (this.isChecked != isChecked) {
        this.isChecked = isChecked
    }
}

/**
 * Data binding reads this value back when checkedAttrChanged fires, so the bound variable follows
 * user toggles.
 */
@InverseBindingAdapter(attribute = "checked")
fun CompoundButton.getChecked(): Boolean = isChecked

@BindingAdapter(value = ["android:onCheckedChange", "checkedAttrChanged"], requireAll = false)
fun CompoundButton.bindCheckedAttrChanged(handler: CompoundButton.OnCheckedChangeListener?, listener: InverseBindingListener?) {
    // Only one listener can be set on the button, so this wrapper calls both the caller's handler
    // and the inverse-binding notifier. Any listener set earlier is replaced.
    setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
        handler?.onCheckedChanged(buttonView, isChecked)
        listener?.onChange()
    }
}

@BindingAdapter(value = ["array", "replacement"],
        requireAll = true)
/**
 * Because requireAll is true, this adapter runs only when both attributes are present. The joined
 * array is the template, and the replacement fills its placeholders.
 */
fun LocalizedImageView.bindArrayReplacement(charSequenceArray: Array<CharSequence>, charSequenceReplacement: String) {
    contentDescription = TextHelper.formatPlaceholders(
            LiveDataCombiner.joinSequences(charSequenceArray),
            charSequenceReplacement)
}

@BindingAdapter(value = ["arraySelected", "replacementSelected"],
        requireAll = true)
fun LocalizedSwitch.bindSelectedDescription(charSequenceArray: Array<CharSequence>, charSequenceReplacement: String) {
    setContentDescriptionSelected(TextHelper.formatPlaceholders(
            LiveDataCombiner.joinSequences(charSequenceArray),
            charSequenceReplacement))
}

@BindingAdapter(value = ["arrayUnselected", "replacementUnselected"],
        requireAll = true)
fun LocalizedSwitch.bindUnselectedDescription(charSequenceArray: Array<CharSequence>, charSequenceReplacement: String) {
    setContentDescriptionUnselected(TextHelper.formatPlaceholders(
            LiveDataCombiner.joinSequences(charSequenceArray),
            charSequenceReplacement))
}

@BindingAdapter(value = ["array"],
        requireAll = false)
/**
 * Unlike the image view adapter, this one sets the joined text as is, with no placeholder
 * replacement.
 */
fun LocalizedTextView.bindArray(charSequenceArray: Array<CharSequence>) {
    contentDescription = LiveDataCombiner.joinSequences(charSequenceArray)
}

@BindingAdapter("layoutMarginStart")
fun View.bindLayoutMarginStart(value: Float) {
    // The cast throws if the parent's params are not MarginLayoutParams. The value is truncated,
    // not rounded, so 12.7 becomes 12.
    val newLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
    newLayoutParams.marginStart = value.toInt()
    // Assigning the params back makes the view request a new layout, so the margin takes effect.
    layoutParams = newLayoutParams
}

@BindingAdapter("buildSpannedStringVoiceCodeEmail")
fun LocalizedTextView.bindVoiceCodeEmail(vehiclePlate: String) {
    // Built from three parts: a localized label with its own span, a plain separator, and the
    // plate with a second span. SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing over text
    // appended after it.
    val spannableStringBuilder = SpannableStringBuilder()
    spannableStringBuilder.apply {
        append(TextHelper.localize(StringDecryptor.decrypt("", "")), GraphicStyleSpan(StringDecryptor.decrypt("", "")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        append(StringDecryptor.decrypt("", ""))
        append(vehiclePlate, GraphicStyleSpan(StringDecryptor.decrypt("", "")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Wrapping the builder gives the view an immutable copy.
    text = SpannedString(spannableStringBuilder)
}

@BindingAdapter("android:src")
fun ImageView.bindImageUriString(path: String?) {
    // A null path clears the image instead of being parsed.
    if (path == null) {
        setImageURI(null)
    } else {
        setImageURI(Uri.parse(path))
    }
}

@BindingAdapter("android:src")
fun ImageView.bindImageUri(uri: Uri?) {
    setImageURI(uri)
}

@BindingAdapter("android:src")
fun ImageView.bindImageDrawable(drawable: Drawable?) {
    setImageDrawable(drawable)
}

@BindingAdapter("android:src")
fun ImageView.bindImageResource(resId: Int) {
    setImageResource(resId)
}

@BindingAdapter("app:tint")
fun ImageView.bindTint(@ColorInt color: Int) {
    // Sets a color filter on the drawn image, so the tint applies to whatever source is set.
    setColorFilter(color)
}

@BindingAdapter("android:text")
fun LocalizedTextView.bindText(stringKey: String?) {
    // A null key leaves the current text unchanged; a non-null key is treated as a lookup key for
    // TextHelper.localize.
    stringKey?.let {
        text = TextHelper.localize(it)
    }
}

@BindingAdapter("app:styleFromJson")
fun LocalizedTextView.bindStyleFromJson(json: String?) {
    // As with bindText, a null value leaves the existing style in place.
    json?.let {
        setStyleFromJson(it)
    }
}
