package com.zaldetra.global.myuconnect.model

import com.zaldetra.global.myuconnect.fragment.BannerType

/** A banner to show: its type, title and subtitle (strings may be null where hidden). */
data class Banner(
    val type: BannerType,
    val title: String?,
    val subtitle: String?
)
