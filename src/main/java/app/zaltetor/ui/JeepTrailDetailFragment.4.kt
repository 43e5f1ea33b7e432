package app.zaltetor.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.alert.navigation.AppIds
import app.account.api.Resource
import app.map.cluster.DialogUtils
import app.alerts.util.DebugLog
import app.zaltetor.util.ContextUtils
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.data.local.LastKnownLocation
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.fragment.GenericDialogFragment
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.DisplayMap
import com.zaldetra.global.myuconnect.model.routing.RoutingObj
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.PolyUtil
import com.google.maps.model.LatLng
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class JeepTrailDetailFragment : FragmentContainer.BaseFragment() {
    @JvmField
    var closeButton: LocalizedImageView? = null
    @JvmField
    var routePolylines: Array<Polyline>? = null

    @JvmField
    var hasSendAndGoObject = false
    @JvmField
    var expanded = false
    @JvmField
    var endIcon: LocalizedImageView? = null
    @JvmField
    var highlightStatus = false
    @JvmField
    var isSheetExpanded = false
    @JvmField
    var isLowLevel = false
    @JvmField
    var isRouteFetching = false
    @JvmField
    var layout: Int = R.layout.fragment_poi_detail
    @JvmField
    var isAlertShown = false

    // Marks the destination as out of area when it lies outside the reachable
    // polygon and shows the warning banner only once.
    fun checkOutOfArea(isPlusTrip: Boolean, sendAndGo: DisplayMap) {
        isLowLevel = sendAndGo.isLowLevel
        isRouteFetching = !sendAndGo.isOutDated
        if (!isLowLevel && isRouteFetching) {
            val destinationLatLng =
                chargeStation?.position
                    ?.let {
                        com.google.android.gms.maps.model.LatLng(
                            it.lat,
                            it.lon
                        )
                    } ?: jeepTrail?.position
                    ?.let {
                        com.google.android.gms.maps.model.LatLng(
                            it.lat,
                            it.lon
                        )
                    } ?: placeResult?.placesSearchResult?.geometry?.location
                    ?.let { com.google.android.gms.maps.model.LatLng(it.lat, it.lng) }
            var isOutOfArea = false
            if (destinationLatLng != null) {
                val pair = poiViewModel.routePolylinesLive.value
                if (pair != null) {
                    val decodedPolyline = pair.second
                    val decodedList = decodedPolyline.asList()
                    val insideArea =
                        PolyUtil.containsLocation(destinationLatLng, decodedList, true)
                    if (!insideArea) {
                        isOutOfArea = true
                    }
                }
            }
            highlightStatus = isOutOfArea
            if (highlightStatus && !isAlertShown) {
                DialogUtils.showAlertBanner(
                    myBaseActivity()
                        .getSupportFragmentManager(),
                    BannerType.ALERT,
                    TextHelper.localize(StringDecryptor.decrypt("", "")),
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
                isAlertShown = true
            }
        }
        if (poiViewModel.isRouteReady && !isLowLevel && isRouteFetching) {
            isSheetExpanded = highlightStatus
            if (highlightStatus) {
                if (sendAndGoViewModel.isFeatureEnabled) {
                    updateButtonsVisibility(isPlusTrip)
                }
            }
        }
    }

    fun onSendClick(isPlusTrip: Boolean, showWarning: Boolean, v: View) {
        if (isPlusTrip) {
            myBaseActivity().trackClickEvent(
                TrackedClickType.SNG_SEND_CLICK,
                StringDecryptor.decrypt("", "")
            )
        } else {
            myBaseActivity().trackClickEvent(
                TrackedClickType.SNG_SEND_CLICK,
                StringDecryptor.decrypt("", "")
            )
        }
        if (showWarning && expanded && routeModel().isEligible) {
            val genericDialogFragment = GenericDialogFragment.newInstance(
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                StringDecryptor.decrypt("", ""),
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                StringDecryptor.decrypt("", ""),
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                StringDecryptor.decrypt("", ""),
                mainButtonText = TextHelper.localize(StringDecryptor.decrypt("", "")),
                mainButtonStyle = LocalizedButton.Style.BLACK
            )
            var isChecked = false
            genericDialogFragment.setOnCheckBoxClickListener { checked ->
                isChecked = checked
            }
            genericDialogFragment.setOnMainButtonClickListener {
                if (isChecked) {
                    sendAndGoViewModel.doNotShowEligibilityDialog()
                }
                sendPoiOnUiThread()
            }
            genericDialogFragment.show(getParentFragmentManager())
        } else {
            sendPoiOnUiThread()
        }
    }

    fun onSaveClick(isPlusTrip: Boolean, v: View) {
        if (isPlusTrip) {
            myBaseActivity().trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                StringDecryptor.decrypt("", ""),
                linkType = LinkType.CONTENT
            )
        } else {
            myBaseActivity().trackClickEvent(
                TrackedClickType.SNG_SAVE_CLICK,
                StringDecryptor.decrypt("", "")
            )
        }
        if (v.isActivated()) {
            if (myBaseActivity().removeValueToSharedPrefence(sendAndGoObject, true)) {
                val saveText =
                    requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.saveText)
                saveText.setText(TextHelper.localize(StringDecryptor.decrypt("", "")))
                v.setActivated(!v.isActivated())
            }
        } else {
            if (myBaseActivity().addValueToSharedPrefence(sendAndGoObject)) {
                val saveText =
                    requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.saveText)
                saveText.setText(TextHelper.localize(StringDecryptor.decrypt("", "")))
                v.setActivated(!v.isActivated())
            }
        }
    }

    fun updateLocationVisibility(
        view: View,
        lastKnownLocation: LastKnownLocation?
    ) {
        val isVisible = lastKnownLocation != null
        if (isSheetExpanded) {
            val moreInfoButton =
                requireView().findViewById<LocalizedButton>(AppIds.ViewIds.moreInfoButton)
            ViewUtils.setVisible(moreInfoButton, isVisible)
        } else {
            val sendGoLayout =
                view.findViewById<LinearLayout?>(R.id.route_linear_layout)
            if (sendGoLayout != null) {
                ViewUtils.setVisible(
                    sendGoLayout,
                    isVisible && sendAndGoViewModel.isFeatureEnabled
                )
            }

            val sendIcon =
                requireView().findViewById<AppCompatImageView>(AppIds.ViewIds.sendIcon)
            ViewUtils.setVisible(sendIcon, isVisible)

            val sendText =
                requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.sendText)
            ViewUtils.setVisible(sendText, isVisible)
        }
    }

    fun onShareClick(isPlusTrip: Boolean, trackAsContent: Boolean, latLng: LatLng, v: View) {
        if (isPlusTrip) {
            myBaseActivity().trackClickEvent(
                TrackedClickType.MAP_POI_SHARE_CLICK,
                eventName = StringDecryptor.decrypt("", "")
            )
        } else if (trackAsContent) {
            myBaseActivity().trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                StringDecryptor.decrypt("", ""),
                linkType = LinkType.CONTENT
            )
        } else {
            myBaseActivity().trackClickEvent(
                TrackedClickType.MAP_POI_SHARE_CLICK,
                eventName = StringDecryptor.decrypt("", "")
            )
        }
        val coordinates = "${latLng.lat},${latLng.lng}"
        val uriStr = StringDecryptor.decrypt("", "") + coordinates +
                StringDecryptor.decrypt("", "") + coordinates
        val shareIntent = Intent(StringDecryptor.decrypt("", ""), Uri.parse(uriStr))
        shareIntent.setPackage(StringDecryptor.decrypt("", ""))
        try {
            startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            DialogUtils.createAlertDialog(
                context,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            )
            DebugLog.logError(e)
        }
    }

    fun onRouteClick(isPlusTrip: Boolean, trackAsContent: Boolean, latLng: LatLng, v: View) {
        if (isPlusTrip) {
            expanded = true
            myBaseActivity().trackClickEvent(
                TrackedClickType.MAP_POI_ROUTE_CLICK,
                eventName = StringDecryptor.decrypt("", "")
            )
        } else if (trackAsContent) {
            myBaseActivity().trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                StringDecryptor.decrypt("", ""),
                linkType = LinkType.CONTENT
            )
        } else {
            myBaseActivity().trackClickEvent(
                TrackedClickType.MAP_POI_ROUTE_CLICK,
                eventName = StringDecryptor.decrypt("", "")
            )
        }
        startRouting(latLng)
    }

    fun onLatLngSelected(latLng: LatLng, v: View) {
        startRouting(latLng)
    }

    fun onEasyChargeClick(v: View) {
        myBaseActivity().trackClickEvent(
            TrackedClickType.MAP_EASY_CHARGE_CLICK
        )

        val partnerApp2AppLink = chargeStation!!.partnerApp2AppLink
        if (partnerApp2AppLink != null) {
            try {
                val easyButton = Uri.parse(partnerApp2AppLink)

                val intent = Intent(StringDecryptor.decrypt("", ""), easyButton)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Exception) {
                var tempVar = chargeStation?.partnerApp
                if (tempVar == null) {
                    tempVar = StringDecryptor.decrypt("", "")
                }
                ContextUtils.showToastMessage(context, tempVar)
            }
        }
    }

    fun onRoutingStateChanged(routingObjResource: Resource<RoutingObj?>?) {
        myBaseActivity().hideProgress()
        setRoutePolylines(null)
        if (routingObjResource?.status == Resource.Status.LOADING) {
            myBaseActivity().showProgress()
        } else if (routingObjResource != null) {
            showSummary(routingObjResource.data!!)
            drawRoute(routingObjResource.data)
        } else {
            if (chargeStation != null) {
                updateStationView()
            } else if (jeepTrail != null) {
                populateTrailDetails()
            } else {
                resetPoiView()
            }
        }
    }

    fun scheduleSendAndGo(sendAndGoObject: SendAndGoObject, map: GoogleMap) {
        Handler().postDelayed({ moveCameraToPoi(this, sendAndGoObject) }, 500)
    }

    companion object
}
