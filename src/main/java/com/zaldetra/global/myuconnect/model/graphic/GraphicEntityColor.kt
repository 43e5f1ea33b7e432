package com.zaldetra.global.myuconnect.model.graphic

/** One palette colour; components 0..255, alpha 0..1. */
data class GraphicEntityColor(
    val r: Double = 0.0,
    val g: Double = 0.0,
    val b: Double = 0.0,
    val a: Double = 0.0
)
