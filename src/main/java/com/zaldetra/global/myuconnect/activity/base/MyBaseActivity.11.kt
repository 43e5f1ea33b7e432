package com.zaldetra.global.myuconnect.activity.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.DialogInterface
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import androidx.lifecycle.LifecycleObserver
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.activity.LoginActivity
import com.zaldetra.global.myuconnect.activity.SplashActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.application.SeapWrapper
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.AlvoToLocatorModel
import com.zaldetra.global.myuconnect.model.PlaceResultDistance
import com.zaldetra.global.myuconnect.model.companycar.CompanyCarDealerEntity
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel
import com.zaldetra.global.myuconnect.model.enrollment.isTrailVisible
import com.zaldetra.global.myuconnect.model.sendandgo.AddressSDV
import com.zaldetra.global.myuconnect.model.sendandgo.LocationSDV
import com.zaldetra.global.myuconnect.model.sendandgo.PoiInfoProvider
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoSearchType
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoType
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.maps.model.LatLng
import com.google.maps.model.PlaceDetails
import app.account.api.Resource
import app.alerts.util.ActivityHelper
import app.alerts.util.DateFormatter
import app.alerts.util.DebugLog
import app.alerts.util.PinRequestHost
import app.alerts.util.PreferenceStore
import app.alerts.util.RequestListener2
import app.alerts.util.VersionComparator
import app.zaltetor.ui.ActivityListenerHost
import app.zaltetor.ui.FragmentContainer
import app.map.cluster.DialogUtils
import app.network.ActivityBinding
import app.util.TextHelper
import app.util.VehicleHelper
import app.base.BaseActivity
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("Registered")
open class MyBaseActivity : BaseActivity<ActivityBinding>(), RequestListener2, FragmentContainer.DialogListener, PinRequestHost, ActivityListenerHost.ActivityListener, LifecycleObserver {

