/*
 * Dashboard widget for engine oil level that shows an icon and localized status for level 0 and
 * for levels 1 to 5, and opens VehicleInfoActivity on tap. The level is kept in a field so both
 * bind and setOilLevel end in hideLoaders, which redraws the status and hides both loader frames.
 * Whichever of the two runs second renders the data, so a level that arrives before or after the
 * view exists is still drawn. A tap records a click event for the same level buckets and then
 * starts the activity with the view model's service list as an extra.
 */
package app.dashboard.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.util.hide
import app.util.localize
import app.vehicle.viewmodel.VehicleDashboardViewModel
import app.widget.adapter.ListRecyclerAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.VehicleInfoActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.data.local.OilLevel
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class OilLevelWidget(var activity: Activity) : BaseWidget() {

    /**
     * Cached so that a level delivered before the first bind is drawn once the view is bound.
     */
    private var oilLevel: OilLevel? = null
    var vehicleViewModel: VehicleDashboardViewModel? = null
    var rootView: View? = null

    override val viewType = 1





    override var clickListener: View.OnClickListener = View.OnClickListener { openVehicleInfo() }

    override var singleLayoutRes = R.layout.widget_oil_level_single_view
    override var multipleLayoutRes = R.layout.widget_oil_level_multiple_view

    override fun bind(viewHolder: ListRecyclerAdapter<BaseWidget>.ItemHolder, position: Int) {
        // Only the most recently bound holder receives later setOilLevel updates.
        rootView = viewHolder.itemView
        hideLoaders(rootView, oilLevel)
    }

    fun setOilLevel(oilLevel: OilLevel?) {
        this.oilLevel = oilLevel
        hideLoaders(rootView, oilLevel)
    }

    fun openVehicleInfo() {
        trackOilChangeClick(oilLevel?.level?.toInt())
        val intent = Intent(activity, VehicleInfoActivity::class.java)
        // putExtra returns the intent, so the flags are set on it; a null view model gives a null
        // service list extra.
        intent.putExtra(StringDecryptor.decrypt("", ""), vehicleViewModel?.buildServiceList() as Serializable?).flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
    }

    @SuppressLint("")
    fun hideLoaders(rootView: View?, oilLevel: OilLevel?) {
        // The status is drawn first, then both loader frames are hidden even when oilLevel is
        // null, leaving the icon and text from the layout or an earlier call.
        updateOilStatus(oilLevel, rootView)
        rootView?.findViewById<FrameLayout>(R.id.container_oil_level_single_loader_animation_view)
            ?.hide()
        rootView?.findViewById<FrameLayout>(R.id.container_oil_level_multiple_loader_animation_view)
            ?.hide()
    }

    @SuppressLint("")
    fun updateOilStatus(oilLevel: OilLevel?, view: View?) {
        // For example, level 3 shows the "soon" icon, while 6 or a negative value changes nothing.
        oilLevel?.level?.toInt()?.let { oilLevelValue ->
            when (oilLevelValue) {
                0 -> {
                    view?.findViewById<ImageView>(R.id.oil_state_change_icon)
                        ?.setImageResource(R.drawable.ic_oil_now)
                    view?.findViewById<LocalizedTextView>(R.id.oil_status_text)?.setText(
                        StringDecryptor.decrypt("", "").localize()
                    )
                }
                in 1..5 -> {
                    view?.findViewById<ImageView>(R.id.oil_state_change_icon)
                        ?.setImageResource(R.drawable.ic_oil_soon)
                    view?.findViewById<LocalizedTextView>(R.id.oil_status_text)?.setText(
                        StringDecryptor.decrypt("", "").localize()
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Uses the same buckets as updateOilStatus: 0, 1 to 5, and everything else including a null
     * level.
     */
    private fun trackOilChangeClick(oilLevelValue: Int?) {
        val oilChangeType =
            when (oilLevelValue) {
                0 -> StringDecryptor.decrypt("", "")
                in 1..5 -> StringDecryptor.decrypt("", "")
                else -> StringDecryptor.decrypt("", "")
            }
        // The event is sent only when the bucket label differs from the compared string, and its
        // click name is a fixed prefix joined with that label.
        if (oilChangeType != StringDecryptor.decrypt("", "")) {
            (activity as? MyBaseActivity)?.trackClickEvent(
                clickType = TrackedClickType.DASHBOARD_WIDGET_OIL_CHANGE_CLICK,
                clickName = StringDecryptor.decrypt("", "") + oilChangeType
            )
        }
    }
}
