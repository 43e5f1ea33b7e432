/*
 * Maps nullable vehicle states to display strings. Each base formatter picks one of three texts,
 * for true, false and null. The formatEngine, formatLock, formatHvac, formatStart and
 * formatComfort wrappers give the per-row names that callers use.
 */
package app.climate.ui

import app.util.VehicleHelper
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object StatusTextFormatter {

    fun formatOnOff(value: Boolean?): String {
        // A when over Boolean? is exhaustive with true, false and null, so no else branch is
        // needed.
        return when (value) {
            true -> StringDecryptor.decrypt("", "")
            false -> StringDecryptor.decrypt("", "")
            null -> StringDecryptor.decrypt("", "")
        }
    }

    fun formatOpenClosed(value: Boolean?): String {
        return when (value) {
            true -> StringDecryptor.decrypt("", "")
            false -> StringDecryptor.decrypt("", "")
            null -> StringDecryptor.decrypt("", "")
        }
    }

    fun formatEngineOnOff(value: Boolean?): String {
        return when (value) {
            true -> StringDecryptor.decrypt("", "")
            false -> StringDecryptor.decrypt("", "")
            null -> StringDecryptor.decrypt("", "")
        }
    }

    fun formatStartOnOff(value: Boolean?): String {
        return when (value) {
            true -> StringDecryptor.decrypt("", "")
            false -> StringDecryptor.decrypt("", "")
            null -> StringDecryptor.decrypt("", "")
        }
    }

    fun formatHvacMode(hvac: RemoteStatusV2Model.HvacEntity?): String {
        val active = hvac?.status?.let { with(VehicleHelper) { it.toActiveState() } }
        // The first text appears for a null entity, a null status, or a status that toActiveState
        // maps to null. A status that is neither AUTO nor ON gives the second text, and only AUTO
        // or ON reach the last.
        return when {
            active == null -> StringDecryptor.decrypt("", "")
            hvac?.status != RemoteStatusV2Model.Status.AUTO && hvac?.status != RemoteStatusV2Model.Status.ON -> StringDecryptor.decrypt("", "")
            else -> StringDecryptor.decrypt("", "")
        }

    }

    fun formatEngine(value: Boolean?): String {
        // The wrappers add nothing but a name. Changing a base formatter changes every row that
        // uses its wrapper.
        return formatEngineOnOff(value)
    }

    fun formatLock(value: Boolean?): String {
        return formatOpenClosed(value)
    }

    fun formatHvac(hvac: RemoteStatusV2Model.HvacEntity?): String {
        return formatHvacMode(hvac)
    }

    fun formatStart(value: Boolean?): String {
        return formatStartOnOff(value)
    }

    fun formatComfort(value: Boolean?): String {
        return formatOnOff(value)
    }
}
