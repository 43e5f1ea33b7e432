package app.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListPagerAdapterTest {

    private class Pages(items: MutableList<String>?, listener: ItemSelectionListener<String>) :
        ListPagerAdapter<String>(items, listener) {
        override fun createItemView(container: ViewGroup, inflater: LayoutInflater, item: String): View =
            TextView(container.context).apply { text = item }
    }

    @Test
    fun selectingAPageReportsItsItemAndThePlaceholderReportsNone() {
        val selected = mutableListOf<Pair<Int, String?>>()
        val listener = object : ItemSelectionListener<String> {
            override fun onItemSelected(position: Int, item: String?) {
                selected += position to item
            }
        }
        val adapter = Pages(mutableListOf("a", "b"), listener)
        adapter.PageChangeListener().onPageSelected(1)
        adapter.replaceItems(emptyList())
        adapter.PageChangeListener().onPageSelected(0)

        assertEquals(listOf(1 to "b", 0 to null), selected)
        assertEquals(1, adapter.count)
    }

    @Test
    fun destroyingAPageRemovesItsViewFromThePager() {
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        val adapter = Pages(mutableListOf("a"), object : ItemSelectionListener<String> {
            override fun onItemSelected(position: Int, item: String?) {}
        })
        val page = adapter.instantiateItem(container, 0)
        adapter.destroyItem(container, 0, page)

        assertEquals(0, container.childCount)
    }
}
