/*
 * Shows the vehicle's service status on the dashboard and opens the service status screen when
 * tapped. bind keeps the row view and, only when a view model is assigned and holds a service
 * status, converts that status to a progress value and passes it to bindStatus. bindStatus picks
 * an icon and a localized label for one of three cases: completed, in progress, or any other value
 * including null. The same label goes to the info text and, through applyTextArray with the
 * V_SS_000 text array, to the row view. The view model must be assigned before bind runs, or
 * nothing is bound.
 */
package app.dashboard.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.util.applyTextArray
import app.util.localize
import app.vehicle.viewmodel.VehicleDashboardViewModel
import app.widget.adapter.ListRecyclerAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.ServiceStatusActivity
import com.zaldetra.global.myuconnect.model.servicestatus.ServiceStatusProgress
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ServiceStatusWidget(var activity: Activity) : BaseWidget() {
    override var singleLayoutRes = R.layout.widget_service_status_single
    override var multipleLayoutRes = R.layout.widget_service_status_multiple
    override var viewType: Int = 0
    override var clickListener: View.OnClickListener = View.OnClickListener { v ->
        openServiceStatus()
    }

    private var itemView: View? = null
    /**
     * Assigned from outside after construction. While it is null, bind stores the row view but
     * binds no status.
     */
    var viewModel: VehicleDashboardViewModel? = null

    override fun bind(holder: ListRecyclerAdapter<BaseWidget>.ItemHolder, pos: Int) {
        itemView = holder.itemView
        viewModel?.serviceStatus?.value?.let {
            bindStatus(it.getServiceStatusProgress(), itemView)
        }

    }

    @SuppressLint("")
    fun bindStatus(status: ServiceStatusProgress?, itemView: View? = null) {
        var statusImageView = itemView?.findViewById<ImageView>(R.id.ss_image_view)
        var statusInfoTv = itemView?.findViewById<LocalizedTextView>(R.id.ss_info_tv)
        when (status) {
            ServiceStatusProgress.COMPLETED -> {
                statusImageView?.setImageResource(R.drawable.ic_completed)
                val statusLabel = StringDecryptor.decrypt("", "")
                    .localize()
                itemView?.apply {
                    applyTextArray(resources.getTextArray(R.array.V_SS_000), statusLabel)
                }
                statusInfoTv?.text = statusLabel
            }
            ServiceStatusProgress.IN_PROGRESS -> {
                statusImageView?.setImageResource(R.drawable.ic_hourglass)
                val statusLabel = StringDecryptor.decrypt("", "")
                    .localize()
                itemView?.apply {
                    applyTextArray(resources.getTextArray(R.array.V_SS_000), statusLabel)
                }
                statusInfoTv?.text = statusLabel
            }
            else -> {
                statusImageView?.setImageResource(R.drawable.ic_alert_round)
                val statusLabel = StringDecryptor.decrypt("", "")
                    .localize()
                itemView?.apply {
                    applyTextArray(resources.getTextArray(R.array.V_SS_000), statusLabel)
                }
                statusInfoTv?.text = statusLabel
            }
        }
    }

    private fun openServiceStatus() {
        // The intent is built with the application context but started from the activity, without
        // the slide transition that the eco widget uses.
        val intent = Intent(activity.applicationContext, ServiceStatusActivity::class.java)
        activity.startActivity(intent)
    }
}
