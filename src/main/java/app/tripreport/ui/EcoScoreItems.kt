package app.tripreport.ui

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.map.cluster.DialogUtils.tintProgressIndicator
import app.util.applyTextArray
import app.util.hide
import app.util.show
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.EcoV2ScoreItemLayoutBinding

/**
 * Binds the given score to the item and sets the action triggered when the item is clicked.
 * Returns true if the score is in 0..100 and is shown.
 */
fun bindScore(
    binding: EcoV2ScoreItemLayoutBinding,
    title: String,
    iconId: Int,
    progress: Int?,
    context: Context,
    onClick: (Int?, String) -> Unit
): Boolean {

    binding.progress = progress ?: -1
    binding.title = title
    binding.itemIcon.setImageDrawable(ContextCompat.getDrawable(context, iconId))
    binding.root.applyTextArray(context.resources.getTextArray(R.array.V_EC2_007), title)
    binding.root.setOnClickListener { onItemClick(progress, onClick, title, it) }

    if (progress == null || progress == -1)
        binding.root.hide()
    else if (progress in 0..100) {
        binding.root.show()
        tintProgressIndicator(binding.progressEcoScore, progress)
        return true
    }

    return false
}

private fun onItemClick(progress: Int?, onClick: (Int?, String) -> Unit, title: String, view: View?) {
    if (progress != null) {
        onClick(progress, title)
    }
}
