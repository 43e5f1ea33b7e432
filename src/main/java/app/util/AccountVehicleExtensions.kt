@file:JvmName("AccountVehicleExtensions")

package app.util

import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.data.local.Vehicle

/*
 * Vehicle and text helpers of the account screens over the core's DialogUtils and VehicleHelper.
 */

fun String.normalizeUpperCase(): String = app.map.cluster.DialogUtils.normalizeUpperCase(this)

fun Vehicle?.hasServiceEnabled(vararg service: VehicleServiceType): Boolean = VehicleHelper.hasServiceEnabled(this, *service)
