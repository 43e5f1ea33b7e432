/*
 * Helpers for map screens that measure straight-line distances between LatLng points, format a
 * distance with a unit suffix, turn distances into latitude and longitude spans in degrees, and
 * draw drawables into BitmapDescriptor marker icons. Functions that branch on the unit system call
 * currentUnitSystem() on each call, so their results follow the setting in force at that moment.
 * Boundary icons and scale factors are chosen by matching a string against values from
 * StringDecryptor.decrypt, and input that matches none falls through to 0 or to a default scale.
 */
package app.alerts.util

import app.alerts.util.UnitConverter.currentUnitSystem
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.location.Location

import androidx.core.content.ContextCompat

import app.locale2.UnitSettings
import app.util.TextHelper

import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Top-level vals are set once, when this file's class is first loaded, so TextHelper.localize runs
 * only then and later locale changes do not update these four values.
 */
val lookupKey1 = TextHelper.localize(StringDecryptor.decrypt("","")
)
val lookupKey2 = TextHelper.localize(StringDecryptor.decrypt("","")
)
val lookupKey3 = TextHelper.localize(StringDecryptor.decrypt("","")
)
val lookupKey4 = TextHelper.localize(StringDecryptor.decrypt("","")
)

/**
 * A null home is measured from latitude 0, longitude 0 rather than rejected. The result is floored
 * to whole meters before conversion, so 1234.9 m becomes 1234.0, and the floored value goes
 * through UnitConverter.toMiles only when the system is IMPERIAL.
 */
internal fun distanceInUserUnits(home: LatLng?, location: LatLng): Double {
    val startPoint = Location(StringDecryptor.decrypt("","")
    );
    startPoint.longitude = home?.longitude ?: 0.0
    startPoint.latitude = home?.latitude ?: 0.0
    val endPoint = Location(StringDecryptor.decrypt("","")
    )
    endPoint.latitude = location.latitude
    endPoint.longitude = location.longitude
    val distance = startPoint.distanceTo(endPoint).toDouble()
    // Building the BigDecimal from toString() keeps the decimal digits as printed, and FLOOR drops
    // the fraction without rounding up.
    val bd = BigDecimal(distance.toString()).setScale(0, RoundingMode.FLOOR)
    val meterDistance = bd.toDouble()
    return if (currentUnitSystem() == UnitSettings.UnitSystem.System.IMPERIAL) UnitConverter.toMiles(meterDistance) else meterDistance
}

/**
 * Unlike distanceInUserUnits, this always returns floored meters, whatever the unit system. For
 * example, 999.7 m gives 999.0.
 */
fun LatLng.distanceMeters(to: LatLng): Double {
    val startPoint = Location(StringDecryptor.decrypt("","")
    );
    startPoint.longitude = this.longitude
    startPoint.latitude = this.latitude
    val endPoint = Location(StringDecryptor.decrypt("","")
    )
    endPoint.latitude = to.latitude
    endPoint.longitude = to.longitude
    val distance = startPoint.distanceTo(endPoint).toDouble()
    val bd = BigDecimal(distance.toString()).setScale(0, RoundingMode.FLOOR)
    return bd.toDouble()
}

fun Double.formatDistance(): String {
    // The receiver is divided by 1000 and rounded HALF_UP to three decimals, so 1234.0 becomes
    // 1.234 before it is formatted.
    val dist = this / 1000
    var output = BigDecimal(dist).setScale(3, RoundingMode.HALF_UP).toDouble()
    if (output < 1.0) output = BigDecimal(dist).setScale(3, RoundingMode.HALF_UP).toDouble()
    val formatter = DecimalFormat(StringDecryptor.decrypt("","")
    )
    // The suffix is picked by comparing the enum name of the current unit system to a fixed
    // string, and the localized text is appended directly after the formatted number.
    val side = if (currentUnitSystem().name == StringDecryptor.decrypt("","")
    ) TextHelper.localize(StringDecryptor.decrypt("","")) else TextHelper.localize(StringDecryptor.decrypt("",""))
    return formatter.format(output) + side
}


