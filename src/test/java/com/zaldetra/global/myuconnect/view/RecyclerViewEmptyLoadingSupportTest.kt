package com.zaldetra.global.myuconnect.view

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecyclerViewEmptyLoadingSupportTest {

    @Test
    fun eachStateShowsOnlyItsView() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerViewEmptyLoadingSupport(context)
        val loading = View(context)
        val empty = View(context)
        list.loadingStateView = loading
        list.emptyStateView = empty

        list.stateView = RecyclerViewEnum.LOADING
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(list.visibility, loading.visibility, empty.visibility))
        list.stateView = RecyclerViewEnum.EMPTY_STATE
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(list.visibility, loading.visibility, empty.visibility))
        list.stateView = RecyclerViewEnum.NORMAL
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(list.visibility, loading.visibility, empty.visibility))
    }
}
