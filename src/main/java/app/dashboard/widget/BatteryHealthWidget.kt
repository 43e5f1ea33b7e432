/*
 * Shows a battery health card on the dashboard and opens the vehicle info screen when it is
 * tapped. bind caches the holder's view so that a later batteryInfo assignment can refresh that
 * same view. Both the setter and bind go through updateLoaders, which passes the data to
 * updateBatteryStatus and then hides the single and multiple loader containers. A tap starts
 * VehicleInfoActivity with the view model's service list as an extra.
 */
package app.dashboard.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import app.util.ViewUtils
import app.vehicle.viewmodel.VehicleDashboardViewModel
import app.util.TextHelper
import app.widget.adapter.ListRecyclerAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.VehicleInfoActivity
import com.zaldetra.global.myuconnect.data.local.BatteryInfo
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class BatteryHealthWidget(
    var activity: Activity
) : BaseWidget() {
    override val viewType: Int = 3
    override var singleLayoutRes: Int = R.layout.widget_battery_health_single_view
    override var multipleLayoutRes: Int = R.layout.widget_battery_health_multiple_view
    var viewModel: VehicleDashboardViewModel? = null
    override var clickListener = View.OnClickListener { onCardClick(this, it) }
    var itemView: View? = null

    /**
     * Assigning this refreshes the cached view at once. Before the first bind, itemView is null,
     * so only the value is kept and bind applies it later.
     */
    var batteryInfo: BatteryInfo? = null
        set(value) {
            field = value
            updateLoaders(itemView, value)
        }

    private fun onCardClick(w: BatteryHealthWidget, view: View) {
        w.openVehicleInfo()
    }

    private fun openVehicleInfo(){
        val intent = Intent(activity, VehicleInfoActivity::class.java)
        // The service list is cast to Serializable so putExtra accepts it, and a missing view
        // model gives a null extra. The flag is set on the Intent that putExtra returns.
        intent.putExtra(StringDecryptor.decrypt("", ""),viewModel?.buildServiceList() as Serializable?).flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
    }

    override fun bind(holder: ListRecyclerAdapter<BaseWidget>.ItemHolder, position: Int) {

        itemView = holder.itemView
        updateLoaders(itemView, batteryInfo)
    }

    @SuppressLint("")
    fun updateLoaders(itemView: View?, batteryInfo: BatteryInfo?) {
        updateBatteryStatus(batteryInfo, itemView)
        itemView?.findViewById<FrameLayout>(R.id.container_health_single_loader_animation_view)?.let {
            ViewUtils.hideLoader(it)
        }
        itemView?.findViewById<FrameLayout>(R.id.container_health_multiple_loader_animation_view)?.let {
            ViewUtils.hideLoader(it)
        }
    }
}