    /**
     * This must be assigned before checkAppVersion reaches the soft-update branch. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedForceUpdate: SharedPreferences

    companion object

    fun postSendGo(
        name:String,
        address:String?,
        placeId:String?,
        phoneNumber: String?,
        coordinates: LatLng?,
        needAdd: Boolean ,
        poiInfoProvider: PoiInfoProvider?,
        placeResultDistance: PlaceResultDistance?,
        chargeStation: ChargeStationLocatorModel.ChargeStation?,
        jeepTrail: AlvoToLocatorModel.JeepTrail?
    ) {
        showProgress();
        SeapWrapper.generateSeapEvent("seap_android_sendAndGo")
        if (needAdd) {
            // The history entry is saved before sending and stays saved whether or not the send
            // succeeds.
            addValueToSharedPrefence(
                SendAndGoObject(
                    sessionHandler.currentVehicle().vin,
                    System.currentTimeMillis(),
                    SendAndGoType.HISTORIES,
                    SendAndGoSearchType.ITEM,
                    name,
                    address,
                    coordinates,
                    placeId,
                    phoneNumber,
                    placeResultDistance,
                    poiInfoProvider,
                    chargeStation,
                    jeepTrail))
        }
        if( poiInfoProvider == PoiInfoProvider.GOOGLE_MAPS) {
            // With no placeId the lookup is made with "*" instead.
            notificationViewModel.loadPlaceDetails(if( placeId != null ) placeId else "*")
            // Each call adds another observer. It is removed only on SUCCESS or ERROR, so while
            // the status is anything else the progress indicator stays up and the observer keeps
            // listening.
            notificationViewModel.placeDetails().observe( this) {
                    place ->
                run {
                    if( place?.status == Resource.Status.SUCCESS ) {
                        // Whatever the original provider, the fetched place details are always
                        // sent as CUSTOM_ADDRESS.
                        getBinding().sendPlaceToVehicle(
                            sessionHandler.accessToken(),
                            sessionHandler.currentVehicle().vin,
                            place?.data as PlaceDetails,
                            phoneNumber, PoiInfoProvider.CUSTOM_ADDRESS,
                            {
                                // Result callbacks may arrive off the main thread. Progress and
                                // banner changes are posted to the UI thread.
                                runOnUiThread {
                                    hideProgress()
                                    DialogUtils.showBannerModel(
                                        supportFragmentManager,
                                        BannerType.SUCCESS,
                                        TextHelper.localize("SG_35"),
                                        TextHelper.localize("SG_19")
                                    )
                                }
                            },
                            {
                                runOnUiThread {
                                    hideProgress()
                                    DialogUtils.showBannerModel(
                                        supportFragmentManager,
                                        BannerType.ERROR,
                                        TextHelper.localize("SG_36"),
                                        TextHelper.localize("SG_18")
                                    )
                                }
                                // Every failure is logged with the "TIMEOUT" label, whatever its
                                // cause.
                                FcaApplication.eventLogger().logEvent(
                                    DateFormatter.buildEvent(
                                        "SEND_GO",
                                        FcaApplication.sessionHandler().currentVehicle().vin, "TIMEOUT", null
                                    )
                                )
                            }
                        );
                        // Dropping the observer right after sending stops a later SUCCESS emission
                        // on the same LiveData from sending the place to the vehicle a second
                        // time.
                        notificationViewModel.placeDetails().removeObservers(this)
                    } else if( place?.status == Resource.Status.ERROR ) {
                        runOnUiThread {
                            hideProgress()
                            DialogUtils.showBannerModel(
                                supportFragmentManager,
                                BannerType.ERROR,
                                TextHelper.localize("SG_36"),
                                TextHelper.localize("SG_18")
                            )
                        }
                        FcaApplication.eventLogger().logEvent(
                            DateFormatter.buildEvent(
                                "SEND_GO",
                                FcaApplication.sessionHandler().currentVehicle().vin, "TIMEOUT", null
                            )
                        )
                        notificationViewModel.placeDetails().removeObservers(this)
                    }
                }
            }
        } else {
            var finalPlaceNameHolder: String? = name
            // An empty name is sent as null, so the vehicle gets no name instead of a blank one.
            if (finalPlaceNameHolder.isNullOrEmpty())
                finalPlaceNameHolder = null
            // Both coordinates are force-unwrapped, so every provider except GOOGLE_MAPS must come
            // with coordinates or this throws a NullPointerException after the progress indicator
            // is already showing.
            var latitude: Double = coordinates!!.lat
            var longitude: Double = coordinates!!.lng
            var sendAndGoObject: LocationSDV =
                LocationSDV(
                    latitude,
                    longitude,
                    null,
                    AddressSDV(address),
                    placeId,
                    finalPlaceNameHolder,
                    null,
                    phoneNumber
                )
            getBinding().sendLocationToVehicle(
                sessionHandler.accessToken(),
                sessionHandler.currentVehicle().vin,
                sendAndGoObject,
                if (poiInfoProvider == PoiInfoProvider.F2M) PoiInfoProvider.CUSTOM_ADDRESS else poiInfoProvider,
                {
                    runOnUiThread {
                        hideProgress()
                        DialogUtils.showBannerModel(
                            supportFragmentManager,
                            BannerType.SUCCESS,
                            TextHelper.localize("SG_35"),
                            TextHelper.localize("SG_19")
                        )
                    }
                },
                {
                    runOnUiThread {
                        hideProgress( )
                        DialogUtils.showBannerModel(
                            supportFragmentManager,
                            BannerType.ERROR,
                            TextHelper.localize("SG_36"),
                            TextHelper.localize("SG_18")
                        )
                    }
                    FcaApplication.eventLogger().logEvent(
                        DateFormatter.buildEvent(
                            "SEND_GO",
                            FcaApplication.sessionHandler().currentVehicle().vin, "TIMEOUT", null
                        )
                    )
                });
        }
    }

    /**
     * Returns null for a blank address, when no Geocoder backend is present, on an IOException, or
     * when there are no matches. Otherwise it returns the single best match.
     */
    fun getCoordinatesFromAddress(locationAddress: String?): Address? {
        if (locationAddress.isNullOrBlank()) {
            return null
        }
        if (Geocoder.isPresent()) {

            var geoResults: MutableList<Address>? = null
            try {
                // An IOException is swallowed, which leaves geoResults null and ends in a null
                // return.
                geoResults = Geocoder(this).getFromLocationName(locationAddress, 1)
            } catch (e: IOException) {

            }
            if (geoResults == null) {
                return null
            }
            return geoResults.getOrNull(0)
        } else {
            return null
        }
    }

    /****  APP VERSION CHECKING ****/
    fun checkAppVersion() {
        DebugLog.log("${javaClass.simpleName} VERSION CHECK STARTED")
        getBinding().getAppConfig(
            {
                sessionHandler.saveTermsAndConditions(sessionHandler.parseTermsAndConditions(it.tncJson))
                // GlobalScope is not tied to this activity, so the refresh keeps running on the IO
                // dispatcher after the activity is destroyed.
                GlobalScope.launch(Dispatchers.IO) {
                    refreshAppConfigData(this@MyBaseActivity)
                }
                var validResponse = false
                // Several ANDROID entries are each handled, so one response can open more than one
                // dialog.
                it.appConfig.forEach {
                    // Upper-casing makes the "ANDROID" match case-insensitive.
                    val simpleOsName = it.osType.uppercase()
                    if (simpleOsName == "ANDROID") {
                        val compareResult = VersionComparator.compareVersions(it.minAppVersion, it.latestAppVersion)
                        DebugLog.log("${javaClass.simpleName} VERSION CHECK RESULT")
                        when (compareResult) {
                            -2 -> {
                                //Soft
                                DebugLog.log("${javaClass.simpleName} VERSION CHECK OK : NEED SOFT UPDATE")

                                // The soft-update prompt shows at most once. The flag defaults to
                                // true and is set to false before the dialog opens, and nothing
                                // here sets it back. After that, soft updates go straight to
                                // checkVersionOk.
                                if (PreferenceStore.get(
                                        sharedForceUpdate, "NEED_SHOW_FORCE_UPDATE",
                                        true)) {
                                    DebugLog.log("${javaClass.simpleName} VERSION CHECK OK : NEED SOFT UPDATE SHOW")
                                    PreferenceStore
                                        .put(sharedForceUpdate, "NEED_SHOW_FORCE_UPDATE", false)

                                    openAppVersionUpdateDialog(
                                        TextHelper.localize("SC_05"),
                                        TextHelper.localize("SC_06"),
                                        false)
                                } else {
                                    checkVersionOk()
                                }
                            }
                            -1 -> {
                                //Hard
                                DebugLog.log("${javaClass.simpleName} VERSION CHECK KO : NEED FORCE UPDATE")
                                openAppVersionUpdateDialog(TextHelper.localize("SC_00"),
                                    TextHelper.localize("SC_02"),
                                    true)

                            }
                            0, 1 -> {
                                //OK
                                DebugLog.log("${javaClass.simpleName} VERSION CHECK OK")
                                checkVersionOk()
                            }
                            // any other result does not count as a valid response
                            else -> return@forEach
                        }
                        validResponse = true
                    }
                }
                // This is false when there is no ANDROID entry or when every ANDROID entry gave an
                // unhandled result. One handled entry is enough to skip checkVersionKo.
                if( !validResponse ) {
                    DebugLog.log("${javaClass.simpleName} VERSION CHECK ISSUE : NOT VALID RESPONSE")
                    checkVersionKo()
                }
            },{
                DebugLog.log("${javaClass.simpleName} VERSION CHECK ISSUE : ERROR RESPONSE")
                // An error whose message mentions SSLHandshakeException gets the same
                // forced-update dialog as a -1 result, not checkVersionKo.
                if(
                    it.message?.contains("SSLHandshakeException") == true ) {
                    openAppVersionUpdateDialog(TextHelper.localize("SC_00"),
                        TextHelper.localize("SC_02"),
                        true)
                } else {
                    checkVersionKo()
                }
            }
        )
    }