/**
 * The !! throws if the resource id yields no drawable. The bitmap takes the drawable's intrinsic
 * size, so a drawable with no intrinsic size (-1) makes Bitmap.createBitmap throw. ARGB_8888 keeps
 * the transparent areas around the icon.
 */
fun createMarkerIcon(drawableResId: Int, context: Context, tintColor: Int? = null, tintMode: PorterDuff.Mode? = null): BitmapDescriptor {
    val vectorDrawable = ContextCompat.getDrawable(context, drawableResId)!!
    vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
    val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // A tint is applied only when both the colour and the mode are given. If either one is null,
    // the drawable is drawn with its own colours.
    if ((tintColor != null) && (tintMode != null)) {
        vectorDrawable.setColorFilter(tintColor, tintMode)
    }
    vectorDrawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * A null drawable returns the Maps default marker instead of failing.
 */
fun createDrawableMarker(drawable: Drawable?): BitmapDescriptor {
    drawable?.let {
        // The bounds are 75% of the intrinsic width, but the bitmap uses the full width. A 40 px
        // wide drawable is therefore squeezed into the left 30 px, and the rest of the bitmap
        // stays transparent.
        drawable.setBounds(0, 0, (drawable.intrinsicWidth * .75).toInt(), drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
    return BitmapDescriptorFactory.defaultMarker()
}


/**
 * Only METRIC uses the metric path. Any other unit system is treated as imperial.
 */
fun Double.toDegreesLat(): Double {
    return if (currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC) this.metersToDegreesLat() else this.imperialToDegreesLat()
}

/**
 * A null receiver is passed on to the metric or imperial helper, and both return 0.0 for it.
 */
fun Double?.toDegreesLng(latitude: Double): Double {
    return if (currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC) this.metersToDegreesLng(latitude) else this.imperialToDegreesLng(latitude)
}
internal fun Double.metersToDegreesLat(): Double {
    // This divides by 110.574, so an input of 221.148 gives 2.0 degrees.
    return this / 110.574
}
internal fun Double.imperialToDegreesLat(): Double {
    // The value is converted with milesToKm first and then put through the same division as the
    // metric case.
    return UnitConverter.milesToKm(this).metersToDegreesLat()
}
const val earthRadiusMeters = 6371009.0
const val equatorialRadiusKm = 6378.137

// Degrees of longitude covered by this distance along the parallel at the given latitude.
fun Double?.metersToDegreesLng(latitude: Double): Double {
    // Null distances map to 0.0 degrees, so callers never get a null back.
    if (this != null) {
        // The radius of the parallel shrinks with the cosine of latitude. At latitude 60 it is
        // half of equatorialRadiusKm, so the same distance spans twice as many degrees as at the
        // equator. Near the poles the cosine approaches 0 and the result grows without bound.
        val parallelRadius = Math.cos(Math.toRadians(Math.abs(latitude))) * equatorialRadiusKm
        // At latitude 0, a distance of 6378.137 × π / 180 ≈ 111.32 gives exactly 1 degree.
        return this * 180 / (parallelRadius * Math.PI)
    }
    return 0.0
}

fun Double?.imperialToDegreesLng(latitude: Double): Double {
    // A null receiver skips milesToKm, and the null then becomes 0.0 in metersToDegreesLng.
    return this?.let { UnitConverter.milesToKm(it) }.metersToDegreesLng(latitude)
}

/**
 * Each of the ten matched strings maps to its own icon set. Alerting takes priority over selected,
 * and selected over the plain pin. A string that matches none returns 0, which is not a drawable
 * id.
 */
fun String.getBoundaryIconRes(isAlerting: Boolean, isSelected: Boolean): Int {
    return when (this) {
        StringDecryptor.decrypt("","") -> {
            when {
                isAlerting -> R.drawable.ic_icon_boundary_circle_active_1
                isSelected -> R.drawable.ic_icon_boundary_circle_selected_1
                else -> R.drawable.ic_icon_boundary_pin_1
            }
        }
        StringDecryptor.decrypt("","") -> {
            when {
                isAlerting -> R.drawable.ic_icon_boundary_circle_active_2
                isSelected -> R.drawable.ic_icon_boundary_circle_selected_2
                else -> R.drawable.ic_icon_boundary_pin_2
            }
        }
        StringDecryptor.decrypt("","") -> {
            when {
                isAlerting -> R.drawable.ic_icon_boundary_circle_active_3
                isSelected -> R.drawable.ic_icon_boundary_circle_selected_3
                else -> R.drawable.ic_icon_boundary_pin_3
            }
        }
        StringDecryptor.decrypt("","") -> {
            when {
                isAlerting -> R.drawable.ic_icon_boundary_circle_active_4
                isSelected -> R.drawable.ic_icon_boundary_circle_selected_4
                else -> R.drawable.ic_icon_boundary_pin_4
            }
        }
        StringDecryptor.decrypt("","") -> {
            when {
                isAlerting -> R.drawable.ic_icon_boundary_circle_active_5
                isSelected -> R.drawable.ic_icon_boundary_circle_selected_5
                else -> R.drawable.ic_icon_boundary_pin_5
            }
        }
        StringDecryptor.decrypt("","") -> {
            when {
                isAlerting -> R.drawable.ic_icon_boundary_circle_active_6
                isSelected -> R.drawable.ic_icon_boundary_circle_selected_6
                else -> R.drawable.ic_icon_boundary_pin_6
            }
        }
        StringDecryptor.decrypt("","") -> {
            when {
                isAlerting -> R.drawable.ic_icon_boundary_circle_active_7
                isSelected -> R.drawable.ic_icon_boundary_circle_selected_7
                else -> R.drawable.ic_icon_boundary_pin_7
            }
        }
        StringDecryptor.decrypt("","") -> {
            when {
                isAlerting -> R.drawable.ic_icon_boundary_circle_active_8
                isSelected -> R.drawable.ic_icon_boundary_circle_selected_8
                else -> R.drawable.ic_icon_boundary_pin_8
            }
        }
        StringDecryptor.decrypt("","") -> {
            when {
                isAlerting -> R.drawable.ic_icon_boundary_circle_active_9
                isSelected -> R.drawable.ic_icon_boundary_circle_selected_9
                else -> R.drawable.ic_icon_boundary_pin_9
            }
        }
        StringDecryptor.decrypt("","") -> {
            when {
                isAlerting -> R.drawable.ic_icon_boundary_circle_active_10
                isSelected -> R.drawable.ic_icon_boundary_circle_selected_10
                else -> R.drawable.ic_icon_boundary_pin_10
            }
        }
        else -> 0
    }
}
const val metricSmallDistance = 160.0
const val imperialSmallDistance = 100.0
const val metricDefaultScale: Double = 0.5
const val imperialDefaultScale: Double = 0.25
const val metricLargeDistance = 51500.0
const val imperialLargeDistance = 32000.0

/**
 * Within a unit system, an unmatched bucket returns that system's default scale. A unit system
 * that is neither METRIC nor IMPERIAL returns 0.0 for every bucket.
 */
fun getScaleFactor(distanceBucket: String = StringDecryptor.decrypt("","")): Double {
    return if (currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC) {
        when (distanceBucket) {
            StringDecryptor.decrypt("","") -> metricSmallDistance
            StringDecryptor.decrypt("","") -> metricDefaultScale
            StringDecryptor.decrypt("","")-> metricLargeDistance
            else -> metricDefaultScale
        }
    } else if (currentUnitSystem() == UnitSettings.UnitSystem.System.IMPERIAL) {
        when (distanceBucket) {
            StringDecryptor.decrypt("","") -> imperialSmallDistance
            StringDecryptor.decrypt("","") -> imperialDefaultScale
            StringDecryptor.decrypt("","") -> imperialLargeDistance
            else -> imperialDefaultScale
        }
    }else {
        0.0
    }
}
const val metricFallbackScale: Double = 0.5

const val imperialFallbackScale: Double = 0.25
/**
 * This is a zoom level for Google Maps, where larger values show a smaller area.
 */
const val defaultMapZoom:Float = 12f
