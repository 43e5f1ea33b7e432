package com.zaldetra.global.myuconnect.model.sps

/** A vehicle the smartphone station offers: [code] is sent, [name] is a localization key. */
data class SpsVehicleInfo(val code: String, val name: String)

/** A row of the smartphone station's vehicle list, [selected] when its radio button is checked. */
data class SpsVehicleInfoSelection(val info: SpsVehicleInfo, val selected: Boolean = false)
