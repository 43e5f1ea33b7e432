/*
 * Shows the dashboard state for when there are no vehicles. The layout is inflated without
 * attaching it to the container. An icon is then set, and the add-vehicle button is wired to open
 * an add-vehicle dialog through the hosting activity.
 */
package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.alert.navigation.AppIds
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.MainActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class DashboardNoVehiclesFragment : FragmentContainer.BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_v2_dashboard_no_vehicles,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icon drawable is looked up through TextHelper by a decrypted key. Views are found
        // through requireView(), so this only works after onCreateView has returned a view.
        requireView().findViewById<ImageView>(AppIds.ViewIds.noVehicleIcon).apply {
            setImageDrawable(TextHelper.getIconDrawable(StringDecryptor.decrypt("", "")))
        }
        requireView().findViewById<ImageView>(AppIds.ViewIds.addVehicleButton).setOnClickListener { view ->
            showAddVehicleDialog(
                view
            )
        }
    }

    /**
     * The dialog is handed to the host only when the host is a MainActivity. If baseActivity is
     * null or is any other activity, the click has no visible effect.
     */
    fun showAddVehicleDialog(view: View) {
        val dialog: AddVehicleDialog = AddVehicleDialog.newInstance(false)
        val activity: MyBaseActivity? = baseActivity
        if (activity is MainActivity) {
            activity.addDialogContentFragment(dialog)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
