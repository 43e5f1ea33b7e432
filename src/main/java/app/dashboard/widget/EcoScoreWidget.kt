/*
 * Shows the driver's eco score as a dashboard widget and opens the eco score screen when tapped.
 * bind reads the trip summary from the view model's eco coaching state, sets the loader's
 * visibility from whether that summary exists, remembers the row view and passes the summary to
 * bindSummary. bindSummary stores the summary and a whole-number score, then fills the title,
 * header, Lottie animation and status icon inside the remembered view. openEcoScore records two
 * click events, the first carrying that score. bindSummary can be called from outside, but it
 * changes views only after bind has set itemView.
 */
package app.dashboard.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.map.cluster.DialogUtils
import app.util.applyCompositionForRtl
import app.util.localize
import app.util.setGone
import app.vehicle.viewmodel.VehicleDashboardViewModel
import app.widget.adapter.ListRecyclerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.EcoScoreActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.DecimalFormat

class EcoScoreWidget(
    var activity: Activity,
    val viewModel: VehicleDashboardViewModel,
) : BaseWidget() {
    /**
     * Score as an integer, kept so that openEcoScore can append it to the tracked click name; 0
     * when no summary or score is present.
     */
    private var ecoIndex: Int = 0
    var tripSummary: TripReportModel.TripSummary? = null
        private set

    override var singleLayoutRes = R.layout.eco_widget_single
    override var multipleLayoutRes = R.layout.eco_widget_multiple
    override val viewType = 4
    override var clickListener: View.OnClickListener = View.OnClickListener { v ->
        openEcoScore()
    }

    /**
     * Row view from the most recent bind, or null until then. While it is null, bindSummary still
     * updates tripSummary and ecoIndex but skips every view lookup.
     */
    private var itemView: View? = null

    @SuppressLint("")
    override fun bind(holder: ListRecyclerAdapter<BaseWidget>.ItemHolder, pos: Int) {

        val v = holder.itemView

        // The loader's visibility depends on whether the eco coaching state already holds a trip
        // summary.
        v.findViewById<FrameLayout>(R.id.loader)?.let {
            val ecoCoaching = viewModel.ecoCoachingState.value
            it.setGone(ecoCoaching?.data?.tripSummary != null)
        }
        itemView = v
        val tripSummary = viewModel.ecoCoachingState.value?.data?.tripSummary
        bindSummary(tripSummary)

    }

    private fun openEcoScore() {
        (activity as? MyBaseActivity)?.trackClickEvent(
            TrackedClickType.DASHBOARD_WIDGET_ECOSCORE_CLICK,
            clickName = StringDecryptor.decrypt("", "") + ecoIndex
        )
        (activity as MyBaseActivity).trackClickEvent(
            TrackedClickType.ECO_WIDGET_CLICK,
            StringDecryptor.decrypt("", "")
        )
        // Opens the eco score screen with a slide-in from the left, and no animation on the
        // outgoing side.
        val ecoIntent = Intent(activity, EcoScoreActivity::class.java)
        activity.startActivity(ecoIntent)
        activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
    }

    @SuppressLint("")
    fun bindSummary(t: TripReportModel.TripSummary?) {
        tripSummary = t
        // A null summary or a null score both give 0.
        ecoIndex = t?.ecoIndex?.toInt() ?: 0
        val scoreTextView = itemView?.findViewById<LocalizedTextView>(R.id.title)
        val scoreContainer = itemView?.findViewById<ConstraintLayout>(R.id.eco_score_container)
        val headerLabel = itemView?.findViewById<LocalizedTextView>(R.id.header_label)


        scoreTextView?.text = DecimalFormat(StringDecryptor.decrypt("", "")).format(ecoIndex)
        scoreContainer?.applyCompositionForRtl()
        // The start margin is reset to 0 right after the container has been rearranged for RTL.
        scoreTextView?.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).marginStart = 0
        }
        headerLabel?.text = StringDecryptor.decrypt("", "").localize()
        val lottieJsonView = itemView?.findViewById<LottieAnimationView>(R.id.lottie)
        lottieJsonView?.let {
            // DialogUtils chooses and plays the animation from the same integer score.
            DialogUtils.playLottieAnimation(it, ecoIndex)
        }

        // Icon bands: 1–39 gives the alert icon and 40–69 the warning icon. Anything else gets the
        // checkmark, e.g. 85, but also 0 when there is no data.
        itemView?.findViewById<ImageView>(R.id.icon)?.setImageResource(
            when (ecoIndex) {
                in 1..39 -> R.drawable.ic_status_alerted
                in 40..69 -> R.drawable.ic_vehicle_info_warning
                else -> R.drawable.ic_checkmark_round
            }
        )
    }
}
