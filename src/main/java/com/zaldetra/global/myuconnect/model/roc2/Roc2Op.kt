package com.zaldetra.global.myuconnect.model.roc2

import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType

/**
 * The remote operations of the second remote-control generation (ROC2), each with the service
 * command that is sent and that comes back in its notifications, its button image and the
 * content description of that button. The ordinal travels in RemoteOp2Worker's input data.
 * Trunk and liftgate lock with the door lock command, the climate (HVAC) pair with the
 * preconditioning pair: the vehicle applies the command to the part it names.
 */
enum class Roc2Op(
    val command: VehicleServiceType,
    @DrawableRes val drawableId: Int,
    @ArrayRes val contentDescriptionId: Int
) {
    Lock(VehicleServiceType.RDL, R.drawable.mba_roc2_operation, R.array.mba_roc2_lock),
    Unlock(VehicleServiceType.RDU, R.drawable.mba_roc2_operation, R.array.mba_roc2_unlock),
    Start(VehicleServiceType.REON, R.drawable.mba_roc2_operation, R.array.mba_roc2_start),
    Cancel(VehicleServiceType.REOFF, R.drawable.mba_roc2_operation, R.array.mba_roc2_cancel),
    LocateHornLights(VehicleServiceType.HBLF, R.drawable.mba_roc2_operation, R.array.mba_roc2_horn_lights),
    Lights(VehicleServiceType.ROLIGHTS, R.drawable.mba_roc2_operation, R.array.mba_roc2_lights),
    TrunkLock(VehicleServiceType.RDL, R.drawable.mba_roc2_operation, R.array.mba_roc2_trunk_lock),
    TrunkUnlock(VehicleServiceType.RDU, R.drawable.mba_roc2_operation, R.array.mba_roc2_trunk_unlock),
    LiftgateLock(VehicleServiceType.RDL, R.drawable.mba_roc2_operation, R.array.mba_roc2_liftgate_lock),
    LiftgateUnlock(VehicleServiceType.RDU, R.drawable.mba_roc2_operation, R.array.mba_roc2_liftgate_unlock),
    PreCondOn(VehicleServiceType.ROPRECOND, R.drawable.mba_roc2_operation, R.array.mba_roc2_precond_on),
    PreCondOff(VehicleServiceType.ROPRECOND_OFF, R.drawable.mba_roc2_operation, R.array.mba_roc2_precond_off),
    HvacOn(VehicleServiceType.ROPRECOND, R.drawable.mba_roc2_operation, R.array.mba_roc2_hvac_on),
    HvacOff(VehicleServiceType.ROPRECOND_OFF, R.drawable.mba_roc2_operation, R.array.mba_roc2_hvac_off),
    Acv(VehicleServiceType.ACV, R.drawable.mba_roc2_operation, R.array.mba_roc2_acv);

    /** State of an operation's button. */
    enum class Status { ENABLED, LOADING, BLOCKED, DISABLED }
}
