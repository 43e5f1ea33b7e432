/*
 * A ViewPager adapter that inflates one page per list item through the subclass's createItemView.
 * When the list is empty it shows a single page inflated from layoutResId. bindPager connects a
 * pager to the adapter and sets its paging options. It also installs a page listener that reports
 * each selected page and its item to the optional selectionListener.
 */
package app.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

abstract class ListPagerAdapter<T> @JvmOverloads constructor(
        dataset: MutableList<T>?,
        val selectionListener: ItemSelectionListener<T>?,
        @LayoutRes private val layoutResId: Int = 0
) : PagerAdapter() {
    /**
     * A null dataset becomes a fresh empty list, so items is never null.
     */
    val items: MutableList<T> = dataset ?: ArrayList()

    /**
     * With an empty list, getCount is 1, so position 0 arrives here and the placeholder layout is
     * inflated instead of an item view.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return if (items.size > 0) addItemView(container, items[position])
        else addLayoutView(container)
    }

    fun addLayoutView(container: ViewGroup): Any {
        val inflater = LayoutInflater.from(container.context)
        val view = inflateLayout(container, inflater, layoutResId)
        container.addView(view)
        return view
    }

    fun inflateLayout(container: ViewGroup, inflater: LayoutInflater, @LayoutRes layoutResId: Int): View {
        return inflater.inflate(layoutResId, container, false)
    }

    fun addItemView(container: ViewGroup, item: T): Any {
        val inflater = LayoutInflater.from(container.context)
        val view = createItemView(container, inflater, item)
        container.addView(view)
        return view
    }

    abstract fun createItemView(container: ViewGroup, inflater: LayoutInflater, item: T): View

    /**
     * POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so all pages
     * are rebuilt from the current items.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun getCount(): Int = if (items.size > 0) items.size else 1

    /**
     * This does not notify the pager itself. The new items appear after notifyDataSetChanged is
     * called.
     */
    fun replaceItems(items: List<T>?) {
        this.items.clear()
        this.items.addAll(items ?: ArrayList())
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        when (obj) {
            is ConstraintLayout -> container.removeView(obj)
            is LinearLayout -> container.removeView(obj)
            is View -> container.removeView(obj)
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    fun bindPager(pager: ViewPager) {
        pager.addOnPageChangeListener(PageChangeListener())
        // The limit equals the page count, which keeps every page alive off screen. For example, 5
        // items keep all 5 pages.
        pager.offscreenPageLimit = count
        // The negative margin makes neighbouring pages overlap. For example, a paddingEnd of 80 px
        // gives a margin of -20 px.
        pager.pageMargin = (-.25f * pager.paddingEnd).toInt()
        pager.clipChildren = false
    }


    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        var selected: Boolean? = true
        /**
         * For a position inside the list, the item at that position is passed. On the empty-list
         * placeholder page, the listener receives a null item.
         */
        override fun onPageSelected(position: Int) {
            when {
                items.size > position -> selectionListener?.onItemSelected(position, items[position])
                selectionListener != null -> selectionListener.onItemSelected(position, null)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
