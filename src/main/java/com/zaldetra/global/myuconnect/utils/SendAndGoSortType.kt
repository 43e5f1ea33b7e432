package com.zaldetra.global.myuconnect.utils

/** How the Send&Go search results are sorted when not by distance: charge stations by their availability. */
enum class SendAndGoSortType { CHARGE_STATUS }
