/*
 * Works out a ProvisioningState from a vehicle registration response. It compares regStatus,
 * customerRegStatus and tc.registration.status with fixed status strings and logs each field it
 * reads through ErrorLogger. A list of 17 fixed status strings is also built once when the file's
 * class loads.
 */
package app.alerts.util

import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.zaldetra.global.myuconnect.utils.ProvisioningState
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

val registrationStatuses = listOf(
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", ""),
    StringDecryptor.decrypt("", "")
)

/**
 * Only two regStatus values lead into the detailed checks. Any other regStatus, null included,
 * goes straight to THREE_B.
 */
fun getProvisioningState(response: VehicleResponse): ProvisioningState {
    ErrorLogger.log(StringDecryptor.decrypt("", "") + response.regStatus)
    if (response.regStatus == StringDecryptor.decrypt("", "") || response.regStatus == StringDecryptor.decrypt("", "")) {
        ErrorLogger.log("${StringDecryptor.decrypt("", "")}${response.tc?.registration}")
        ErrorLogger.log("${StringDecryptor.decrypt("", "")}${response.customerRegStatus}")
        ErrorLogger.log("${StringDecryptor.decrypt("", "")}${response.tc?.registration?.status}")

        // A null tc also makes this null through the safe calls, so a response without tc gives
        // ONE. The branches are tried in order and the first match wins.
        if (response.tc?.registration == null) {
            return ProvisioningState.ONE
        } else if (response.tc?.registration?.status == StringDecryptor.decrypt("", "")) {
            return ProvisioningState.TWO
        } else if (response.regStatus == StringDecryptor.decrypt("", "") && response.tc?.registration?.status == StringDecryptor.decrypt("", "") && response.customerRegStatus == StringDecryptor.decrypt("", "")) {
            return ProvisioningState.THREE_A
        } else if (response.regStatus == StringDecryptor.decrypt("", "") && response.tc?.registration?.status == StringDecryptor.decrypt("", "") && response.customerRegStatus == StringDecryptor.decrypt("", "")) {
            return ProvisioningState.FOUR
        } else {
            return ProvisioningState.THREE_B
        }
    }
    return ProvisioningState.THREE_B
}
