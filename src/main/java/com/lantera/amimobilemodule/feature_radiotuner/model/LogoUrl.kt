package com.lantera.amimobilemodule.feature_radiotuner.model

/** The address of a station's logo; null when none is known. */
data class LogoUrl(val value: String?)
