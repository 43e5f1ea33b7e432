package com.zaldetra.global.myuconnect.utils

import android.content.Context
import android.text.Spanned
import android.util.Base64
import androidx.core.text.HtmlCompat
import java.io.File
import java.util.IllegalFormatException
import java.util.Locale

/** The app's localized labels (sent by the backend as JSON: key -> text) and small string helpers. */
object StringUtils {

    /** The labels of the current language; empty until the backend's labels are loaded. */
    @Volatile
    var labels: Map<String, String> = emptyMap()

    /**
     * The label of [key] with its placeholders filled by [format] and [args], in this order.
     * A key without a label stands for itself (a view's text in the layout is its key).
     */
    @JvmStatic
    fun getStringfromJson(key: String, format: String? = null, vararg args: Any?): String {
        val text = labels[key] ?: return key
        val values = if (format != null) arrayOf<Any?>(format, *args) else arrayOf(*args)
        if (values.isEmpty()) return text
        return try {
            String.format(Locale.getDefault(), text, *values)
        } catch (e: IllegalFormatException) {
            text
        }
    }

    @JvmStatic
    fun encodeBase64(value: String): String = Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    @JvmStatic
    fun removeSpace(value: String): String = value.trim()

    /** The text of a file of the app's private files folder. */
    @JvmStatic
    fun getStringFromFile(context: Context, fileName: String): String = File(context.filesDir, fileName).readText()

    @JvmStatic
    fun legacyHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
