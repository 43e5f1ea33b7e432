/*
 * A RecyclerView adapter over a mutable item list. It inflates getItemLayoutRes for items and,
 * optionally, an empty-state layout when the list is empty. Binding goes to onBindItem or
 * onBindEmpty, depending on the view type that getItemViewType picks. Each row's ItemHolder
 * forwards clicks on the row to onItemClick with the holder's adapter position. The list-changing
 * methods update items in place and then notify the adapter.
 */
package app.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.util.CollectionUtils

abstract class ListRecyclerAdapter<T>(dataset: List<T>) : RecyclerView.Adapter<ListRecyclerAdapter<T>.ItemHolder>() {
    @Suppress("UNCHECKED_CAST")
    val items: MutableList<T> = dataset as MutableList<T>
    /**
     * It stays 0 unless a subclass overrides getLayoutResId. A value of 0 means no empty-state row
     * is shown.
     */
    private var layoutResId: Int = 0

    @LayoutRes
    open fun getLayoutResId(): Int = layoutResId

    @LayoutRes
    abstract fun getItemLayoutRes(): Int

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun removeItem(item: T) {
        // Only the first equal element is removed.
        val index = items.indexOfFirst { it == item }
        if (index != -1) {
            items.removeAt(index)
            notifyDataSetChanged()
        }
    }

    fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(items.lastIndex)
    }

    fun removeItemIfChanged(item: T) {
        // A full refresh is notified only when CollectionUtils.addUnique returns true for this
        // item.
        if (with(CollectionUtils) { items.addUnique(item) }) notifyDataSetChanged()
    }

    /**
     * Replace underlying dataset
     */
    fun replaceItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        this.notifyDataSetChanged()
    }

    abstract fun onBindItem(holder: ItemHolder, position: Int)

    abstract fun onBindEmpty(holder: ItemHolder, position: Int)

    abstract fun onItemClick(holder: ItemHolder, view: View, position: Int)

    override fun getItemCount(): Int {
        // An empty list with a non-zero empty layout yields one placeholder row. For example, 0
        // items gives a count of 1, while 3 items gives 3.
        return if (items.isEmpty() && getLayoutResId() != 0) 1 else items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(getLayoutForType(viewType),
                parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_EMPTY -> onBindEmpty(holder, position)
            else -> onBindItem(holder, position)
        }

    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The same condition as getItemCount, so the single placeholder row at position 0 gets
            // TYPE_EMPTY and is bound by onBindEmpty.
            items.isEmpty() && getLayoutResId() != 0 -> TYPE_EMPTY
            else -> TYPE_ITEM
        }
    }

    open fun getLayoutForType(viewType: Int): Int {
        return when (viewType) {
            TYPE_ITEM -> getItemLayoutRes()
            TYPE_EMPTY -> getLayoutResId()
            else -> -1
        }
    }

    inner class ItemHolder(itemView: View) : CachedViewHolder<View>(itemView) {
        val adapter: ListRecyclerAdapter<T> = this@ListRecyclerAdapter

        override fun onClick(v: View) {
            // CachedViewHolder registered this holder as the row's click listener, so a click
            // anywhere on the row reaches onItemClick with the current adapter position.
            adapter.onItemClick(this, v, adapterPosition)
        }
    }

    companion object {
        const val TYPE_ITEM: Int = 1
        const val TYPE_EMPTY = 2
    }
}
