package app.zaltetor.ui

import app.alert.navigation.AppIds
import app.alerts.util.GraphicsUtil
import app.zaltetor.ui.FragmentContainer.BaseFragment
import app.util.ViewUtils
import app.util.TextHelper
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zaldetra.global.myuconnect.model.csl.CslProvider
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.poi.PoiCslSectionView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class JeepTrailDetailFragment : BaseFragment() {

    @JvmField
    var routePolylines: Array<Polyline>? = null
    @JvmField
    var expanded: Boolean = false

    @JvmField
    var closeButton: LocalizedImageView? = null

    @SuppressLint("")
    fun updateStationView() {
        val cslProvider = appSession.currentVehicle.cslProvider
        ViewUtils.setEnabled(requireView().findViewById<LocalizedButton>(AppIds.ViewIds.send_go_button),!vehicleFinderActivity.sendGo)
        ViewUtils.hide(requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.poi_hint_label))
        ViewUtils.show(requireView().findViewById<View>(AppIds.ViewIds.csl_header_view))
        ViewUtils.show(requireView().findViewById<LocalizedImageView>(AppIds.ViewIds.poi_icon))
        ViewUtils.show(requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.poi_subtitle_text))
        ViewUtils.show(requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.poi_address_text))
        ViewUtils.show(requireView().findViewById<ConstraintLayout>(AppIds.ViewIds.poi_actions_layout))
        ViewUtils.show(requireView().findViewById<RatingBar>(AppIds.ViewIds.poi_rating_bar))
        expanded = false
        val station = chargeStation!!
        val hasPartnerApp2AppLink = station.partnerApp2AppLink != null

        requireView().findViewById<LocalizedButton>(AppIds.ViewIds.partner_app_button).text = station.operator
        ViewUtils.setVisibleIf(requireView().findViewById<LocalizedButton>(AppIds.ViewIds.partner_app_button), hasPartnerApp2AppLink)


        if (!baseActivity.demoHandler.isDemoActive()) {
            station.poi.phone?.let { showCallLink(it) }
        }


        // bottom sheet peek height, taller when the partner app button is shown
        val bottomSheetMinHeight = (if (hasPartnerApp2AppLink) 365 else 290) + 40

        // camera target slightly south of the station
        val pos =
            station.position.let { LatLng(it.lat - 0.0019, it.lon) }
        updatePeekAndCamera(bottomSheetMinHeight, pos)

        requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.poi_name_text).apply {
            text = station.poi.name
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
        }

        updateRoutes()

        if (baseActivity.getFavouriteFromShared(station.placeId) != null) {
            baseActivity.trackClickEvent(TrackedClickType.MAP_FAVORITE_POI_CLICK)
            requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.favourite_label).text =
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            requireView().findViewById<AppCompatImageView>(AppIds.ViewIds.favourite_icon).isActivated = true
        } else {
            requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.favourite_label).text =
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            requireView().findViewById<AppCompatImageView>(AppIds.ViewIds.favourite_icon).isActivated = false
        }

        val operator = station.operator ?: StringDecryptor.decrypt("", "")

        val accessDetails =
            when (station.poi.accessType) {
                StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "") + TextHelper.localize(StringDecryptor.decrypt("", ""))
                StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "") + TextHelper.localize(StringDecryptor.decrypt("", ""))
                StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "") + TextHelper.localize(StringDecryptor.decrypt("", ""))
                else -> StringDecryptor.decrypt("", "")
            }

        val onlineCompatibility =
            if (cslProvider != CslProvider.F2M && station.hasCompatibleConnectors!!) {
                StringDecryptor.decrypt("", "") + TextHelper.localize(StringDecryptor.decrypt("", ""))
            } else {
                StringDecryptor.decrypt("", "")
            }

        requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.poi_description_text).text =
            "$operator$accessDetails$onlineCompatibility".removePrefix(StringDecryptor.decrypt("", ""))

        requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.poi_address_text).text = station.address.freeformAddress
        ViewUtils.hide(requireView().findViewById<RatingBar>(AppIds.ViewIds.poi_rating_bar))

        ViewUtils.show(requireView().findViewById<ConstraintLayout>(AppIds.ViewIds.csl_status_layout))
        val notificationLowColor = GraphicsUtil.getGraphicStyle(StringDecryptor.decrypt("", "")).getNotificationLowColor()
        val notificationHighColor = GraphicsUtil.getGraphicStyle(StringDecryptor.decrypt("", "")).getNotificationHighColor()
        val colorNotApplicable = ContextCompat.getColor(requireContext(), com.fca.myconnect.alfaromeo.iap.R.color.deepGrey)

        val bosch0: ImageView? = view?.findViewById<AppCompatImageView>(com.fca.myconnect.alfaromeo.iap.R.id.csl_status_icon_0)
        val bosch1: ImageView? = view?.findViewById<AppCompatImageView>(com.fca.myconnect.alfaromeo.iap.R.id.csl_status_icon_1)
        val bosch2: ImageView? = view?.findViewById<AppCompatImageView>(com.fca.myconnect.alfaromeo.iap.R.id.csl_status_icon_2)

        val bosch0Label: TextView? = view?.findViewById<LocalizedTextView>(com.fca.myconnect.alfaromeo.iap.R.id.csl_status_label_0)
        val bosch1Label: TextView? = view?.findViewById<LocalizedTextView>(com.fca.myconnect.alfaromeo.iap.R.id.csl_status_label_1)
        val bosch2Label: TextView? = view?.findViewById<LocalizedTextView>(com.fca.myconnect.alfaromeo.iap.R.id.csl_status_label_2)

        if (cslProvider == CslProvider.BOSCH) {
            bosch0?.setColorFilter(
                if (station.slowConnectorCountBosch > 0 &&
                    station.slowConnectorCountBosch - station.slowConnectorCountUnknownBosch == 0
                ) {
                    colorNotApplicable
                } else {
                    if (station.slowConnectorAvailableCountBosch > 0) notificationLowColor else notificationHighColor
                }
            )
            bosch1?.setColorFilter(
                if (station.regularConnectorCountBosch > 0 &&
                    station.regularConnectorCountBosch - station.regularConnectorCountUnknownBosch == 0
                ) {
                    colorNotApplicable
                } else {
                    if (station.regularConnectorAvailableCountBosch > 0) notificationLowColor else notificationHighColor
                }
            )
            bosch2?.setColorFilter(
                if (station.fastConnectorCountBosch > 0 &&
                    station.fastConnectorCountBosch - station.fastConnectorCountUnknownBosch == 0
                ) {
                    colorNotApplicable
                } else {
                    if (station.fastConnectorAvailableCountBosch > 0) notificationLowColor else notificationHighColor
                }
            )


            if (station.slowConnectorCountBosch == 0) {
                bosch0?.let { ViewUtils.hide(it) }
                bosch0Label?.let { ViewUtils.hide(it) }
            } else {
                bosch0?.let { ViewUtils.show(it) }
                bosch0Label?.let { ViewUtils.show(it) }
                val bosch0Text = if (station.slowConnectorCountBosch - station.slowConnectorCountUnknownBosch == 0) {
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                } else {
                    TextHelper.localize(
                        StringDecryptor.decrypt("", ""), station.slowConnectorAvailableCountBosch, station.slowConnectorCountBosch
                    )
                }
                bosch0Label?.text = TextHelper.localize(StringDecryptor.decrypt("", "")) + StringDecryptor.decrypt("", "") + bosch0Text
            }

            if (station.regularConnectorCountBosch == 0) {
                bosch1?.let { ViewUtils.hide(it) }
                bosch1Label?.let { ViewUtils.hide(it) }

            } else {
                bosch1?.let { ViewUtils.show(it) }
                bosch1Label?.let { ViewUtils.show(it) }
                val bosch1Text = if (station.regularConnectorCountBosch - station.regularConnectorCountUnknownBosch == 0) {
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                } else {
                    TextHelper.localize(
                        StringDecryptor.decrypt("", ""), station.regularConnectorAvailableCountBosch, station.regularConnectorCountBosch
                    )
                }
                bosch1Label?.text = TextHelper.localize(StringDecryptor.decrypt("", "")) + StringDecryptor.decrypt("", "") + bosch1Text
            }

            if (station.fastConnectorCountBosch == 0) {
                bosch2?.let { ViewUtils.hide(it) }
                bosch2Label?.let { ViewUtils.hide(it) }

            } else {
                bosch2?.let { ViewUtils.show(it) }
                bosch2Label?.let { ViewUtils.show(it) }
                val bosch2Text = if (station.fastConnectorCountBosch - station.fastConnectorCountUnknownBosch == 0) {
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                } else {
                    TextHelper.localize(
                        StringDecryptor.decrypt("", ""), station.fastConnectorAvailableCountBosch, station.fastConnectorCountBosch
                    )
                }
                bosch2Label?.text = TextHelper.localize(StringDecryptor.decrypt("", "")) + StringDecryptor.decrypt("", "") + bosch2Text
            }
        } else {
            bosch0?.let { ViewUtils.hide(it) }
            bosch0Label?.let { ViewUtils.hide(it) }

            val isAnyNormal = station.regularCompatConnectorAvailableCount!!.takeIf { it != 0 }
                ?: station.regularCompatConnectorCount!!.takeIf { it != 0 }
            if (isAnyNormal != null) {
                bosch1?.setColorFilter(
                    if (station.regularCompatConnectorAvailableCount!! > 0) notificationLowColor else notificationHighColor
                )
                bosch1Label?.text = TextHelper.localize(StringDecryptor.decrypt("", "")) + StringDecryptor.decrypt("", "") + TextHelper.localize(
                    StringDecryptor.decrypt("", ""), station.regularCompatConnectorAvailableCount!!, station.regularCompatConnectorCount!!
                )
            } else {
                bosch1?.let { ViewUtils.hide(it) }
                bosch1Label?.let { ViewUtils.hide(it) }
            }

            val isAnyDC = station.fastCompatConnectorAvailableCount!!.takeIf { it != 0 }
                ?: station.fastCompatConnectorCount!!.takeIf { it != 0 }
            if (isAnyDC != null) {
                bosch2?.setColorFilter(
                    if (station.fastCompatConnectorAvailableCount!! > 0) notificationLowColor else notificationHighColor
                )
                bosch2Label?.text = TextHelper.localize(StringDecryptor.decrypt("", "")) + StringDecryptor.decrypt("", "") + TextHelper.localize(
                    StringDecryptor.decrypt("", ""), station.fastCompatConnectorAvailableCount!!, station.fastCompatConnectorCount!!
                )
            } else {
                bosch2?.let { ViewUtils.hide(it) }
                bosch2Label?.let { ViewUtils.hide(it) }
            }
        }

        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_hours_section).bind(PoiCslSectionView.SectionType.HOURS, station, cslProvider)
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_connector_type_section)
            .bind(PoiCslSectionView.SectionType.CONNECTOR_TYPE, station, cslProvider)
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_power_level_section)
            .bind(PoiCslSectionView.SectionType.POWER_LEVEL, station, cslProvider)
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_max_power_section)
            .bind(PoiCslSectionView.SectionType.MAX_POWER_OUTPUT_AVAILABLE, station, cslProvider)
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_payments_section)
            .bind(PoiCslSectionView.SectionType.PAYMENTS, station)
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_restrictions_section)
            .bind(PoiCslSectionView.SectionType.RESTRICTIONS, station)
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_accesses_section)
            .bind(PoiCslSectionView.SectionType.ACCESSES, station, cslProvider)
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_others_section)
            .bind(PoiCslSectionView.SectionType.OTHERS, station, cslProvider)

        closeButton?.setOnClickListener {
            onClickClose(it)
        }
    }
}
