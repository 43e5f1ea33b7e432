/*
 * Turns raw trip values into display text: millisecond durations become hour and minute spans,
 * distances and prices get unit or currency labels, date strings become single dates or ranges,
 * and address parts become a street line and a city line. The date helpers build on each other:
 * formatDateTimeRange calls isSameDateTime and formatDate, and every date function goes through
 * DateFormatter.parse, so a string it cannot parse yields the fallback text. formatDuration takes
 * its minute count from roundMillisToMinutes. The file keeps no top-level state, and each function
 * builds its formats or regex on every call.
 */
package app.alerts.util

import android.text.InputFilter
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import app.locale2.UnitSettings
import app.util.LiveDataCombiner
import app.util.TextHelper
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel
import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.zaldetra.global.myuconnect.model.tripreport.getCurrencySymbol
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.DateFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Builds an immutable Spanned from either fixed localized text or an hour part plus a minute part.
 * When showUnitLabels is set, each piece goes through LiveDataCombiner.appendStyled; otherwise it
 * is appended as plain text.
 */
internal fun formatDuration(durationMillis: Long?, showUnitLabels: Boolean = false): CharSequence
{
    // Null and the -1 sentinel both give the fallback text. Any other negative value reaches the
    // second branch.
    if (durationMillis == null || durationMillis == -1L) {
        return StringDecryptor.decrypt("", "")
    }

    val totalHours = TimeUnit.MILLISECONDS.toHours(durationMillis)
    // Minutes are rounded before the whole hours are subtracted. For example, 3,780,000 ms gives
    // totalHours 1 and 63 rounded minutes, so totalMinutes is 63 - 60 = 3.
    val totalMinutes = roundMillisToMinutes(durationMillis) - (totalHours * 60)
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis)

    val hoursString = "$totalHours "
    val minutesString = "$totalMinutes "

    // Only durations of 1 to 59 whole seconds take this branch, and it appends no numbers. Under
    // 1000 ms, totalSeconds is 0, so the else branch shows 0 minutes.
    return if (totalSeconds < 60 && totalSeconds > 0 ) {
        SpannableStringBuilder().apply {
            if (showUnitLabels) {
                LiveDataCombiner.appendStyled(this, StringDecryptor.decrypt("", "")) {
                    append(TextHelper.localize(StringDecryptor.decrypt("", "")))
                }
                append(StringDecryptor.decrypt("", ""))
                LiveDataCombiner.appendStyled(this, StringDecryptor.decrypt("", "")) {
                    append(TextHelper.localize(StringDecryptor.decrypt("", "")))
                }
            } else {
                append(TextHelper.localize(StringDecryptor.decrypt("", "")))
                append(StringDecryptor.decrypt("", ""))
                append(TextHelper.localize(StringDecryptor.decrypt("", "")))
            }
        }.run {
            // SpannedString copies the builder's text and spans into an immutable result.
            SpannedString(this)
        }
    }
    else {
        SpannableStringBuilder().apply {
            if (showUnitLabels) {
                // The hour part and its separator are left out when the duration is under one
                // hour, so only minutes are shown.
                if (totalHours != 0L) {
                    LiveDataCombiner.appendStyled(
                        this,
                        StringDecryptor.decrypt("", "")
                    ) {
                        append(hoursString)
                    }
                    LiveDataCombiner.appendStyled(this, StringDecryptor.decrypt("", "")) {
                        append(TextHelper.localize(StringDecryptor.decrypt("", "")))
                    }
                    append(StringDecryptor.decrypt("", ""))
                }
                LiveDataCombiner.appendStyled(this, StringDecryptor.decrypt("", "")) {
                    append(minutesString)
                }
                LiveDataCombiner.appendStyled(this, StringDecryptor.decrypt("", "")) {
                    append(TextHelper.localize(StringDecryptor.decrypt("", "")))
                }

            } else {
                if (totalHours != 0L) {
                    append(hoursString)
                    append(TextHelper.localize(StringDecryptor.decrypt("", "")))
                    append(StringDecryptor.decrypt("", ""))
                }
                append(minutesString)
                append(TextHelper.localize(StringDecryptor.decrypt("", "")))
            }
        }.run {
            SpannedString(this)
        }
    }
}

