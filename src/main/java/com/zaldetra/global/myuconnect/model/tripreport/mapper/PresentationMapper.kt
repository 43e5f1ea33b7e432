package com.zaldetra.global.myuconnect.model.tripreport.mapper

import com.zaldetra.global.myuconnect.data.local.TyrePressure
import com.zaldetra.global.myuconnect.model.utils.ValueUnit

/** A tyre pressure as the value and unit that the screens format. */
fun toPresentation(pressure: TyrePressure.Pressure): ValueUnit =
    ValueUnit(pressure.value ?: "", pressure.unit ?: "")

// The JVM name differs from toPresentation(pressure), which has the same signature.
@JvmName("pressureToPresentation")
fun TyrePressure.Pressure.toPresentation(): ValueUnit = toPresentation(this)
