package app.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import app.core.alert.navigation.util.joinCharSequences
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath

/* View helpers of the drive alert, place and EV screens. */

/** The view's content description from a label array (R.array.V_*). */
fun View.setTextArray(textArray: Array<out CharSequence?>) = applyTextArray(textArray)

/** The view's content description from a label array whose placeholders take [values]. */
fun View.setTextArrayWithValue(textArray: Array<out CharSequence?>, vararg values: Any?) = applyTextArray(textArray, *values)

fun View.withContentDescription(textArray: Array<out CharSequence?>, vararg args: Any?) = applyTextArray(textArray, *args)

fun View.updateAccessibilityLabel(textArray: Array<out CharSequence?>, vararg args: Any?) = applyTextArray(textArray, *args)

/** The role that accessibility services announce for the view (a button, a heading ...). */
fun View.setAccessibilityDescription(role: CharSequence?) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.roleDescription = role
        }
    })
}

/** Shows the view when [condition] holds, else hides it; the view, for chaining. */
fun <T : View> T.setVisibleWhen(condition: Boolean): T = apply { setVisible(condition) }

/** Animates the change of the view's visibility within its parent. */
fun <T : View> T.animateChange(): T = apply { (parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) } }

/** Animates the next layout change of the view's children. */
fun View.animateLayout() = ViewUtils.animateLayout(this)

/** Fades the (shown) view in. */
fun View.animateVisibility() {
    alpha = 0f
    animate().alpha(1f).start()
}

fun View.isGone(): Boolean = visibility == View.GONE

/** Whether the view offers sending a place to the vehicle. */
fun View.isEnabledForSendGo(): Boolean = isEnabled && visibility == View.VISIBLE

/** Inflates [layout] for this container (not attached). */
fun ViewGroup?.inflate(@LayoutRes layout: Int): View = LayoutInflater.from(requireNotNull(this).context).inflate(layout, this, false)

/** Runs [onChanged] after each change of the text. */
fun TextView.setTextChangedListener(onChanged: (CharSequence?) -> Unit) {
    doAfterTextChanged { onChanged(it) }
}

/** The fragment that holds the view, null when none does. */
fun View.findFragment(): Fragment? = runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull()

fun Context.getCompatDrawable(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)

/** Tints the whole animation with [color]. */
fun LottieAnimationView.setColor(@ColorInt color: Int) =
    addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) { PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP) }

/** Hides the view when [condition] holds, else shows it. */
fun View.hideIf(condition: Boolean) = setVisible(!condition)

/** The view's content description from a label array (R.array.V_*). */
fun View.setAccessibilityLabel(textArray: Array<out CharSequence?>, vararg args: Any?) = applyTextArray(textArray, *args)

/** The label of a label array as one description. */
fun Array<out CharSequence?>.joinToDescription(): String = joinCharSequences()

/** Checks or unchecks the button (its listener hears it, as from the owner). */
fun android.widget.CompoundButton.updateChecked(checked: Boolean) {
    isChecked = checked
}

/** Runs [action] on each value of the flow. */
suspend fun <T> kotlinx.coroutines.flow.Flow<T>.collectWith(action: suspend (T) -> Unit) = collect { action(it) }

/** Hides the soft keyboard from the fragment's window. */
fun Fragment.hideKeyboard() {
    val view = view ?: return
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Combines the latest values of four live data (the EV charge screen's schedules, battery and charge states). */
@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, R> LiveDataCombiner.combine(
    first: androidx.lifecycle.LiveData<A>, second: androidx.lifecycle.LiveData<B>,
    third: androidx.lifecycle.LiveData<C>, fourth: androidx.lifecycle.LiveData<D>,
    combiner: (A?, B?, C?, D?) -> R
): androidx.lifecycle.MediatorLiveData<R> =
    combine(first, second, third, fourth) { values: Array<Any?> -> combiner(values[0] as A?, values[1] as B?, values[2] as C?, values[3] as D?) }
