package app.config.vehiclemedia.internal.mapping

import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings

/** The vehicle's media answers as the maps that go back to the app. */
object VehicleSettingsMapper {
    /** The flags the settings hold, by their parameter names; a null flag is left out. */
    fun mediaSettingsToMap(settings: VCMediaSettings): Map<String, Any> = listOf(
        "serviceAnnouncements" to settings.serviceAnnouncements,
        "sourceHandover" to settings.sourceHandover,
        "trafficAnnouncements" to settings.trafficAnnouncements,
        "alternativeFrequency" to settings.alternativeFrequency,
    ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

    /** {"ranges": [{"band", "min", "max", "step"}, ...]}. */
    fun frequencyRangesToMap(ranges: VCFrequencyRanges): Map<String, Any> =
        mapOf("ranges" to ranges.ranges.map { mapOf("band" to it.band.name, "min" to it.min, "max" to it.max, "step" to it.step) })
}
