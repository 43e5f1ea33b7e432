package com.lantera.amimobilemodule.feature_radiotuner.model

enum class SlideshowButton {
    GONE,
    VISIBLE,
    VISIBLE_NEW,
}
