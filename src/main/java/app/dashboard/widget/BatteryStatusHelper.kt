/*
 * Sets the battery widget's icon and localized label from a vehicle's battery state of charge. The
 * public updateBatteryStatus only delegates to a private function, which handles just the LOW and
 * CRITICAL states and leaves the views untouched for any other state.
 */
@file:JvmName("BatteryStatusHelper")

package app.dashboard.widget

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import app.util.localize
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.BatteryStateOfChargeStatus
import com.zaldetra.global.myuconnect.data.local.BatteryInfo
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Callable from Java through the BatteryStatusHelper class name given by the JvmName annotation; a
 * null batteryInfo, a null state of charge or a null view turns the call into a no-op.
 */
fun updateBatteryStatus(batteryInfo: BatteryInfo?, view: View?) {
    applyBatteryStatus(batteryInfo, view)
}

@SuppressLint("")
private fun applyBatteryStatus(batteryInfo: BatteryInfo?, view: View?) {
    batteryInfo?.batteryStateOfCharge?.let { batteryStateOfCharge ->
        when (batteryStateOfCharge) {
            // Each handled branch writes the same icon and text views, so a later call with
            // another state keeps the last LOW or CRITICAL icon and label on screen.
            BatteryStateOfChargeStatus.LOW -> {
                view?.findViewById<ImageView>(R.id.battery_state_charge_icon)
                    ?.setImageResource(R.drawable.ic_battery_status_low)
                view?.findViewById<LocalizedTextView>(R.id.battery_state_charge_value)?.setText(
                    StringDecryptor.decrypt("", "").localize()
                )
            }
            BatteryStateOfChargeStatus.CRITICAL -> {
                view?.findViewById<ImageView>(R.id.battery_state_charge_icon)
                    ?.setImageResource(R.drawable.ic_battery_status_critical)
                view?.findViewById<LocalizedTextView>(R.id.battery_state_charge_value)?.setText(
                    StringDecryptor.decrypt("", "").localize()
                )
            }
            else -> {}
        }
    }
}
