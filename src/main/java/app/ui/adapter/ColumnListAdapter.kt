/*
 * Shows a list of BaseWidget items in a RecyclerView and sizes each item view from the
 * RecyclerView's measured width minus its padding. getItemViewType returns a layout resource that
 * the widget supplies, and onCreateViewHolder inflates that resource directly as the view type.
 * Which resource is used depends on whether the list holds exactly one item. Binding and click
 * handling are handed to the widget at each position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.scaleToPixelsCeil
import app.dashboard.widget.BaseWidget
import app.widget.adapter.ListRecyclerAdapter
import common.view.ClickListenerWrapper

class ColumnListAdapter(
    private val recyclerView: RecyclerView,
    items: MutableList<BaseWidget>
) : ListRecyclerAdapter<BaseWidget>(items) {
    /**
     * Returned through getLayoutResId to ListRecyclerAdapter and stays 0 until a caller assigns
     * it, as does itemLayoutResId below.
     */
    var layoutRes = 0
    var itemLayoutResId = 0

    override fun getLayoutResId(): Int = layoutRes

    override fun getItemLayoutRes(): Int = itemLayoutResId

    /**
     * The view type is a layout resource id. The width comes from recyclerView's content width, so
     * recyclerView must already be measured: a measuredWidth of 1080 with 40 padding on each side
     * passes 1000.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        itemView.layoutParams.width =
            computeItemWidth(recyclerView.measuredWidth - (recyclerView.paddingStart + recyclerView.paddingEnd))
        return ItemHolder(itemView)
    }

    override fun onBindEmpty(holder: ItemHolder, position: Int) {}

    override fun onBindItem(holder: ItemHolder, position: Int) {
        items[position].bind(holder, position)
    }

    /**
     * A one-item list gets singleLayoutRes, and any other count gets multipleLayoutRes. Going from
     * one item to two therefore changes the view type of the existing item.
     */
    override fun getItemViewType(position: Int): Int {
        val widget = items[position]

        return if(itemCount == 1) {
            widget.singleLayoutRes
        } else {
            widget.multipleLayoutRes
        }
    }

    override fun onItemClick(holder: ItemHolder, view: View, position: Int) {
        val widget = items[position]
        ClickListenerWrapper(widget.clickListener::onClick).onClick(view)
    }

    override fun getItemCount(): Int = items.size

    // One or two items share the available width; with more, each item takes 42% of it.
    private fun computeItemWidth(parentWidth: Int): Int {
        // Worked example with parentWidth 1000: two items each get 500 minus
        // 9.scaleToPixelsCeil(). Three or more items each get 420, because integer math truncates
        // 1000*42/100.
        return when (itemCount) {
            1 -> parentWidth - 9.scaleToPixelsCeil()
            2 -> (parentWidth / itemCount) - 9.scaleToPixelsCeil()
            else -> parentWidth * 42 / 100
        }
    }

    // Calls function with the view's width, waiting for the next layout pass if it is not measured yet.
    fun <T : View> T.whenWidthKnown(function: (width: Int) -> Unit) {
        // A width of 0 is taken to mean not yet laid out. The listener removes itself before
        // calling function, so function runs only once.
        if (width == 0) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    function(width)
                }
            })
        } else {
            function(width)
        }
    }
}
