package com.zaldetra.global.myuconnect.model.dynamicRangeMap

/** The dynamic range map generation a vehicle's services allow (VehicleHelper.getDrmService). */
enum class DrmService { NO_DRM, DRM_1, DRM_2 }
