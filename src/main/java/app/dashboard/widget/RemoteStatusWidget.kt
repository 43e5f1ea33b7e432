/*
 * Shows a dashboard card that summarises remote vehicle status, and opens RemoteStatusV2Activity
 * with a slide-up transition when tapped. bind stores the item view and renders the view model's
 * current response. updateStatusIcons can be called again later with fresh data, but it does
 * nothing until bind has supplied a view. Missing data dims the door, engine and HVAC icons to 0.3
 * opacity.
 */
package app.dashboard.widget

import android.app.Activity
import android.content.Intent
import android.view.View
import app.util.VehicleHelper
import app.vehicle.viewmodel3.RemoteStatusViewModel
import app.widget.adapter.ListRecyclerAdapter
import androidx.appcompat.widget.AppCompatImageView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.roc.RemoteStatusV2Activity
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model
import com.zaldetra.global.myuconnect.view.RemoteVehicleStatusImageView

class RemoteStatusWidget(
    @JvmField val activity: Activity,
    @JvmField val viewModel: RemoteStatusViewModel
) : BaseWidget() {

    override val viewType: Int = 3
    private var widgetView: View? = null

    override var singleLayoutRes: Int = R.layout.remote_status_v2_widget_single

    override var multipleLayoutRes: Int = R.layout.remote_status_v2_widget_multiple

    override var clickListener: View.OnClickListener = View.OnClickListener {
        val intent = Intent(activity, RemoteStatusV2Activity::class.java)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation)
    }

    override fun bind(holder: ListRecyclerAdapter<BaseWidget>.ItemHolder, pos: Int) {
        widgetView = holder.itemView
        // The current value may be null; the door, engine and HVAC icons then all show their
        // dimmed state.
        val status = viewModel.remoteStatus.value
        updateStatusIcons(status)
    }

    fun updateStatusIcons(data: RemoteStatusV2Model.Get.Response?) {
        if (widgetView == null) return
        widgetView?.findViewById<RemoteVehicleStatusImageView>(R.id.vehicle_imageView)?.updateStatus(data)

        // Update Door Icon & Alpha
        widgetView?.findViewById<AppCompatImageView>(R.id.doors_icon)?.let { iv ->
            val locked = data?.doors?.let { with(VehicleHelper) { it.areAllDoorsLocked() } }
            when (locked) {
                false -> {
                    iv.setImageResource(R.drawable.ic_roc2_unlock)
                    iv.alpha = 1.0f
                }
                true -> {
                    iv.setImageResource(R.drawable.ic_roc2_lock)
                    iv.alpha = 1.0f
                }
                // An unknown door state shows the lock icon dimmed, so it looks different from a
                // confirmed lock at full opacity.
                null -> {
                    iv.setImageResource(R.drawable.ic_roc2_lock)
                    iv.alpha = 0.3f
                }
            }
        }

        // Update Engine Alpha
        widgetView?.findViewById<AppCompatImageView>(R.id.engine_icon)?.let { iv ->
            val isEngineOn = data?.engine?.status?.let { with(VehicleHelper) { it.toActiveState() } } == true
            iv.alpha = if (isEngineOn) 1.0f else 0.3f
        }

        // Update HVAC Icon & Alpha
        widgetView?.findViewById<AppCompatImageView>(R.id.hvac_icon)?.let { iv ->
            when (data?.hvac?.status) {
                // A missing response, missing HVAC data or a missing status shows the generic HVAC
                // icon dimmed.
                null -> {
                    iv.setImageResource(R.drawable.ic_roc2_hvac)
                    iv.alpha = 0.3f
                }
                // OPENED, ON and UNLOCKED all show preconditioning as on, at full opacity.
                RemoteStatusV2Model.Status.OPENED,
                RemoteStatusV2Model.Status.ON,
                RemoteStatusV2Model.Status.UNLOCKED -> {
                    iv.setImageResource(R.drawable.ic_roc2_precond_on)
                    iv.alpha = 1.0f
                }
                // AUTO keeps the generic HVAC icon but at full opacity, unlike the missing case.
                RemoteStatusV2Model.Status.AUTO -> {
                    iv.setImageResource(R.drawable.ic_roc2_hvac)
                    iv.alpha = 1.0f
                }
                else -> {
                    // Any other non-null status shows preconditioning as off, still at full
                    // opacity.
                    iv.setImageResource(R.drawable.ic_roc2_precond_off)
                    iv.alpha = 1.0f
                }
            }
        }
    }
}
