package app.util

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.text.inSpans
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.alerts.util.GraphicStyleSpan
import app.core.alert.navigation.util.joinCharSequences
import app.network.error.ApiExceptionDeserializer
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** LiveData combined from several sources, and the text, network-error and link helpers of the screens. */
object LiveDataCombiner {

    /** A LiveData of [combiner] applied to the current values of all [sources], again whenever one changes. */
    fun <R> combine(vararg sources: LiveData<*>, combiner: (Array<Any?>) -> R): MediatorLiveData<R> {
        val result = MediatorLiveData<R>()
        val update = { result.value = combiner(Array(sources.size) { sources[it].value }) }
        sources.forEach { source -> result.addSource(source) { update() } }
        return result
    }

    /** A LiveData holding a copy of [items] (e.g. the demo cache list once the demo data are in). */
    fun <T> combine(items: List<T>): LiveData<List<T>> = androidx.lifecycle.MutableLiveData(items.toList())

    @JvmName("combineArray")
    fun <R> combine(sources: Array<out LiveData<*>>, combiner: (Array<Any?>) -> R): MediatorLiveData<R> =
        combine(*sources, combiner = combiner)

    fun <A, B, R> combine(first: LiveData<A>, second: LiveData<B>, combiner: (A?, B?) -> R): MediatorLiveData<R> =
        combine(*arrayOf<LiveData<*>>(first, second)) {
            @Suppress("UNCHECKED_CAST")
            combiner(it[0] as A?, it[1] as B?)
        }

    fun <A, B, C, R> combine(first: LiveData<A>, second: LiveData<B>, third: LiveData<C>, combiner: (A?, B?, C?) -> R): MediatorLiveData<R> =
        combine(*arrayOf<LiveData<*>>(first, second, third)) {
            @Suppress("UNCHECKED_CAST")
            combiner(it[0] as A?, it[1] as B?, it[2] as C?)
        }

    fun <R> combineLatest(vararg sources: LiveData<*>, combiner: (Array<Any?>) -> R): MediatorLiveData<R> =
        combine(*sources, combiner = combiner)

    fun <R> combineAll(vararg sources: LiveData<*>, combiner: (Array<Any?>) -> R): MediatorLiveData<R> =
        combine(*sources, combiner = combiner)

    fun nullIfBlank(value: String?): String? = value?.takeIf { it.isNotBlank() }

    fun joinSequences(parts: Array<out CharSequence?>): String = parts.joinCharSequences()

    /** The list's brackets, to drop from its text. */
    fun listFormatRegex(): Regex = Regex("[\\[\\]]")

    /** The offset of [timeZone] from UTC now, as "+hh:mm". */
    fun formatTimezone(timeZone: TimeZone): String {
        val minutes = timeZone.getOffset(System.currentTimeMillis()) / 60000
        val sign = if (minutes < 0) "-" else "+"
        return String.format(Locale.ROOT, "%s%02d:%02d", sign, Math.abs(minutes) / 60, Math.abs(minutes) % 60)
    }

    fun <T> arrayToList(array: Array<T>): List<T> = array.toList()

    /** The item [mapper] makes of [value]. */
    fun <T, R> toDriveDataItem(value: T, mapper: (T) -> R): R = mapper(value)

