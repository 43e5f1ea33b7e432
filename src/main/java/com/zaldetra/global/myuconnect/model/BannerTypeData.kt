package com.zaldetra.global.myuconnect.model

import com.zaldetra.global.myuconnect.fragment.BannerType

/** A banner to show: its kind with its title and text. */
sealed class BannerTypeData(val type: BannerType, open val title: String?, open val description: String?) {
    data class Success(override val title: String?, override val description: String?) : BannerTypeData(BannerType.SUCCESS, title, description)
    data class Timeout(override val title: String?, override val description: String?) : BannerTypeData(BannerType.ALERT, title, description)
    data class Error(override val title: String?, override val description: String?) : BannerTypeData(BannerType.ERROR, title, description)
}
