/*
 * Shows a list of trip-report eco scores and builds each row through EcoScoreViewHolder, giving
 * every holder the adapter's ProductUrlListener. New lists are diffed by profileName, and each
 * bind passes the row position along with the item.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel

class TripReportAdapter4(private val listener: ProductUrlListener) : ListAdapter<TripReportModel.EcoScore, EcoScoreViewHolder>(
    diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<TripReportModel.EcoScore>() {

            override fun areItemsTheSame(
                oldItem: TripReportModel.EcoScore,
                newItem: TripReportModel.EcoScore
            ): Boolean {
                // Two scores with the same profileName count as one row, so duplicate profile
                // names in one list are treated as the same item during diffing.
                return oldItem.profileName == newItem.profileName
            }

            override fun areContentsTheSame(
                oldItem: TripReportModel.EcoScore,
                newItem: TripReportModel.EcoScore
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * As a fun interface it can be given as a lambda, and the url it receives may be null.
     */
    fun interface ProductUrlListener {
        fun openProductUrl(url: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EcoScoreViewHolder {
        return EcoScoreViewHolder.create(parent, listener)
    }

    override fun onBindViewHolder(holder: EcoScoreViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }


}
