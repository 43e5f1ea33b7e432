@file:JvmName("AccountUiExtensions")

package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import app.account.api.Result2
import app.alerts.util.getBrandGraphicEntity
import app.alerts.util.loadAttributeDrawable
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.material.textfield.TextInputLayout
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.zaldetra.global.myuconnect.model.enrollment.getDisplayedName
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow

/*
 * View, text and LiveData helpers of the account and enrollment screens.
 */

/** The view's accessibility label. */
fun View.applyLabel(label: CharSequence?) {
    contentDescription = label
}

/** The view's accessibility label from a text array of the layouts (R.array.V_*). */
fun View.applyLabels(labels: Array<out CharSequence?>, vararg args: Any?) = applyTextArray(labels, *args)

fun View.setDescriptionFromArray(labels: Array<out CharSequence?>, vararg args: Any?) = applyTextArray(labels, *args)

fun View.goneIf(condition: Boolean) {
    visibility = if (condition) View.GONE else View.VISIBLE
}

fun View.visibleIf(condition: Boolean) = setVisible(condition)

fun View.setGone(gone: Boolean) = goneIf(gone)

/** Hides the view, keeping its room, when [hidden]. */
fun View.setVisibleState(hidden: Boolean) {
    visibility = if (hidden) View.INVISIBLE else View.VISIBLE
}

/** Sets the value now on the main thread, else posts it. */
fun <T> MutableLiveData<T>.setValueSafely(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}

fun <T> LiveData<T>.toFlow(): Flow<T> = asFlow()

fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner) { value -> value?.let(observer) }

fun <R> combineLatest(sources: Array<out LiveData<*>>, combiner: (Array<Any?>) -> R): MediatorLiveData<R> =
    LiveDataCombiner.combine(sources, combiner)

fun <A, B, R> LiveData<A>.combineWith(other: LiveData<B>, combiner: (A?, B?) -> R): MediatorLiveData<R> =
    LiveDataCombiner.combine(this, other, combiner)

/** The error of a failed result (null for any other result). */
val Result2<*>.errorOrNull: Any?
    get() = (this as? Result2.Failure)?.error

fun getErrorResponse(result: Result2<*>?): Any? = result?.errorOrNull

fun VolleyError.isNetworkError(): Boolean = LiveDataCombiner.isNetworkError(this)

fun TextView.resetTextView() {
    text = ""
}

fun TextView.applyTextStyle(styleName: String) = ViewUtils.applyTextStyle(this, styleName)

fun setChecked(view: CompoundButton, checked: Boolean) {
    view.isChecked = checked
}

/** Checks or unchecks without telling the button's listener. */
fun CompoundButton.setCheckedSilently(checked: Boolean, listener: CompoundButton.OnCheckedChangeListener? = null) {
    setOnCheckedChangeListener(null)
    isChecked = checked
    setOnCheckedChangeListener(listener)
}

/** Shows [error] under the field (none when null). */
fun setErrorText(layout: TextInputLayout, error: CharSequence?) {
    layout.isErrorEnabled = error != null
    layout.error = error
}

fun TextInputLayout.updateValidation(isValid: Boolean, message: CharSequence?) =
    setErrorText(this, if (isValid) null else message)

fun TextInputLayout.setInputText(text: CharSequence?) {
    editText?.setText(text)
}

fun TextInputLayout.onInputTextChange(onChange: (String) -> Unit) {
    editText?.onTextChange(onChange)
}

fun EditText.onTextChange(onChange: (String) -> Unit) {
    doAfterTextChanged { onChange(it?.toString().orEmpty()) }
}

/** The choices of a drop-down field. */
fun TextInputLayout.setItems(items: Array<out CharSequence>) {
    (editText as? AutoCompleteTextView)?.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, items))
}

/** Tints the check mark of a password rule: met or not. */
fun ImageView.setTint(met: Boolean) {
    setColorFilter(ContextCompat.getColor(context, if (met) R.color.green_4aac2c else R.color.deepGray04))
}

fun SpannableStringBuilder.appendStyled(styleName: String, block: SpannableStringBuilder.() -> Unit) =
    LiveDataCombiner.appendStyled(this, styleName, block)

fun SpannableStringBuilder.appendClickable(
    text: SpannableStringBuilder.() -> Unit,
    onClick: () -> Unit,
    underline: Boolean = false
) = LiveDataCombiner.appendLinkSpan(this, text, onClick, underline)

/** Appends [text] and runs [action] on the builder after it. */
fun SpannableStringBuilder.appendWithAction(text: CharSequence?, action: (SpannableStringBuilder) -> Unit): SpannableStringBuilder {
    text?.let { append(it) }
    action(this)
    return this
}

fun createLoaderDrawable(context: Context?, rawRes: Int, repeatCount: Int = 0): Drawable =
    LiveDataCombiner.createLottieDrawable(context, rawRes, repeatCount)

/** Loads [url] into the image, showing [placeholder] meanwhile and [error] when it fails or there is none. */
fun ImageView.loadSafelyImage(url: String?, placeholder: Drawable?, error: Drawable?) {
    if (url.isNullOrBlank()) {
        setImageDrawable(error ?: placeholder)
        return
    }
    Glide.with(this).load(url).placeholder(placeholder).error(error).into(this)
}

fun ImageView.loadImage(url: String?, placeholder: Drawable? = null, error: Drawable? = null) = loadSafelyImage(url, placeholder, error ?: placeholder)

/** The logo of the brand [brand] (a make or sub-make) from the app's graphics. */
fun ImageView.loadBrandImage(brand: String?) {
    setImageDrawable(getBrandGraphicEntity(brand, brand).icons[BRAND_LOGO_ICON].loadAttributeDrawable())
}

const val BRAND_LOGO_ICON = "I_ENR_01"

fun VehicleDetailsFromVinResponse.vehicleBrand(): String? = subMake ?: make

fun VehicleDetailsFromVinResponse.defaultDisplayName(): String? = getDisplayedName()

fun VehicleDetailsFromVinResponse.brandLogo(): Drawable? =
    getBrandGraphicEntity(subMake, make).icons[BRAND_LOGO_ICON].loadAttributeDrawable()

/** The brand logo of an account's vehicle. */
fun com.zaldetra.global.myuconnect.model.VehicleResponse.brandLogo(): Drawable? =
    getBrandGraphicEntity(subMake, make).icons[BRAND_LOGO_ICON].loadAttributeDrawable()

/** The brand of an account's vehicle: its sub-make, else its make. */
fun com.zaldetra.global.myuconnect.model.VehicleResponse.vehicleBrand(): String = subMakeOrMake

/** A property kept in the SavedStateHandle under [key]. */
fun <T> SavedStateHandle.savedStateProperty(key: String?): ReadWriteProperty<Any?, T?> =
    object : ReadWriteProperty<Any?, T?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T? = get<T>(key ?: property.name)
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) = set(key ?: property.name, value)
    }

/** A property kept in the SavedStateHandle under its own name, [defaultValue] until set. */
fun <T> SavedStateHandle.savedStateValue(defaultValue: T): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = get<T>(property.name) ?: defaultValue
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(property.name, value)
    }

fun Context?.createLottieDrawable(rawRes: Int, scale: Float): Drawable =
    LiveDataCombiner.createLottieDrawable(this, rawRes).also { (it as? com.airbnb.lottie.LottieDrawable)?.scale = scale }
