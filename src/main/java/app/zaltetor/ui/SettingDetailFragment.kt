/*
 * Fragment showing a two-row chooser between metric and imperial units, with a check mark on the
 * selected row. On creation it reads the current system from UnitConverter to set the initial
 * check marks. Tapping a row notifies the host through UnitChangeListener and then moves the check
 * mark. The host must implement that interface, or attaching throws. The fragment never re-reads
 * the stored system after a tap, so the marks show the last tap rather than a reloaded value.
 */
package app.zaltetor.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.AppResources.ViewIds
import app.alerts.util.UnitConverter
import app.util.ViewUtils
import app.locale2.UnitSettings
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class SettingDetailFragment : FragmentContainer.BaseFragment() {

    private var settingsListener: UnitChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutResId = R.layout.fragment_setting_detail
        val view: View = inflater.inflate(layoutResId, container, false)
        // If the system is neither METRIC nor IMPERIAL, neither branch runs and both check marks
        // keep their layout defaults.
        val system = UnitConverter.currentUnitSystem()
        if (system == UnitSettings.UnitSystem.System.METRIC) {
            val imperialCheck: ImageView = view.findViewById(ViewIds.imperialCheck)
            ViewUtils.hide(imperialCheck)
            val metricCheck: ImageView = view.findViewById(ViewIds.metricCheck)
            ViewUtils.show(metricCheck)
        } else if (system == UnitSettings.UnitSystem.System.IMPERIAL) {
            val imperialCheck: ImageView = view.findViewById(ViewIds.imperialCheck)
            ViewUtils.show(imperialCheck)
            val metricCheck: ImageView = view.findViewById(ViewIds.metricCheck)
            ViewUtils.hide(metricCheck)
        }
        val imperialRow: ConstraintLayout = view.findViewById(ViewIds.imperialRow)
        // Each handler captures the inflated root view so it can look up both check marks again
        // when tapped, not only the row that was clicked.
        imperialRow.setOnClickListener { onImperialClicked(view, it) }
        val metricRow: ConstraintLayout = view.findViewById(ViewIds.metricRow)
        metricRow.setOnClickListener { onMetricClicked(view, it) }
        return view
    }

    /**
     * The host is told first, then the marks are swapped: imperial shown, metric hidden. If no
     * listener is attached, only the marks change.
     */
    private fun onImperialClicked(view: View, clickedView: View) {
        settingsListener?.onUnitChanged(UnitSettings.UnitSystem.System.IMPERIAL)
        val imperialCheck: ImageView = view.findViewById(ViewIds.imperialCheck)
        ViewUtils.show(imperialCheck)
        val metricCheck: ImageView = view.findViewById(ViewIds.metricCheck)
        ViewUtils.hide(metricCheck)
    }

    /**
     * Mirror of onImperialClicked for METRIC: the host is notified, then the metric mark is shown
     * and the imperial mark hidden.
     */
    private fun onMetricClicked(view: View, clickedView: View) {
        settingsListener?.onUnitChanged(UnitSettings.UnitSystem.System.METRIC)
        val metricCheck: ImageView = view.findViewById(ViewIds.metricCheck)
        ViewUtils.show(metricCheck)
        val imperialCheck: ImageView = view.findViewById(ViewIds.imperialCheck)
        ViewUtils.hide(imperialCheck)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {  }
    }

    /**
     * The host must implement UnitChangeListener; otherwise a RuntimeException with the context's
     * description is thrown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UnitChangeListener) {
            settingsListener = context
        } else {
            throw RuntimeException(context.toString() + StringDecryptor.decrypt("", ""))
        }
    }

    /**
     * Implemented by the host activity to receive the system the user tapped.
     */
    interface UnitChangeListener {
        fun onUnitChanged(unitSystem: UnitSettings.UnitSystem.System)
    }
}
