package com.zaldetra.global.myuconnect.model

/** The driving behaviours that eco coaching scores and gives tips on. */
enum class TipType {
    ACCELERATION,
    DECELERATION,
    SPEED,
    SHIFTING,
    REGENERATION
}
