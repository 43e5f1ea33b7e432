/*
 * Dashboard widget that fills its card with a description text array and two-line localized titles
 * when bound, and opens DigitalPritaRexActivity with a slide-in-from-left transition when clicked.
 * Binding and the click handler both work through the Activity passed to the constructor. If
 * starting the activity throws an exception, it is logged and not rethrown.
 */
package app.dashboard.widget

import android.app.Activity
import android.content.Intent
import android.view.View
import app.alerts.util.DebugLog
import app.util.TextHelper
import app.util.ViewUtils
import app.vehicle.viewmodel.VehicleDashboardViewModel
import app.widget.adapter.ListRecyclerAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.DigitalPritaRexActivity
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class DigitalPritaRexWidget(var activity: Activity) : BaseWidget() {
    /**
     * Row type this widget reports to the list adapter; FuelLevelWidget reports 1.
     */
    override val viewType: Int = 8

    override var singleLayoutRes = R.layout.widget_digital_glove_box_single
    override var multipleLayoutRes = R.layout.widget_digital_glove_box_multiple

    override var clickListener = View.OnClickListener { openDigitalPritaRex() }

    var viewModel: VehicleDashboardViewModel? = null
    private var itemRoot: View? = null




    /**
     * Saves the bound item view, applies the description array, then fills each title view that
     * the inflated layout contains. The ?.apply calls skip a title id that the single or multiple
     * layout lacks. Each title is two localized strings joined by a newline.
     */
    override fun bind(holder: ListRecyclerAdapter<BaseWidget>.ItemHolder, position: Int) {
        this.itemRoot = holder.itemView
        val desc = holder.itemView.resources.getTextArray(R.array.V_DGB_000)
        ViewUtils.applyTextArray(holder.itemView, desc)
        holder.itemView.findViewById<LocalizedTextView>(R.id.digital_glove_box_title)?.apply {
            text = TextHelper.localize(StringDecryptor.decrypt("", "")) + "\n" + TextHelper.localize(StringDecryptor.decrypt("", ""))
        }
        holder.itemView.findViewById<LocalizedTextView>(R.id.digital_glove_box_title_full)?.apply {
            text = TextHelper.localize(StringDecryptor.decrypt("", "")) + "\n" + TextHelper.localize(StringDecryptor.decrypt("", ""))
        }
    }

    /**
     * The exception is caught and logged so that a failure here does not propagate out of the
     * click listener.
     */
    fun openDigitalPritaRex() {
        try {
            val myIntent = Intent(activity, DigitalPritaRexActivity::class.java)
            activity.startActivity(myIntent)
            activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
        } catch (e: Exception) {
            DebugLog.log("[${DigitalPritaRexWidget::class.java.simpleName}${StringDecryptor.decrypt("", "")}")
            DebugLog.logError(e)
        }
    }
}
