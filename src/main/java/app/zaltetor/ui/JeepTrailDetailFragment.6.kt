package app.zaltetor.ui

import android.annotation.SuppressLint
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.account.api.Resource
import app.alert.navigation.AppIds
import app.alerts.util.LocationTextLoader
import app.alerts.util.MapsRequests
import app.alerts.util.getColorFromPalette
import app.alerts.util.getGraphicStyle
import app.zaltetor.ui.BaseFragment
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.util.VehicleHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class JeepTrailDetailFragment : BaseFragment() {
    var fullView: Boolean = false
    var closeButton: LocalizedImageView? = null
    var embedDockedContainer: LocalizedImageView? = null
    var routePolylines: Array<Polyline?>? = null
    var highlightStatus: Boolean = false
    var isLowLevel = false
    val bottomOffset: Int = getColorFromPalette(StringDecryptor.decrypt("", ""))
    var layout: Int = R.layout.fragment_poi_detail
    var peekHeight: Int = 280

    @SuppressLint("")
    fun fetchPlaceDetails() {
        val placesSearchResult = placeResult!!.placesSearchResult

        val progressActivity = vehicleFinderActivity
        progressActivity.runOnUiThread { progressActivity.showProgress() }

        sendAndGoViewModel.loadPlaceDetails(placesSearchResult.placeId)
        sendAndGoViewModel.placeDetailsLiveData.observe(viewLifecycleOwner) {
            when {
                it?.status == Resource.Status.ERROR -> {
                    val errorActivity = vehicleFinderActivity
                    errorActivity.runOnUiThread {
                        errorActivity.hideProgress()
                        errorActivity.onCloseClicked()
                        DialogUtils.showBanner(
                            errorActivity.supportFragmentManager,
                            BannerType.ERROR, TextHelper.localize(StringDecryptor.decrypt("", "")),
                            TextHelper.localize(StringDecryptor.decrypt("", ""))
                        )
                    }
                }
                it?.status == Resource.Status.SUCCESS -> {
                    baseActivity().runOnUiThread {

                        val placeDetails = it?.data
                        placeDetails?.let {
                            sendAndGoObject.phoneNumber = placeDetails.formattedPhoneNumber
                            peekHeight = 280
                            val location = placeDetails.geometry.location
                            updatePeekAndCamera(
                                280,
                                LatLng(location.lat, location.lng)
                            )
                            val sendGo = requireView().findViewById<LocalizedButton>(
                                AppIds.ViewIds.eej
                            )
                            ViewUtils.setVisible(sendGo, !vehicleFinderActivity.sendGo)

                            val embedDockedButtonLabel =
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.erh
                                )

                            val embedDockedContainerImg =
                                requireView().findViewById<LocalizedImageView>(
                                    AppIds.ViewIds.fim
                                )
                            ViewUtils.hideView(embedDockedButtonLabel)

                            ViewUtils.showView(embedDockedContainerImg)
                            ViewUtils.showView(
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.eed
                                )
                            )
                            ViewUtils.showView(
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.edu
                                )
                            )
                            ViewUtils.showView(
                                requireView().findViewById<ConstraintLayout>(
                                    AppIds.ViewIds.edw
                                )
                            )
                            ViewUtils.showView(
                                requireView().findViewById<RatingBar>(
                                    AppIds.ViewIds.eeb
                                )
                            )// Ratings

                            val isEvPoi = requireArguments()[StringDecryptor.decrypt("", "")] as Boolean
                            ViewUtils.setVisible(
                                requireView().findViewById<Group>(AppIds.ViewIds.aza),
                                !isEvPoi
                            )
                            if (placesSearchResult.types.contains(StringDecryptor.decrypt("", ""))) {
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.edx
                                )
                                    .apply {
                                        LocationTextLoader.setLocationText(
                                            MapsRequests.toGmsLatLng(placeDetails.geometry.location),
                                            this,
                                            baseActivity()
                                        )
                                    }
                                ViewUtils.hideView(
                                    requireView().findViewById<RatingBar>(
                                        AppIds.ViewIds.eeb
                                    )
                                )
                                ViewUtils.hideView(
                                    requireView().findViewById<LocalizedTextView>(
                                        AppIds.ViewIds.eec
                                    )
                                )
                                ViewUtils.hideView(
                                    requireView().findViewById<LocalizedTextView>(
                                        AppIds.ViewIds.edu
                                    )
                                )
                            } else {
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.edu
                                ).apply {
                                    LocationTextLoader.setLocationText(
                                        MapsRequests.toGmsLatLng(placeDetails.geometry.location),
                                        this,
                                        baseActivity()
                                    )
                                }
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.edx
                                ).text = placeDetails.name
                                requireView().findViewById<RatingBar>(
                                    AppIds.ViewIds.eeb
                                ).rating = placeDetails.rating
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.eec
                                )
                                    .text = "" + placeDetails.rating
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.eed
                                )
                                    .text = "(" + placeDetails.userRatingsTotal + StringDecryptor.decrypt("", "")
                            }

                            val favorite = baseActivity().getFavouriteFromShared(placeDetails.placeId)
                            if (favorite != null) {
                                baseActivity().trackClickEvent(TrackedClickType.MAP_FAVORITE_POI_CLICK)
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.esy
                                ).text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                                requireView().findViewById<AppCompatImageView>(
                                    AppIds.ViewIds.eso
                                ).isActivated = true
                            } else {
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.esy
                                ).text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                                requireView().findViewById<AppCompatImageView>(
                                    AppIds.ViewIds.eso
                                ).isActivated = false
                            }

                            updateDistanceLabel()
                            closeButton?.setOnClickListener {
                                onCloseClicked()
                            }

                            if (!baseActivity().demoHandler.isDemoMode())
                                placeDetails.formattedPhoneNumber?.let {
                                    showCallLink(it)
                                }
                        }

                    }

                    val doneActivity = vehicleFinderActivity
                    doneActivity.runOnUiThread { doneActivity.hideProgress() }
                }
            }
        }
    }

    fun updateDistanceLabel() {
        if (isLowLevel) {
            val vehicle = poiViewModel.vehicleDetailsLiveData.value?.vehicle
            requireView().findViewById<LocalizedTextView>(
                AppIds.ViewIds.edy
            ).text =
                if (VehicleHelper.isBevFuel(vehicle)) TextHelper.localize(StringDecryptor.decrypt("", "")) else
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
            ViewUtils.showView(
                requireView().findViewById<AppCompatImageView>(
                    AppIds.ViewIds.edv
                )
            )
        } else {
            // Distance comes from the place result, else the charge station, else the jeep trail
            val distance = placeResult?.distance?.distance?.let {
                DistanceFormatter.formatDistance(
                    it,
                    highlightStatus
                )
            }
                ?: chargeStation?.distance?.let {
                    DistanceFormatter.formatDistanceMeters(
                        highlightStatus,
                        it.toLong()
                    )
                } ?: jeepTrail?.distance?.let {
                DistanceFormatter.formatDistanceMeters(
                    highlightStatus,
                    it.toDouble().toLong()
                )
            }
            if (distance != null) {
                requireView().findViewById<LocalizedTextView>(
                    AppIds.ViewIds.edy
                ).text = distance
            } else {
                ViewUtils.makeInvisible(
                    requireView().findViewById<LocalizedTextView>(
                        AppIds.ViewIds.edy
                    )
                )
            }
            ViewUtils.hideView(
                requireView().findViewById<AppCompatImageView>(
                    AppIds.ViewIds.edv
                )
            )
        }
        requireView().findViewById<LocalizedTextView>(
            AppIds.ViewIds.edy
        ).setTextColor(
            if (highlightStatus) getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor else bottomOffset
        )
    }
}
