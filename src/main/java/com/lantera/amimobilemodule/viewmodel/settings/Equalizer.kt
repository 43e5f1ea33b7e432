package com.lantera.amimobilemodule.viewmodel.settings

/** The three equalizer bands of the car's speakers, in this order. */
data class Equalizer(
    val treble: Int,
    val middle: Int,
    val bass: Int,
)