/**
 * The first element of the returned Pair is the distance times averageFuelConsumption divided by
 * 100. For example, 250.0 and 8 give 20.0. The second element is the distance on its own,
 * formatted with a unit argument.
 */
internal fun formatDistance(distance: Double?, averageFuelConsumption: Long?, showUnitLabels: Boolean): Pair<CharSequence, String>
{
    var consumptionValue = StringDecryptor.decrypt("", "")
    var costValue: CharSequence = StringDecryptor.decrypt("", "")

    // A null or negative distance leaves both elements at their fallback values. A null
    // averageFuelConsumption leaves only the first element at its fallback.
    if (distance != null && distance >= 0) {
        consumptionValue = UnitConverter.formatValue(distance.toDouble(), StringDecryptor.decrypt("", ""))

        averageFuelConsumption?.let {
            costValue = UnitConverter.formatValue((distance.toDouble() * it.toDouble())/100)
        }
    }
    return Pair(costValue, consumptionValue)
}

/**
 * Both dates are compared through formatDate's default format, so they count as equal when they
 * render the same. Two null or unparseable strings both give the fallback text and also compare
 * equal.
 */
internal fun isSameDateTime(date1: String?, date2: String?): Boolean {
    return formatDate(date1) == formatDate(date2)
}

/**
 * Picks how much of each end of the range to show by using three locale-specific skeleton
 * patterns.
 */
internal fun formatDateTimeRange(start: String?, end: String?, locale: Locale = Locale.getDefault(), userPreferredFormat: DateFormat? = null): String {
    val partialPattern = android.text.format.DateFormat.getBestDateTimePattern(locale,StringDecryptor.decrypt("", ""))
    val comparePattern = android.text.format.DateFormat.getBestDateTimePattern(locale,StringDecryptor.decrypt("", ""))
    val fullPattern = android.text.format.DateFormat.getBestDateTimePattern(locale,StringDecryptor.decrypt("", ""))

    val partialFormat = SimpleDateFormat(partialPattern, locale)
    val compareFormat = SimpleDateFormat(comparePattern, locale)
    val fullFormat = SimpleDateFormat(fullPattern, locale)

    // Decides whether the start or the end of the range gets the partial format
    val partialFirst = fullPattern.indexOf(StringDecryptor.decrypt("", "")) < fullPattern.indexOf(StringDecryptor.decrypt("", ""))

    // A given userPreferredFormat, or start and end that render the same, reduces the output to
    // the start date alone.
    return if (isSameDateTime(start,end) || userPreferredFormat != null)
    {
        formatDate(start, fullFormat, userPreferredFormat)
    }
    else
    {
        // When the two ends differ under the compare pattern, both ends are printed in full.
        // Otherwise one end is shortened to the partial pattern.
        if (formatDate(start, compareFormat) != formatDate(end, compareFormat))
        {
            formatDate(start, fullFormat) + StringDecryptor.decrypt("", "") + formatDate(end, fullFormat)
        }
        else
        {
            // indexOf returns -1 for a missing substring, and -1 sorts before any real position
            // when partialFirst is computed.
            if (partialFirst)
            {
                formatDate(start, partialFormat) + StringDecryptor.decrypt("", "") + formatDate(end, fullFormat)
            }
            else
            {
                formatDate(start, fullFormat) + StringDecryptor.decrypt("", "") + formatDate(end, partialFormat)
            }
        }
    }
}

/**
 * A call that omits dateFormat builds a new default format each time, because Kotlin evaluates
 * default arguments on every call. A non-null userPreferredFormat takes priority over dateFormat.
 */
internal fun formatDate(
    date: String?,
    dateFormat: SimpleDateFormat = LiveDataCombiner.createDateFormat(StringDecryptor.decrypt("", "")),
    userPreferredFormat: DateFormat? = null): String {

    val inputDateFormat = dateFormat

    val formattedDate = DateFormatter.parse(date)?.let {
        if (userPreferredFormat != null) {
            userPreferredFormat?.format(it) ?: inputDateFormat.format(it)
        } else {
            inputDateFormat.format(it)
        }
    }

    return formattedDate ?: StringDecryptor.decrypt("", "")
}

/**
 * Both ends use the same format. An end that cannot be parsed becomes the fallback text, while the
 * separator is still placed between the two ends.
 */
internal fun formatRange(dateFormat: DateFormat, start: String?, end: String? ) =
        formatDateOrEmpty(dateFormat,start) + StringDecryptor.decrypt("", "") + formatDateOrEmpty(dateFormat,end)

