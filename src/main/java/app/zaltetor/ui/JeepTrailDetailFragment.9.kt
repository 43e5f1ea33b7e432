package app.zaltetor.ui

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.zaltetor.ui.BaseFragment
import app.util.TextHelper
import app.util.ViewUtils.hide
import app.util.ViewUtils.setTextWithOptions
import app.util.ViewUtils.setVisible
import app.util.ViewUtils.show
import com.zaldetra.global.myuconnect.model.AlvoToLocatorModel
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class JeepTrailDetailFragment : BaseFragment() {

    @JvmField
    var routePolylines: Array<Polyline?>? = null

    @JvmField
    var isCameraAnimating = false
    @JvmField
    var closeButton: LocalizedImageView? = null
    @JvmField
    var endIcon: LocalizedImageView? = null

    /**
     * Fills the trail details card: action buttons, address, nearest city,
     * managing agency contacts and the close button.
     */
    fun populateTrailDetails() {
        val driveLabel =
            requireView().findViewById<LocalizedButton>(R.id.direction_button)
        setVisible(driveLabel, !getVehicleFinderActivity().sendGo)
        val txtSendGo =
            requireView().findViewById<LocalizedTextView>(R.id.txt_send_go)
        hide(txtSendGo)
        val tooglePlacesl_saveRemove =
            requireView().findViewById<LocalizedImageView>(R.id.tooglePlacesl_saveRemove)
        show(tooglePlacesl_saveRemove)
        val txtAddress = requireView().findViewById<LocalizedTextView>(R.id.txt_address)
        show(txtAddress)
        val ratingContainer = requireView().findViewById<ConstraintLayout>(R.id.rating_container)
        show(ratingContainer)
        val parkingAddress =
            requireView().findViewById<LocalizedTextView>(R.id.txt_managing_agency)
        hide(parkingAddress)
        val phone = requireView().findViewById<LocalizedTextView>(R.id.txt_phone)
        hide(phone)
        val email = requireView().findViewById<LocalizedTextView>(R.id.txt_email)
        hide(email)
        val comment = requireView().findViewById<RatingBar>(R.id.rating_bar_rating)
        hide(comment)
        val clearReviews = requireView().findViewById<LocalizedButton>(R.id.btn_clear_reviews)
        hide(clearReviews)
        val iconView = requireView().findViewById<AppCompatImageView>(R.id.btn_rating_refresh)
        hide(iconView)
        val jeepTrail = getJeepTrail()!!
        val locationCoordinates =
            LatLng(jeepTrail.position.lat - LATITUDE_OFFSET, jeepTrail.position.lon)
        updatePeekAndCamera(BOTTOM_SHEET_OFFSET, locationCoordinates)
        val btnBack = requireView().findViewById<LocalizedTextView>(R.id.txt_poi_name)
        btnBack.text = jeepTrail.poi.name
        btnBack.isSingleLine =
            true
        btnBack.ellipsize =
            TextUtils.TruncateAt.END
        configureMap()
        val resId =
            baseActivity.getFavouriteFromShared(jeepTrail.id)
        if (resId != null) {
            baseActivity.trackClickEvent(TrackedClickType.MAP_FAVORITE_POI_CLICK)
            requireView().findViewById<LocalizedTextView>(R.id.txt_favorites_save_poi)
                .setText(TextHelper.localize(StringDecryptor.decrypt("", "")))
            requireView().findViewById<AppCompatImageView>(R.id.toggle_save_remove)
                .isActivated = true
        } else {
            requireView().findViewById<LocalizedTextView>(R.id.txt_favorites_save_poi)
                .setText(TextHelper.localize(StringDecryptor.decrypt("", "")))
            requireView().findViewById<AppCompatImageView>(R.id.toggle_save_remove)
                .isActivated = false
        }
        val address =
            jeepTrail.address?.freeformAddress
        txtAddress.text = address
        hide(comment)
        val constraintList = requireView().findViewById<ConstraintLayout>(R.id.constraint)
        hide(constraintList)
        val gradient = requireView().findViewById<View>(R.id.bottom_card_overlay)
        show(gradient)

        if (jeepTrail.poi.nearestCity != null) {
            requireView().findViewById<LocalizedTextView>(R.id.txt_exp_nearest_city)
                .text = jeepTrail.poi.nearestCity
        } else {
            hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_nearest_city_label))
            hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_nearest_city))
            hide(requireView().findViewById<View>(R.id.nearest_city_container))
        }

        val demoModeEnabled = baseActivity.getDemoHandler().isDemoMode
        if (jeepTrail.poi.managementAgency?.name != null) {
            val managementAgency = jeepTrail.poi.managementAgency!!
            requireView().findViewById<LocalizedTextView>(R.id.txt_exp_managing_agency)
                .text = managementAgency.name
            val contactAvailability = getContactAvailability(managementAgency)
            val hasContactData = if (contactAvailability.all { !it }) false else true
            if (!hasContactData) {
                hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_phone))
                hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_email))
            } else {
                val contactDetails = contactAvailability[CONTACT_AVAILABLE]
                val emailAvailability = contactAvailability[EMAIL_AVAILABLE]

                if (contactDetails) {
                    val phoneNumber = managementAgency.contactDetails!!
                        .first { it.type == AlvoToLocatorModel.ContactType.PHONE }
                    val expPhone = requireView().findViewById<LocalizedTextView>(R.id.txt_exp_phone)
                    expPhone.text = phoneNumber.value
                    val contentDescription =
                        expPhone.resources.getTextArray(com.fca.myconnect.alfaromeo.iap.R.array.V_JT_012)
                    setTextWithOptions(expPhone, contentDescription, phoneNumber.value)
                    //Clickable only if there we have phone number AND app is NOT in DEMO mode
                    if (!demoModeEnabled) {
                        showCallLink(phoneNumber.value)
                        expPhone.setOnClickListener {
                            openContactLink(phoneNumber, this, it)
                        }
                    }
                } else {//No phone number availability
                    hide(ratingContainer.findViewById<LocalizedTextView>(R.id.txt_call_label))
                    hide(ratingContainer.findViewById<AppCompatImageView>(R.id.img_call_icon))
                    hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_phone))
                    view?.findViewById<LinearLayout>(com.fca.myconnect.alfaromeo.iap.R.id.call_linear_layout)
                        ?.let { hide(it) }
                }

                if (emailAvailability) {
                    val emailAddress = managementAgency.contactDetails!!
                        .first { it.type == AlvoToLocatorModel.ContactType.EMAIL }
                    val expEmail = requireView().findViewById<LocalizedTextView>(R.id.txt_exp_email)
                    expEmail.text = emailAddress.value
                    val contentDescription =
                        expEmail.resources.getTextArray(com.fca.myconnect.alfaromeo.iap.R.array.V_JT_013)
                    setTextWithOptions(expEmail, contentDescription, emailAddress.value)
                    //Clickable only if there we have phone/email AND app is NOT in DEMO mode
                    if(!demoModeEnabled) {
                        expEmail.setOnClickListener {
                            emailContact(this, emailAddress, it)
                        }
                    }
                } else {//No EMAIL availability
                    hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_email))
                }

            }
        } else {//No Agency at all
            hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_managing_agency_label))
            hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_managing_agency))
            hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_phone))
            hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_email))
            hide(requireView().findViewById<View>(R.id.separator_3))
        }

        closeButton?.setOnClickListener {
            handleCloseClick2(this, it)
        }
    }


    companion object {
        const val CONTACT_AVAILABLE = 0
        const val EMAIL_AVAILABLE = 1
        const val BOTTOM_SHEET_OFFSET = 240
        const val LATITUDE_OFFSET = 0.0019

        @JvmStatic
        fun handleCloseClick(fragment: JeepTrailDetailFragment, view: View) {
            fragment.onCloseClicked()
        }
    }
}
