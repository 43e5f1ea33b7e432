/*
 * Fills one eco-score card in a trip report list with an average score, a profile name and a gauge
 * animation. Taps on the card go to the ProductUrlListener with the profile name. create inflates
 * the binding, and bind is called again for each position the holder is reused for, so every view
 * is set on each bind.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel
import com.zaldetra.global.myuconnect.databinding.EcoScoreCardItemLayoutBinding
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EcoScoreViewHolder(
    val binding: EcoScoreCardItemLayoutBinding,
    private val itemClickListener: TripReportAdapter4.ProductUrlListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(eco: TripReportModel.EcoScore, position: Int) {
        // The text array is applied to the container with the score and profile name as its
        // arguments. When either value is null, the result of the decrypt call is used in its
        // place.
        val textArray = binding.root.context.resources.getTextArray(R.array.V_TR_030)
        ViewUtils.applyTextArray(binding.ecoContainer, textArray,
            eco.averageScore ?: StringDecryptor.decrypt("", ""),
            eco.profileName ?: StringDecryptor.decrypt("", ""))
        binding.ecoContainer.setOnClickListener {
            // The profile name is passed as it is, so the listener may receive null.
            itemClickListener.openProductUrl(eco.profileName)
        }
        // The first card has no divider, so dividers appear only between cards.
        ViewUtils.setVisible(binding.ecoDivider, position != 0)
        // A null or empty profile name takes the one-argument localize branch. Otherwise the name
        // is passed as a format argument.
        binding.ecoScoreTv.text = if (eco.profileName.isNullOrEmpty()) {
            TextHelper.localize(StringDecryptor.decrypt("", ""))
        } else {
            TextHelper.localize(StringDecryptor.decrypt("", ""), eco.profileName)
        }
        // A missing score becomes 0. The same integer drives both the number label and the gauge
        // animation.
        val progressValue = eco.averageScore?.toInt() ?: 0
        binding.ecoScoreIndex.text = "$progressValue"
        DialogUtils.playLottieAnimation(binding.ecoGaugeAnimation, progressValue)
    }

    companion object {
        fun create(parent: ViewGroup,itemClickListener: TripReportAdapter4.ProductUrlListener): EcoScoreViewHolder {
            // The view is inflated with the parent but not attached to it, because RecyclerView
            // attaches item views itself.
            val view = EcoScoreCardItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EcoScoreViewHolder(view,itemClickListener)
        }
    }
}
