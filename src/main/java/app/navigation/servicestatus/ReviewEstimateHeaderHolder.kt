/*
 * Shows a section header row in the review-estimate list, setting only its title from the
 * ServiceStatusItem. create inflates the header layout without attaching it to the parent, since
 * RecyclerView adds the view itself when it places the row.
 */
package app.navigation.servicestatus

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zaldetra.global.myuconnect.databinding.ReviewEstimateHeaderViewBinding

class ReviewEstimateHeaderHolder(
    val binding: ReviewEstimateHeaderViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ServiceStatusItem) {
        binding.headerTitle.text = item.headerTitle
    }

    companion object {
        fun create(parent: ViewGroup): ReviewEstimateHeaderHolder {
            val binding = ReviewEstimateHeaderViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ReviewEstimateHeaderHolder(binding)
        }
    }
}
