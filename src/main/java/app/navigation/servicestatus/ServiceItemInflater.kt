/*
 * Inflates the service item row layout and, for view type 0, zeroes the divider's start margin.
 */
package app.navigation.servicestatus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fca.myconnect.alfaromeo.iap.R

/**
 * Matches the (ViewGroup, Int) -> View inflater parameter that ServiceItemListAdapter takes.
 */
internal val item_inflater = { parent: ViewGroup, viewType: Int ->
    inflateItemView(parent, viewType)
}

private fun inflateItemView(parent: ViewGroup, viewType: Int): View {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.original_service_item_view, parent, false)

    // The first item's divider has no start margin
    if (viewType == 0) {
        val divider = view.findViewById<View>(R.id.divider)
        // The cast needs the divider's parent to give it margin-aware layout params; setting the
        // params back after editing makes the view apply the new margin.
        val divLayoutParams = divider.layoutParams as ViewGroup.MarginLayoutParams
        divLayoutParams.marginStart = 0
        divider.layoutParams = divLayoutParams
    }

    return view
}
