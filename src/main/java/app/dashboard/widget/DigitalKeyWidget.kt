/*
 * Dashboard widget that shows whether the vehicle's digital key is paired and opens
 * DigitalKeyActivity when tapped. bind stores the item view in rootView and redraws from the view
 * model's digitalKeyFlow, and refreshState can also be called directly with a newer state. All
 * view updates go through rootView, so they are skipped until the first bind, though analytics
 * still run. A Success state picks a title and icon and records an analytics event, and a Failure
 * shows the unknown-key icon. The tap handler reads the same flow and launches the activity only
 * when it holds Success, passing the vehicle's VIN as an extra.
 */
package app.dashboard.widget

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.api.Result2 as Result
import app.alerts.util.AnalyticsTracker
import app.alerts.util.DebugLog
import app.util.localize
import app.util.setVisible
import app.vehicle.viewmodel.VehicleDashboardViewModel
import app.widget.adapter.ListRecyclerAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.DigitalKeyActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class DigitalKeyWidget(var activity: Activity) : BaseWidget() {

    /**
     * Must be assigned before bind or a tap, otherwise the flow reads as null and no status is
     * drawn and no navigation happens.
     */
    var vehicleViewModel: VehicleDashboardViewModel? = null
    /**
     * Replaced on every bind, so updates reach whichever holder bound this widget most recently.
     */
    private var rootView: View? = null

    override val viewType: Int = 9




    override var clickListener: View.OnClickListener = View.OnClickListener { openDigitalKeyActivity() }

    override var singleLayoutRes = R.layout.widget_digital_key_single
    override var multipleLayoutRes = R.layout.widget_digital_key_multiple

    override fun bind(
        viewHolder: ListRecyclerAdapter<BaseWidget>.ItemHolder, position: Int
    ) {
        rootView = viewHolder.itemView
        // Redraws from the flow's current value, so a recycled holder shows the latest known state
        // without waiting for a new emission.
        refreshState(vehicleViewModel?.digitalKeyFlow?.value)
    }

    fun refreshState(digitalKeyState: Result<DigitalKeyVehicleState>?) {

        rootView?.findViewById<FrameLayout>(R.id.digital_key_widget_loader).also { loaderView ->
            loaderView?.setVisible(vehicleViewModel?.digitalKeyFlow?.value !is Result.Loading)
        }

        rootView?.findViewById<ConstraintLayout>(R.id.digital_key_container).also { containerView ->
            containerView?.setVisible(digitalKeyState is Result.Loading)
        }

        // The status is drawn only when the flow's current value is not Loading, whatever the
        // argument holds; for example, passing a Success while the flow still holds Loading draws
        // nothing.
        if (vehicleViewModel?.digitalKeyFlow?.value !is Result.Loading) {
            // Loading and null states fall through to the empty branch, keeping whatever title and
            // icon were shown before.
            when (digitalKeyState) {
                is Result.Failure -> {
                    showStatus(
                        StringDecryptor.decrypt("", "").localize(), R.drawable.ic_digital_key_unknown
                    )
                }
                is Result.Success -> {
                    // Any state other than PAIRED shows the unpaired icon and title.
                    if (digitalKeyState.data == DigitalKeyVehicleState.PAIRED) {
                        showStatus(
                            StringDecryptor.decrypt("", "").localize(),
                            R.drawable.ic_digital_key_paired
                        )
                    } else {
                        showStatus(
                            StringDecryptor.decrypt("", "").localize(),
                            R.drawable.ic_digital_key_unpaired
                        )
                    }
                    // Analytics run only when the host is a MyBaseActivity, and they run on every
                    // refresh that carries a Success, including each bind, with that activity's
                    // currentFragment.
                    if (activity is MyBaseActivity) with(activity as MyBaseActivity) {
                        AnalyticsTracker.trackEvent(
                            this,
                            currentFragment,
                            status = if (digitalKeyState.data == DigitalKeyVehicleState.PAIRED) StringDecryptor.decrypt(
                                "", ""
                            ) else StringDecryptor.decrypt("", "")
                        )
                    }
                }
                else -> Unit
            }
        }
    }


    /**
     * Callers pass text that is already localized, so it is assigned directly rather than
     * localized again.
     */
    private fun showStatus(header: String, icon: Int) {
        rootView?.let {
            it.findViewById<LocalizedTextView>(R.id.pair_key_title)?.text = header
            it.findViewById<ImageView>(R.id.digital_key_icon)?.setImageResource(icon)
        }
    }

    fun openDigitalKeyActivity() {
        // Only a Success state opens the key screen; Loading, Failure and null taps are ignored.
        when (val digitalKeyState = vehicleViewModel?.digitalKeyFlow?.value) {
            is Result.Success -> {
                // The try covers click tracking, building the intent and starting the activity, so
                // any exception there is logged and swallowed instead of crashing the dashboard.
                try {
                    if (activity is MyBaseActivity) with(activity as MyBaseActivity) {
                        trackClickEvent(
                            clickType = TrackedClickType.DIGITAL_KEY_DASHBOARD_CLICK,
                            clickName = if (digitalKeyState.data == DigitalKeyVehicleState.PAIRED) StringDecryptor.decrypt(
                                "", ""
                            ) else StringDecryptor.decrypt(
                                "", ""
                            )
                        )
                    }
                    val digitalKeyIntent = Intent(activity, DigitalKeyActivity::class.java).apply {
                        // If vehicle details have not loaded, the VIN extra is still added, but
                        // with a null value.
                        putExtra(StringDecryptor.decrypt("", ""), vehicleViewModel?.vehicleDetailsLiveData?.value?.vehicle?.vin)
                    }

                    activity.startActivity(digitalKeyIntent)
                    // Replaces the default transition with a slide-in for the new screen.
                    activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
                } catch (e: Exception) {
                    DebugLog.log("[" + DigitalKeyWidget::class.java.simpleName + StringDecryptor.decrypt("", ""))
                    DebugLog.logError(e)
                }
            }
            else -> Unit
        }
    }
}
