package com.zaldetra.global.myuconnect.model.digitalglovebox

import java.io.Serializable

/** The quick pairing guide for the chosen head unit and phone: how to pair, and what pairing brings. */
data class BPGetQuickPairingGuideResponse(
    val title: String? = null,
    val instructions: BPSoftwareDetails? = null,
    val features: BPSoftwareDetails? = null
) : Serializable
