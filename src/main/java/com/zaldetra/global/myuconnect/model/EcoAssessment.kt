package com.zaldetra.global.myuconnect.model

import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel
import java.io.Serializable

/** The assessment of one behaviour of a trip: its sub-index and the tip that goes with it. */
data class EcoAssessment(
    val tipType: TipType,
    val ecoIndex: Int,
    val tip: EcoCoachingModel.Suggestion
) : Serializable
