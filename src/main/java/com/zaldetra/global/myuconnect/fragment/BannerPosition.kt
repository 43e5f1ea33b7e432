package com.zaldetra.global.myuconnect.fragment

/** Edge of the screen a banner slides in from. */
enum class BannerPosition {
    TOP,
    BOTTOM,
}
