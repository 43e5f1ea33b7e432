package com.zaldetra.global.myuconnect.model.tripreportsummary

import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel

/** The trip report summary endpoint's answer. */
data class TripReportSummaryResponse(
    val summary: TripReportModel.TripReportSummary? = null
)
