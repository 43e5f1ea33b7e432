/*
 * Holds helpers for alert screens: planar offsets and distances that treat latitude and longitude
 * degrees as one flat unit, and relative-time text. The time text comes from
 * StringDecryptor.decrypt, localized with a whole-number count.
 */
package app.alerts.util

import app.util.localize
import com.google.android.gms.maps.model.LatLng
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object GeoMath {
    /** Moves [start] by [distance] (in degrees) in the direction given by [bearing]. */
fun offsetLatLng(start: LatLng, bearing: Float, distance: Double): LatLng {
        // The angle is (-bearing - 90) degrees. Bearing 0 gives -90°, so sin is -1 and cos is 0,
        // and latitude drops by distance. Bearing 90 gives -180°, so longitude drops instead.
        val radians = Math.toRadians((-bearing).toDouble() - 90)
        return LatLng(
            start.latitude + distance * sin(radians),
            start.longitude + distance * cos(radians)
        )
    }

    /** Largest planar distance, in degrees, from [target] to any of [points]. */
fun maxDistance(target: LatLng, points: Array<LatLng>): Double {
        // An empty array never enters the loop, so the result is 0.0.
        var max = 0.0
        points.forEach { point ->
            val distance = sqrt((target.longitude - point.longitude).pow(2) + (target.latitude - point.latitude).pow(2))
            if (distance >= max) {
                max = distance
            }
        }
        return max
    }

    /** Text for the time passed since [createdOn], in minutes, hours or days. */
fun formatElapsedTime(createdOn: Long): String {
        val elapsedMillis = System.currentTimeMillis() - createdOn
        val minuteMillis = 60_000L
        val hourMillis = 3_600_000L
        val dayMillis = 86_400_000L
        val monthMillis = 30 * dayMillis
        // Branches are checked in order, and the counts use integer division that truncates. For
        // example, 5,400,000 ms (90 minutes) lands in the under-two-hours branch with count 1,
        // while 10,800,000 ms gives 3 hours. A createdOn in the future makes elapsedMillis
        // negative, so it falls into the first branch.
        val duration = when {
            elapsedMillis < minuteMillis * 2 -> StringDecryptor.decrypt(
                "", ""
            ).localize(1)

            elapsedMillis < hourMillis -> StringDecryptor.decrypt(
                "", ""
            ).localize(elapsedMillis / minuteMillis)

            elapsedMillis < hourMillis * 2 -> StringDecryptor.decrypt(
                "", ""
            ).localize(1)

            elapsedMillis < dayMillis -> StringDecryptor.decrypt(
                "", ""
            ).localize(elapsedMillis / hourMillis)

            elapsedMillis < dayMillis * 2 -> StringDecryptor.decrypt(
                "", ""
            ).localize(1)

            // Past 30 days, the last branch still passes a day count.
            elapsedMillis < monthMillis -> StringDecryptor.decrypt(
                "", ""
            ).localize(elapsedMillis / dayMillis)

            else -> StringDecryptor.decrypt(
                "", ""
            ).localize(elapsedMillis / dayMillis)
        }
        return duration
    }
}
