package app.alerts.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import com.fca.myconnect.alfaromeo.iap.BuildConfig
import java.io.File
import java.io.IOException
import java.net.URL
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/** Dates, times and the small file and device helpers that the app reaches through this object. */
object DateFormatter {

    private const val TIME_PATTERN = "HH:mm"
    private val ISO_PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")

    /** An event of the app's event log, stamped with the current date and time (ISO 8601). */
    fun buildEvent(name: String, vin: String?, label: String?, details: String?): EventLogger.Event =
        EventLogger.Event(name, vin, label, details, format(Date(), ISO_PATTERNS[0]))

    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** Date and time of [timestamp] (milliseconds) in the device's formats. */
    fun format(context: Context?, timestamp: Long): String = formatTimestamp(context, timestamp)

    fun format(context: Context?, date: Date): String = formatTimestamp(context, date.time)

    /** A time of day ("H:mm", "HH:mm" or "HH:mm:ss") as "HH:mm"; other text is returned as it is. */
    fun format(time: String): String = parseTime(time)?.let { formatTime(it) } ?: time

    fun normalize(time: String): String = format(time)

    fun formatTime(date: Date): String = SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(date)

    fun formatTime(time: String): String = format(time)

    fun parseTime(time: String?): Date? {
        if (time.isNullOrBlank()) return null
        for (pattern in listOf("HH:mm:ss", TIME_PATTERN)) {
            try {
                return SimpleDateFormat(pattern, Locale.ROOT).apply { isLenient = false }.parse(time.trim())
            } catch (e: ParseException) {
                // next pattern
            }
        }
        return null
    }

    /** A time of day as hours * 100 + minutes (07:05 -> 705), -1 when it can't be read. */
    fun timeToInt(time: String?): Int {
        val date = parseTime(time) ?: return -1
        val calendar = Calendar.getInstance().apply { this.time = date }
        return calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE)
    }

    /** An ISO 8601 date or date-time (the backend's format). */
    fun parse(value: String?): Date? {
        if (value.isNullOrBlank()) return null
        for (pattern in ISO_PATTERNS) {
            try {
                return SimpleDateFormat(pattern, Locale.ROOT).apply { isLenient = false }.parse(value)
            } catch (e: ParseException) {
                // next pattern
            }
        }
        return null
    }

    /** [date] in the device's date format, followed by the time when [withTime]. */
    fun formatDate(context: Context?, date: Date, withTime: Boolean = false): String {
        val day = (context?.let { android.text.format.DateFormat.getMediumDateFormat(it) } ?: DateFormat.getDateInstance(DateFormat.MEDIUM)).format(date)
        if (!withTime) return day
        return day + " " + (context?.let { android.text.format.DateFormat.getTimeFormat(it) } ?: DateFormat.getTimeInstance(DateFormat.SHORT)).format(date)
    }

    /** A backend (ISO 8601) date in the device's date format; empty when it can't be read. */
    fun formatDate(context: Context?, date: String?): String = parse(date)?.let { formatDate(context, it) }.orEmpty()

    fun formatDate(date: Date, pattern: String): String = format(date, pattern)

    fun formatTimestamp(context: Context?, timestamp: Long): String = formatDate(context, Date(timestamp), true)

    fun createDateFormat(): DateFormat = DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault())

    /** A timestamp in seconds as milliseconds; null when it already is in milliseconds. */
    fun convertTimestamp(timestamp: Long): Long? = if (timestamp in 1 until 100_000_000_000L) timestamp * 1000 else null

    fun setStartOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    fun startOfDay(calendar: Calendar): Calendar = (calendar.clone() as Calendar).also { setStartOfDay(it) }

    fun startOfDayMillis(timestamp: Long): Long =
        startOfDay(Calendar.getInstance().apply { timeInMillis = timestamp }).timeInMillis

    fun currentTimestamp(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(Date())

    fun formatAmount(amount: Double): String = DecimalFormat("0.00").format(amount)

    fun newCorrelationId(): String = UUID.randomUUID().toString()

    fun formatVin(vin: String?): String = vin.orEmpty()

    /** The app's page in the Play Store. */
    fun storeUrl(): String = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID

    fun isLargeDevice(context: Context?): Boolean = context != null &&
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    fun hasPermission(context: Context?, permission: String): Boolean =
        context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun readRawResource(context: Context, resId: Int): String =
        context.resources.openRawResource(resId).bufferedReader().use { it.readText() }

    fun copyRawResource(context: Context, resId: Int, file: File) {
        context.resources.openRawResource(resId).use { input -> file.outputStream().use { input.copyTo(it) } }
    }

    /** Fails when [file] is missing or empty ([name] names it in the message). */
    fun checkFile(name: String?, file: File) {
        if (!file.exists() || file.length() == 0L) throw IOException("missing or empty: ${name ?: file.name}")
    }

    /** Starts a cache file that has nothing yet (an empty JSON object), dated now; [maxAgeSeconds] is its life. */
    fun writeDefaultFile(context: Context, maxAgeSeconds: Int, file: File) {
        if (!file.exists() || file.length() == 0L) file.writeText("{}")
        file.setLastModified(System.currentTimeMillis())
    }

    fun downloadToFile(url: String, file: File) {
        val tmp = File(file.parentFile, file.name + ".part")
        URL(url).openStream().use { input -> tmp.outputStream().use { input.copyTo(it) } }
        if (!tmp.renameTo(file)) {
            tmp.copyTo(file, overwrite = true)
            tmp.delete()
        }
    }

    // p5
    /**
     * The notification the app makes for the outcome [status] of the remote [command] on [vin] (remote
     * commands, TAN suppression, drive alerts): the session's user, now, unread, shown in the app.
     */
    fun createNotificationData(command: String?, vin: String?, status: String?, correlationId: String?): com.zaldetra.global.myuconnect.data.local.NotificationData {
        val userId = com.zaldetra.global.myuconnect.application.FcaApplication.sessionHandler().userId()
        return com.zaldetra.global.myuconnect.data.local.NotificationData(
            vin = vin, eventName = command, correlationId = correlationId, userId = userId, timestamp = System.currentTimeMillis(),
            notification = com.zaldetra.global.myuconnect.data.local.Notification(
                data = com.zaldetra.global.myuconnect.data.local.Notification.Data(status = status, userId = userId),
                inApp = com.zaldetra.global.myuconnect.data.local.Notification.InApp(title = command)
            )
        )
    }
}

fun Context.readRawResource(resId: Int): String = DateFormatter.readRawResource(this, resId)
