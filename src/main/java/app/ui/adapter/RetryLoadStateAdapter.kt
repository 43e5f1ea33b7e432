/*
 * Shows a Paging load-state row through LastItemViewHolder, which gets the retry callback when it
 * is created and the current LoadState on each bind.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class RetryLoadStateAdapter(
    private val retry: () -> Unit,
) : LoadStateAdapter<LastItemViewHolder>() {

    override fun onBindViewHolder(
        holder: LastItemViewHolder,
        loadState: LoadState,
    ) {
        holder.bindLoadState(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState,
    ): LastItemViewHolder {
        return LastItemViewHolder.create(parent, retry)
    }


}
