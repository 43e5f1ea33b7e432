package app.widget.adapter

/** Told which page of a [ListPagerAdapter] is selected; item is null on the pager's placeholder page. */
interface ItemSelectionListener<T> {
    fun onItemSelected(position: Int, item: T?)
}