    /** The last [count] days, newest first: the start of each day and its name. */
    fun dayOptions(count: Int = 30): List<Pair<Long, String>> = periodOptions(count, Calendar.DAY_OF_YEAR) { start, _ ->
        SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault()).format(Date(start))
    }

    /** The last [count] weeks (Monday to Sunday), newest first. */
    fun weekOptions(count: Int = 12): List<Pair<Long, String>> = periodOptions(count, Calendar.WEEK_OF_YEAR) { start, end ->
        val format = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
        format.format(Date(start)) + " - " + format.format(Date(end))
    }

    /** The last [count] months, newest first. */
    fun monthOptions(count: Int = 12): List<Pair<Long, String>> = periodOptions(count, Calendar.MONTH) { start, _ ->
        SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(Date(start))
    }

    private fun periodOptions(count: Int, field: Int, label: (Long, Long) -> String): List<Pair<Long, String>> {
        val calendar = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.MONDAY
            if (field == Calendar.WEEK_OF_YEAR) set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            if (field == Calendar.MONTH) set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        return (0 until count).map {
            val start = calendar.timeInMillis
            val end = (calendar.clone() as Calendar).apply { add(field, 1); add(Calendar.MILLISECOND, -1) }.timeInMillis
            calendar.add(field, -1)
            start to label(start, end)
        }
    }

    fun createDateFormat(pattern: String, locale: Locale = Locale.getDefault()): SimpleDateFormat = SimpleDateFormat(pattern, locale)

    /** A date format of [pattern] in the language [languageTag] (an IETF tag such as "it-IT"). */
    fun createDateFormat(pattern: String, languageTag: String?): SimpleDateFormat =
        createDateFormat(pattern, languageTag?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault())

    /** The device has no connection, or the backend didn't answer in time. */
    fun isNetworkError(error: VolleyError?): Boolean =
        error is NoConnectionError || error is NetworkError || error is TimeoutError

    /**
     * HTTP status, body and the backend's error of a failed request; the error keeps [volleyError]
     * as its exception. A body that names no error gives one named after the status.
     */
    fun parseVolleyError(volleyError: VolleyError): Triple<Int, String?, ApiException> {
        val code = volleyError.networkResponse?.statusCode ?: 0
        val body = volleyError.networkResponse?.data?.let { String(it, Charsets.UTF_8) }
        val parsed = try {
            body?.let { errorGson.fromJson(it, ApiException::class.java) }
        } catch (e: Exception) {
            null
        }
        val apiException = parsed ?: ApiException(code.toString(), code, volleyError.message ?: body)
        apiException.exception = volleyError
        return Triple(code, body, apiException)
    }

    private val errorGson by lazy {
        GsonBuilder().registerTypeAdapter(ApiException::class.java, ApiExceptionDeserializer()).create()
    }

    /** Appends what [block] appends in the text style [styleName] of the style file. */
    fun appendStyled(builder: SpannableStringBuilder, styleName: String, block: SpannableStringBuilder.() -> Unit): SpannableStringBuilder =
        builder.inSpans(GraphicStyleSpan(styleName), builderAction = block)

    fun appendLabel(builder: SpannableStringBuilder, styleName: String, block: SpannableStringBuilder.() -> Unit): SpannableStringBuilder =
        appendStyled(builder, styleName, block)

    /** Appends what [spanAppliactor] appends as a link that runs [onClick]. */
    fun appendLinkSpan(
        builder: SpannableStringBuilder,
        spanAppliactor: SpannableStringBuilder.() -> Unit,
        onClick: () -> Unit,
        underline: Boolean = false
    ): SpannableStringBuilder = builder.inSpans(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }, builderAction = spanAppliactor)

    /** Opens [url] in the app that shows it. */
    fun openUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrBlank()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: android.content.ActivityNotFoundException) {
            // no app shows it
        }
    }

    /** The Lottie animation of the raw resource [rawRes], playing [repeatCount] more times (-1: for ever). */
    fun createLottieDrawable(context: Context?, rawRes: Int, repeatCount: Int = 0): Drawable = LottieDrawable().apply {
        context?.let { LottieCompositionFactory.fromRawResSync(it, rawRes).value }?.let { setComposition(it) }
        this.repeatCount = repeatCount
        playAnimation()
    }

    // p5
    /** Shows [text] briefly over the screen (a message that needs no answer). */
    fun showNotification(context: android.content.Context?, text: String) {
        context ?: return
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_LONG).show()
    }
}

/** The loading animation of the raw resource [rawRes], playing for ever, for an image that is still loading. */
fun getPlaceholderDrawable(context: Context?, rawRes: Int): Drawable = LiveDataCombiner.createLottieDrawable(context, rawRes, LottieDrawable.INFINITE)
