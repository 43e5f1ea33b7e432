package com.zaldetra.global.myuconnect.activity

/**
 * The eco score, started from the eco score widget, the Kiri card (KIRI BEV partners) and the
 * eco store link: the driving reports, opening on their eco score tab.
 */
class EcoScoreActivity : DrivingReportsActivity()
