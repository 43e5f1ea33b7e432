/*
 * Shows tyre pressure on a dashboard card and opens the vehicle info screen when tapped. bind
 * reads the tyre list and wheel count from the view model, and renderTirePressure passes them to
 * any TiresWidgetCard views, counts tyre statuses and picks the title texts and statusMessage.
 * updateWidget re-renders new data into the row view that bind last stored, so it does nothing
 * before the first bind. The click handler records a tracking event that includes the current
 * statusMessage, then starts VehicleInfoActivity with the view model's service list.
 */
package app.dashboard.widget

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.vehicle.viewmodel.VehicleDashboardViewModel
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.VehicleInfoActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.TyrePressure
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.widget.TiresWidgetCard
import app.widget.adapter.ListRecyclerAdapter
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class TirePressureWidget(var activity: Activity) : BaseWidget() {

    private var itemView: View? = null
    /**
     * Starts as a decrypted constant and is replaced on every render, so a tap reports the status
     * of the last render.
     */
    private var statusMessage: String = StringDecryptor.decrypt("", "")
    var viewModel : VehicleDashboardViewModel? = null
    override val viewType: Int = 2

    override var singleLayoutRes: Int =R.layout.widget_pressure_single_view
    override var multipleLayoutRes: Int = R.layout.widget_pressure_multiple_view
    override var clickListener: View.OnClickListener =View.OnClickListener {
        openVehicleInfo()
    }

    /**
     * Evaluated once, on first read of vinEligible during a render. If viewModel is still null
     * then, the cached result stays null for this widget's lifetime, so viewModel must be set
     * before the first render.
     */
    private val vinEligibleLazy: Lazy<Boolean?> = lazy{
        viewModel?.isTpmsVehicle(FcaApplication.sessionHandler().selectedVehicle().vin)
    }
    private val vinEligible : Boolean? by vinEligibleLazy


    override fun bind(
        holder: ListRecyclerAdapter<BaseWidget>.ItemHolder,
        position: Int
    ) {
        itemView = holder.itemView
        // With no view model the wheel count falls back to 0, but nothing renders in that case
        // anyway, because the state lookup below also yields null.
        val tyresNumber = viewModel?.wheelCount ?:0
        // The state data is cast to ArrayList<TyrePressure> before rendering, and nothing renders
        // while it is null.
        viewModel?.tyrePressureState?.value?.data?.let {
            val tyrePressure = (it as ArrayList<TyrePressure>)
            renderTirePressure(itemView, tyrePressure,tyresNumber)
        }

    }

    private fun openVehicleInfo() {
        (activity as? MyBaseActivity)?.trackClickEvent(
            TrackedClickType.DASHBOARD_WIDGET_TIRE_CLICK, "", StringDecryptor.decrypt("", "") + statusMessage
        )
        val intent = Intent(activity, VehicleInfoActivity::class.java)
        intent.putExtra(
            StringDecryptor.decrypt("", ""),
            viewModel?.buildServiceList() as Serializable?
        )
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.overridePendingTransition(
            R.anim.anim_slide_in_left,
            R.anim.no_animation
        )
    }

    // Counts the tyres for each of the three tracked pressure statuses
    private fun countPressureStatuses(tyres: ArrayList<TyrePressure>): Map<String, Int> {
        // All three keys start at 0, so callers can read any of them without a missing entry.
        val pressureMap = mutableMapOf(
            StringDecryptor.decrypt("", "") to 0,
            StringDecryptor.decrypt("", "") to 0,
            StringDecryptor.decrypt("", "") to 0
        )
        tyres.forEach { tyre ->
            val status = tyre.status
            // Null statuses and statuses other than the three keys are skipped. For example,
            // statuses A, A, B and X give A=2, B=1 and C=0.
            if (status != null && (status == StringDecryptor.decrypt("", "") || status == StringDecryptor.decrypt("", "") || status == StringDecryptor.decrypt("", ""))) {
                // The !! holds because only statuses equal to one of the three keys reach this
                // line.
                pressureMap[status] = pressureMap[status]!! + 1
            }
        }
        return pressureMap
    }

    fun updateWidget(tyrePressure: ArrayList<TyrePressure>?, tyresNumber: Int){
        tyrePressure?.let {
            renderTirePressure(itemView, it, tyresNumber)
        }
    }

    private fun renderTirePressure(itemView: View?, tyres: ArrayList<TyrePressure>, tyresNumber: Int) {
        // Rendering needs a bound view; with a null itemView the whole call is skipped,
        // statusMessage included.
        itemView?.apply {
            val V_VI_008 : Array<CharSequence?> = resources.getTextArray(R.array.V_VI_008)
            ViewUtils.applyTextArray(this, V_VI_008)
            val titleTextView = findViewById<LocalizedTextView>(R.id.tire_pressure_title)
            val tireTitleTextView = findViewById<LocalizedTextView>(R.id.tire_title)
            val tiresPressureCard : TiresWidgetCard? = findViewById(R.id.tires_pressure_card)
            tiresPressureCard?.apply{
                bindPressures(tyres,vinEligible,tyresNumber)
                ViewUtils.show(this)
            }
            val tireWidget : TiresWidgetCard? = findViewById(R.id.tire_widget)
            tireWidget?.bindPressures(tyres,vinEligible,tyresNumber)

            // Two of the counted statuses add up to warningCount, and the third alone is
            // errorCount.
            val pressureCount = countPressureStatuses(tyres)
            val warningCount = (pressureCount[StringDecryptor.decrypt("", "")] ?: 0) + (pressureCount[StringDecryptor.decrypt("", "")] ?: 0)
            val errorCount = pressureCount[StringDecryptor.decrypt("", "")] ?: 0

            // && binds tighter than ||, so this branch is taken when there are only warnings, or
            // whenever vinEligible is false whatever the counts. For example, 1 warning, 2 errors
            // and vinEligible false still land here.
            if(warningCount > 0 && errorCount == 0 || vinEligible == false){
                statusMessage = StringDecryptor.decrypt("", "")
                titleTextView?.setText(StringUtils.getStringfromJson(StringDecryptor.decrypt("", "")))
                tireTitleTextView?.setText(StringUtils.getStringfromJson(StringDecryptor.decrypt("", "")))
            }else if(warningCount == 0 && errorCount > 0  ){
                statusMessage = StringDecryptor.decrypt("", "")
                titleTextView?.setText(StringUtils.getStringfromJson(StringDecryptor.decrypt("", "")))
                tireTitleTextView?.setText(StringUtils.getStringfromJson(StringDecryptor.decrypt("", "")))
            }else {
                statusMessage = StringDecryptor.decrypt("", "")
                titleTextView?.setText(StringUtils.getStringfromJson(StringDecryptor.decrypt("", "")))
                tireTitleTextView?.setText(StringUtils.getStringfromJson(StringDecryptor.decrypt("", "")))
            }
            findViewById<ImageView>(R.id.tire_icon)?.setImageDrawable(
                TextHelper.getIconDrawable(StringDecryptor.decrypt("", ""))
            )
            // Both loader containers are hidden once data has rendered; only the one in the
            // inflated layout is found.
            findViewById<FrameLayout>(R.id.container_pressure_single_loader_animation_view)?.let { ViewUtils.hide(it) }
            findViewById<FrameLayout>(R.id.container_pressure_multiple_loader_animation_view)?.let { ViewUtils.hide(it) }

        }
    }

}
