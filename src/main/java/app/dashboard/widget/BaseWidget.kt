package app.dashboard.widget

import android.view.View
import app.widget.adapter.ListRecyclerAdapter

/** A dashboard card that ColumnListAdapter shows: its layouts (one column or several), its click and how it binds its view. */
abstract class BaseWidget {
    abstract val viewType: Int
    abstract var singleLayoutRes: Int
    abstract var multipleLayoutRes: Int
    abstract var clickListener: View.OnClickListener

    abstract fun bind(holder: ListRecyclerAdapter<BaseWidget>.ItemHolder, position: Int)
}
