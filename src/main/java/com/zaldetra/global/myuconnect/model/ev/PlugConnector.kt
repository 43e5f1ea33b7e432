package com.zaldetra.global.myuconnect.model.ev

import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel.ConnectorType

/** A plug type in the charge station filter: its [name], standard and whether the owner picked it. */
data class PlugConnector(
    val name: String,
    val type: ConnectorType,
    var isSelected: Boolean = false
)
