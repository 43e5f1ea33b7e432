package com.zaldetra.global.myuconnect.fragment.kiri

/** The pages of the Kiri screen; id is the page's stable item id. */
enum class KiriSection(val id: Long) {
    NOT_REGISTERED(1L),
    LAST_EVENT(2L),
    THIS_WEEK(3L)
}
