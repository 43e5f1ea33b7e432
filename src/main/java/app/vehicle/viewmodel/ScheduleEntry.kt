/*
 * Holds one schedule row: per-entry day flags, start and end times, and a position.
 */
package app.vehicle.viewmodel

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class ScheduleEntry(
    val days: List<Boolean>,
    val startTime: Int,
    val endTime: Int,
    val pos: Int
) {
    /**
     * Replaces the generated data-class toString. Each field follows a decrypted label, and the
     * text ends with ")".
     */
    override fun toString(): String {
        return "${StringDecryptor.decrypt("", "")}$days" +
                "${StringDecryptor.decrypt("", "")}$startTime" +
                "${StringDecryptor.decrypt("", "")}$endTime" +
                "${StringDecryptor.decrypt("", "")}$pos)"
    }
}
