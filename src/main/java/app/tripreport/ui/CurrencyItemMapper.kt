/*
 * Turns a numeric amount into a labeled drive-data row whose value is a currency symbol followed
 * by the formatted amount. invoke widens any Number to Double and passes it to mapAmount.
 */
package app.tripreport.ui

import app.alerts.util.DateFormatter
import app.util.TextHelper
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.tripreport.getCurrencySymbol
import com.zaldetra.global.myuconnect.model.tripreportV2.DriveDataItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CurrencyItemMapper(
    private val currencyCode: String,
    private val fragment: TripReportFragment,
) : (Number) -> DriveDataItem? {
    /**
     * This never returns null despite the nullable type, because mapAmount always builds an item.
     * Int, Long or Float input is widened to Double first.
     */
    override fun invoke(value: Number): DriveDataItem? {
        return mapAmount(value.toDouble())
    }

    fun mapAmount(amount: Double): DriveDataItem {
        val key = TextHelper.localize(StringDecryptor.decrypt("", ""))
        // The sold region is passed as null when vehicle details or the vehicle are not available.
        val currencySymbol = getCurrencySymbol(
            currencyCode,
            FcaApplication.vehicleRepository().getVehicleDetails().value?.vehicle?.soldRegion,
            fragment.sessionHandler().market(),
        )
        // The symbol is joined straight to the number, with no separator.
        val value = currencySymbol + DateFormatter.formatAmount(amount)
        return DriveDataItem(
            key = key,
            value = value
        )
    }
}
