package com.zaldetra.global.myuconnect.fragment.marketplace.base

/** Where the loading of the loyalty program's product stands. */
enum class MarketplaceProductStatus {
    LOADING,
    ERROR,
    SUCCESS_NO_LOYALTY_PROGRAM,
    SUCCESS_LOYALTY_PROGRAM_ACTIVE,
    SUCCESS_LOYALTY_PROGRAM_NOT_ACTIVE
}
