/*
 * Picks the off-road pages API version for the session's selected vehicle: V2_1 when the ORPPLUS21
 * service is enabled, otherwise V2.
 */
package com.zaldetra.global.myuconnect.data.offroadpagesV2

import app.network.SessionHandler
import app.util.VehicleHelper
import com.fca.myconnect.utils.VehicleServiceType

enum class OffRoadPagesAPIVersion {
	V2, V2_1;

	companion object OffRoadVersionFactory {
		fun fromVehicle(session: SessionHandler): OffRoadPagesAPIVersion =
			if (VehicleHelper.allServicesEnabled(
					session.selectedVehicle(),
					VehicleServiceType.ORPPLUS21
				)
			) V2_1 else V2
	}
}
