package app.tripreport.ui

import app.alerts.util.UnitConverter
import app.locale2.UnitSettings
import app.util.TextHelper
import com.zaldetra.global.myuconnect.model.tripreportV2.DriveDataItem

/** The average speed of a period (km/h from the backend) in the user's unit system. */
object SpeedItemMapper : (Double?) -> DriveDataItem? {
    override fun invoke(speed: Double?): DriveDataItem? {
        val metric = UnitConverter.currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC
        val value = speed ?: return null
        return DriveDataItem(
            key = TextHelper.localize("average_speed"),
            value = UnitConverter.formatValue(if (metric) value else UnitConverter.kmToMiles(value), "0.0"),
            valueUnit = if (metric) "km/h" else "mph"
        )
    }
}