    fun checkAndDownloadCompanyCarDealerList() {
            if ("iap" == "nafta")
                sessionHandler.setCompanyCarDealers(
                    ActivityHelper.loadOrDownload(
                        this@MyBaseActivity,
                        CompanyCarDealerEntity::class.java,
                        "tyre_dealers.json",
                        R.raw.tyre_dealers,
                        "companycar"))
    }

    fun checkAndDownloadAlvoToAppsList() {
        // The trails list is loaded or downloaded only when every TRAILS service is enabled on the
        // current vehicle and trails are visible.
        if (VehicleHelper.allServicesEnabled(
                sessionHandler.currentVehicle(),
                VehicleServiceType.TRAILS
            ) && isTrailVisible() ) {
                sessionHandler.setAlvoToApps(
                    ActivityHelper.loadOrDownload(
                        this@MyBaseActivity,
                        JsonObject::class.java,
                        "jeep_trails_apps.json",
                        R.raw.jeep_trails_apps,
                        "trails"))
        }
    }

    /**
     * The "iap"/"alfaromeo" value overrides the "general" one. If neither section defines the
     * element, the answer is false. The raw resource is read and parsed again on every call.
     */
    fun getConfigurationServiceAvailability(element:String):Boolean {
        val builder = FcaApplication.appContext()
        val regionString = DateFormatter.readRawResource(builder, R.raw.region_configuration);
        val regionObj = Gson().fromJson(regionString, JsonObject::class.java)
        val allSection = regionObj.get("general") as? JsonObject
        val serviceAllAvailability = allSection?.get(element)?.asBoolean
        val specialSection = regionObj.get("iap") as? JsonObject
        val brandSection = specialSection?.get( "alfaromeo" ) as? JsonObject
        val specialCaseServiceAvailability = brandSection?.get(element)?.asBoolean
        if(specialCaseServiceAvailability != null ) {
            return specialCaseServiceAvailability
        } else if( serviceAllAvailability != null ) {
            return serviceAllAvailability
        }

        return false
    }

    fun openAppVersionUpdateDialog( title:String, message:String, isForced:Boolean ) {
        val storeListener = DialogInterface.OnClickListener { _, _ ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(DateFormatter.storeUrl()))
            // The store intent clears the task and this activity finishes, so returning from the
            // store does not land back in the app's old screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }

        var secondaryListener :DialogInterface.OnClickListener
        // On a forced update the secondary button never continues into the app. Splash cleans the
        // database and goes to login, login just hides its progress, and any other screen logs
        // out.
        if(isForced) {
            secondaryListener = DialogInterface.OnClickListener { dialog, _ ->
                if( this is SplashActivity ) {
                    cleanDBAndDoLogout()
                    goToLogin()
                } else if( this is LoginActivity ) {
                    hideProgressLogin()
                } else {
                    performLogout(false)
                }
                dialog.dismiss()
            }
        } else {
            // Dismissing a soft update continues as if the version check passed.
            secondaryListener = DialogInterface.OnClickListener { dialog, _ ->
                checkVersionOk()
                dialog.dismiss()
            }
        }

        DialogUtils.createAlertDialog(
            this@MyBaseActivity,
            title,
            message,
            TextHelper.localize("SC_03"),
            TextHelper.localize("SC_04"),
            null,
            storeListener,
            secondaryListener,
            null,
            0,
            false,
            true,
            null,
            null
        )
    }

}
