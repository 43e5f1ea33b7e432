package com.zaldetra.global.myuconnect.utils

/** Where a tracked link sits on the screen; [type] is its gcv.link.type (MyBaseActivity.trackClickEvent). */
enum class LinkType(val type: String) {
    CTA("cta"), CONTENT("content"), TOP_NAV("top-nav")
}
