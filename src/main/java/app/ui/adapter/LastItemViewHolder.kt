/*
 * Holds the footer row of a paged trip report list. create inflates the row's binding, and
 * bindLoadState shows the progress view only while the paging LoadState is Loading.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.util.setVisible
import com.zaldetra.global.myuconnect.databinding.TripReportLastItemViewBinding

class LastItemViewHolder(
    binding: TripReportLastItemViewBinding,
    retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, retry: () -> Unit): LastItemViewHolder {
            // The layout is inflated with attachToRoot false because the RecyclerView attaches the
            // row itself.
            val binding = TripReportLastItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LastItemViewHolder(binding, retry)
        }
    }

    fun bindLoadState(loadState: LoadState) {
        // NotLoading and Error both count as not Loading, so either state hides the progress view.
        binding.progressView.setVisible(loadState is LoadState.Loading)
    }

    val binding: TripReportLastItemViewBinding

    init {
        this.binding = binding
    }
}
