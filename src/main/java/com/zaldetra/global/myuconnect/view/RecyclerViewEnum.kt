package com.zaldetra.global.myuconnect.view

/** What a [RecyclerViewEmptyLoadingSupport] shows: its list, its loading view or its empty view. */
enum class RecyclerViewEnum {
    NORMAL,
    LOADING,
    EMPTY_STATE,
}
