package app.util

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.inSpans
import app.alerts.util.GraphicStyleSpan
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The vehicle has a connected TCU (false when there is no vehicle). */
val Vehicle?.isConnectedTcu: Boolean
    get() = this?.isConnectedTcu == true

/** The vehicle is in Brimeno's flight mode (privacy). */
fun Vehicle.isFlightModeBrimeno(): Boolean = VehicleHelper.isFlightModeBrimeno(this)

/** The vehicle runs on electricity alone. */
fun Vehicle.isBevFuel(): Boolean = VehicleHelper.isEvFuelType(this)

/** The vehicle's name for texts: (brand or model, nickname or model). */
fun getVehicleNamePair(vehicleDetails: VehicleDetails?): Pair<String, String> = VehicleHelper.getVehicleNamePair(vehicleDetails)

/** The code of the market the vehicle is sold in, lower case (null when unknown). */
fun VehicleDetails.getInstanceCode(): String? = vehicle?.market?.takeIf { it.isNotBlank() }?.lowercase(Locale.ROOT)

/** The day a notification was sent, as yyyy-MM-dd in UTC (null when it has no time). */
fun getDateFromUTC(notificationData: NotificationData): String? {
    if (notificationData.timestamp <= 0L) return null
    return SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(notificationData.timestamp))
}

/**
 * A time sent as an ISO-8601 instant (a departure time), as the device shows short times; the
 * text itself when it isn't one.
 */
fun String.formatDate(): String = try {
    DateFormat.getTimeInstance(DateFormat.SHORT).format(Date.from(Instant.parse(this)))
} catch (e: Exception) {
    this
}

/** Shows the localized text [text] with its placeholders filled with [args]. */
fun TextView.setText(text: String, vararg args: Any?) {
    this.text = TextHelper.formatPlaceholders(text, *args)
}

/** Appends what [builderAction] adds in the app's graphic style [styleName]. */
fun SpannableStringBuilder.inStyle(styleName: String?, builderAction: SpannableStringBuilder.() -> Unit): SpannableStringBuilder =
    if (styleName == null) apply(builderAction) else inSpans(GraphicStyleSpan(styleName), builderAction = builderAction)

/** Loads the picture at [url] into the view; [options] sets the request up (placeholder, failure ...). */
fun ImageView.loadImage(url: String?, options: RequestBuilder<Drawable>.() -> Unit) {
    Glide.with(this).load(url).apply(options).into(this)
}
