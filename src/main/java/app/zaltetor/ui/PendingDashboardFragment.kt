/*
 * Shows a vehicle still pending activation and lets the user open a vehicle info dialog or start
 * enrollment for it. The vehicle details are fetched from the repository once, when the fragment
 * is constructed, and their value is read again each time the texts are bound and each time the
 * activate button is clicked. The activate click requests vehicle images and shows progress while
 * the request is loading. Once a non-loading status arrives, it copies the vehicle fields plus the
 * first image URL into an enrollment response and starts the enrollment activity with a slide-in
 * transition.
 */
package app.zaltetor.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.account.api.Resource
import app.alerts.util.fetchCurrentToken
import app.alerts.util.getGraphicStyle
import app.zaltetor.ui.BaseFragment
import app.enrollment.navigation.VehicleInfoDialog
import app.util.normalizeUpperCase
import app.util.NavigationUtils
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.enrollment.EnrollmentActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class PendingDashboardFragment : BaseFragment() {

    /**
     * Only the holder is captured here, so a click reads whatever value the holder has at that
     * moment rather than the value seen when the texts were bound.
     */
    private val vehicleDetails = FcaApplication.vehicleRepository().getVehicleDetails()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_v2_dashboard_pending, container, false)

    /**
     * The setup helpers look views up through the fragment's view, which exists only after
     * onCreateView has returned, so they have to run here; any view that is not found is skipped
     * through the safe calls.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindVehicleTexts()
        setupInfoButton()
        setupActivateButton()
        view.findViewById<Toolbar>(R.id.toolbar_background)
            ?.setBackgroundColor(getGraphicStyle(StringDecryptor.decrypt("", "")).navigationBarColor)
    }

    /**
     * Writes "subMake model year" as one line, using the normalized subMake and model when
     * normalizeUpperCase returns non-null and the raw strings otherwise, then writes a localized
     * label followed by the VIN.
     */
    @SuppressLint("")
    private fun bindVehicleTexts() {
        // Falls back to the raw value when the normalized form is unavailable
        view?.findViewById<LocalizedTextView>(R.id.dashboard_pending_vehicleName_textView)?.text =
            "${vehicleDetails.value?.vehicle?.subMake?.normalizeUpperCase() ?: vehicleDetails.value?.vehicle?.subMake} ${vehicleDetails.value?.vehicle?.modelDescription?.normalizeUpperCase() ?: vehicleDetails.value?.vehicle?.modelDescription} ${vehicleDetails.value?.vehicle?.year}"
        view?.findViewById<LocalizedTextView>(R.id.dashboard_pending_vin_textView)?.text =
            "${TextHelper.localize(StringDecryptor.decrypt("", ""))} ${vehicleDetails.value?.vehicle?.vin}"
    }


    /**
     * The dialog is shown on the activity's fragment manager, so it is attached to the host
     * activity rather than to this fragment's child manager.
     */
    private fun setupInfoButton() {
        view?.findViewById<ImageView>(R.id.dashboard_pending_vehicle_info_button)
            ?.setOnClickListener {
                VehicleInfoDialog().also {
                    it.show(
                        baseActivity.supportFragmentManager,
                        StringDecryptor.decrypt("", "")
                    )
                }
            }
    }

    private fun setupActivateButton() {
        view?.findViewById<LocalizedButton>(R.id.dashboard_pending_activate_button)
            ?.setOnClickListener {
                val vehicle = vehicleDetails.value?.vehicle
                // The callback may be invoked more than once, first with a loading status and then
                // with a final one, so the handler below branches on the status of each result.
                FcaApplication.vehicleRepository().fetchVehicleImages(
                    vehicle?.vin,
                    true,
                    NavigationUtils.getScreenWidth(baseActivity)
                ) {
                    when {
                        // Every status other than loading ends the wait, so an error result also
                        // hides the progress and continues to enrollment with whatever data it
                        // carries.
                        it.status != Resource.Status.LOADING -> {
                            hideProgress()
                            // Only the first image item is used, and the URL stays null when the
                            // result carries no data.
                            val imageUrl = it.data?.items?.get(0)?.preciseImageURL
                            val response = VehicleDetailsFromVinResponse(
                                imageUrl,
                                vehicle?.modelDescription,
                                vehicle?.make,
                                vehicle?.subMake,
                                vehicle?.year,
                                vehicle?.vin,
                                // Last eight characters of the VIN
                                vehicle?.vin?.run { substring(length - 8) },
                                vehicle?.tcuType,
                                vehicle?.userId,
                                vehicle?.sdp,
                                vehicle?.market
                            )
                            startActivity(
                                EnrollmentActivity.newIntent(
                                    context,
                                    false,
                                    fetchCurrentToken(),
                                    false,
                                    response,
                                    isIap = true
                                )
                            )
                            // Called right after startActivity so that the slide-in animation
                            // applies to this activity launch.
                            baseActivity.overridePendingTransition(
                                R.anim.slide_in_left_ios,
                                R.anim.no_animation
                            )
                        }
                        else -> showProgress()
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