internal fun formatDateOrEmpty(dateFormat: DateFormat, date: String?): String {
    return DateFormatter.parse(date)?.let {
        dateFormat.format(it)
    } ?: StringDecryptor.decrypt("", "")
}

/**
 * The street number is followed by a space only when it is present. Each missing part, or a null
 * address, becomes the fallback text.
 */
internal fun formatStreet(address : TripReportModel.TripReportV2Address?): String =
    "${address?.streetNumber?.plus(" ") ?: StringDecryptor.decrypt("", "")}${address?.streetName ?: StringDecryptor.decrypt("", "")}"

internal fun formatCityLine(address : TripReportModel.TripReportV2Address?): String =
    "${address?.municipality?.plus(StringDecryptor.decrypt("", "")) ?: StringDecryptor.decrypt("", "")}${address?.countrySubdivision?.plus(" ") ?: StringDecryptor.decrypt("", "")}${address?.postalCode ?: StringDecryptor.decrypt("", "")}"

/**
 * Converts the distance through UnitConverter, then puts the number into one of two localized
 * templates chosen by the current unit system, METRIC or the other.
 */
internal fun formatDistanceWithUnit(distance: Double?): String
{
    val distanceString = UnitConverter.convertUnitValue(distance, StringDecryptor.decrypt("", ""), true, true)?.value.toString()
    val distanceWithUnit = if (distanceString.isNotEmpty())
    {
        if (UnitConverter.currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC)
        {
            TextHelper.localize(StringDecryptor.decrypt("", ""),distanceString)
        }
        else
        {
            TextHelper.localize(StringDecryptor.decrypt("", ""),distanceString)
        }
    }
    else
    {
        StringDecryptor.decrypt("", "")
    }

    return distanceWithUnit
}

/**
 * A null price gives the fallback text. Otherwise the result is the formatted decimal, a space,
 * and a currency symbol looked up from soldRegion and the vehicle's own soldRegion and market.
 */
fun formatPrice(price: Double?, soldRegion: String?, vehicle: VehicleResponse): String {

    return price?.let {
        "${PermissionUtils.formatDecimal(it)} ${getCurrencySymbol(soldRegion, vehicle.soldRegion, vehicle.market)}"
    } ?: StringDecryptor.decrypt("", "")
}

/**
 * Milliseconds are truncated to whole seconds first, and then leftover seconds above 30 round up.
 * For example, 90,999 ms becomes 90 s, and its 30 leftover seconds stay at 1 minute, while 91,000
 * ms gives 31 leftover seconds and rounds to 2.
 */
internal fun roundMillisToMinutes(durationMillis: Long): Long {
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis)
    val remainingSeconds = totalSeconds % 60
    val minutes = totalSeconds / 60
    return if (remainingSeconds > 30) {
        minutes + 1
    } else {
        minutes
    }
}

internal fun createDecimalFilters(): Array<InputFilter> {
    val regex = Regex(StringDecryptor.decrypt("", ""))
    // The English-locale symbols are fetched once per created filter and shared by every filter
    // call.
    val decimalFormatSymbols: DecimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH)

    return arrayOf(object : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int, end: Int,
            dest: Spanned,
            dstart: Int, dend: Int ): CharSequence? {

            // Builds the candidate text by inserting source into the current text at dstart, so
            // the checks see what the field would contain after the edit.
            val builder = StringBuilder()
            builder.append(dest)
            builder.insert(dstart, source)

            val input = builder.toString()

            val parts = regex.split(input, 0)
            // The piece after the first regex match counts as decimals. With no match there is no
            // second piece, so decimals is 0.
            val decimals = parts.getOrNull(1)?.length ?: 0

            return try {
                val number = UnitConverter.parseDouble(input, StringDecryptor.decrypt("", ""), decimalFormatSymbols)
                // Under the InputFilter contract, returning null accepts the edit, and returning
                // text replaces what was typed. A null parse result is treated as 0.0, so it
                // passes as long as there are at most two decimals.
                if ((number ?: 0.0) >= 0.0 && decimals <= 2 ) null else StringDecryptor.decrypt("", "")
            } catch (
                exception: NumberFormatException) {
                StringDecryptor.decrypt("", "")
            }
        }
    })
}
