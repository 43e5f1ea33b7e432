/*
 * Helpers for remote vehicle commands. One fills "<name>" placeholders in a command payload from a
 * map. The others check whether a command name is in a fixed list of RemoteOperations or Roc2Op
 * command names.
 */
package app.alerts.util

import com.zaldetra.global.myuconnect.model.roc2.Roc2Op
import com.zaldetra.global.myuconnect.utils.RemoteOperations

typealias PlaceHolderMap = Map<String, String>

/**
 * Each key is wrapped in angle brackets and every match is replaced, ignoring case, in map order.
 * For example, "id=<VIN>" with "vin" mapped to "X1" becomes "id=X1". A null map, or one with no
 * matching keys, leaves the payload unchanged. A value that contains another placeholder can be
 * replaced by a later key.
 */
fun replacePlaceholders(commandPayload: String, placeholders: PlaceHolderMap?): String {
    var payload = commandPayload
    placeholders?.forEach { (k, v) ->
        payload = payload.replace("<$k>", v, ignoreCase = true)
    }
    return payload
}


fun isUnsupportedCommand(command: String): Boolean {

    // True when the name matches either list. Both checks compare the exact, case-sensitive text.
    return isUnsupportedRemoteOperation(command) || isUnsupportedRoc2Op(command)
}

fun isUnsupportedRemoteOperation(command: String): Boolean {
    // Compares the command with the enum constant names listed here. The result is true only if
    // one of them matches and the command is not the TA name.
    return listOf(
        RemoteOperations.HBLF.name,
        RemoteOperations.RDL.name,
        RemoteOperations.RDU.name,
        RemoteOperations.REON.name,
        RemoteOperations.REOFF.name,
        RemoteOperations.ROPRECOND.name,
        RemoteOperations.ROPRECOND_OFF.name,
        RemoteOperations.VF.name,
        RemoteOperations.ROLIGHTS.name,
        RemoteOperations.DEEPREFRESH.name
    ).any {
        return@any command == it
    } && !(listOf(RemoteOperations.TA.name).any { return@any command == it })
}

fun isUnsupportedRoc2Op(command: String): Boolean {
    // Uses the same pattern on each operation's command name, with the Acv command name excluded.
    return listOf(
        Roc2Op.Start.command.name,
        Roc2Op.Lock.command.name,
        Roc2Op.LocateHornLights.command.name,
        Roc2Op.Unlock.command.name,
        Roc2Op.Cancel.command.name,
        Roc2Op.TrunkLock.command.name,
        Roc2Op.TrunkUnlock.command.name,
        Roc2Op.LiftgateLock.command.name,
        Roc2Op.LiftgateUnlock.command.name,
        Roc2Op.PreCondOn.command.name,
        Roc2Op.PreCondOff.command.name,
        Roc2Op.HvacOn.command.name,
        Roc2Op.HvacOff.command.name,
        Roc2Op.Lights.command.name
    ).any { return@any command == it } && !(listOf(Roc2Op.Acv.command.name).any { return@any command == it })
}
