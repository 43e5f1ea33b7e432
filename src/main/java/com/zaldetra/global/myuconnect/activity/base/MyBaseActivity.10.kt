package com.zaldetra.global.myuconnect.activity.base

import app.alerts.util.AnalyticsTracker
import app.alerts.util.PinRequestHost
import app.alerts.util.RequestListener2
import app.zaltetor.ui.BaseFragment
import app.zaltetor.ui.ActivityListenerHost
import app.network.ActivityBinding
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.util.VehicleHelper
import a.d.a.g.BaseActivity
import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.roc2.Roc2Op
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObjectList
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObjectMap
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoType
import com.zaldetra.global.myuconnect.utils.RemoteOperations
import com.google.gson.Gson

@SuppressLint("Registered")
open class MyBaseActivity : BaseActivity<ActivityBinding>(), RequestListener2, BaseFragment.DialogListener, PinRequestHost, ActivityListenerHost.ActivityListener, LifecycleObserver {

    @JvmField
    var currentFragment: Fragment? = null

    @JvmField
    val sharedPrefsSendAndGo: SharedPreferences


    fun trackEventWithServiceType(serviceType: String = "", argument: String = "", actionEvent: String = "gcv.link.click") {
        // partialMap is shared by all tracking calls, so it is cleared first to keep keys from
        // earlier events out of this one.
        if(!partialMap.isEmpty()){
            partialMap.clear()
        }
        partialMap.put(actionEvent, "1")
        partialMap.put("gcv.user.type", AnalyticsTracker.getUserType())
        partialMap.put("gcv.serviceType", serviceType)
        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, argument, partialMap)

    }


    fun trackLoadTime(eventName: String){
        if(!partialMap.isEmpty()){
            partialMap.clear()
        }
        partialMap.put("gcv.loadTime", eventName)
        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, "load:time", partialMap)
    }

    /**
     * This parameter hides the partialMap field. The caller's map is added to, not cleared, and
     * the vehicle keys are written after the context data, so they replace any context values with
     * the same key.
     */
    fun trackTabBarChange(partialMap: MutableMap<String, String>, shouldAddVehicleInfo: Boolean = true){
        partialMap.putAll(AnalyticsTracker.getContextData(this@MyBaseActivity, currentFragment))
        partialMap.put("gcv.tabview", "1")
        if(shouldAddVehicleInfo) {
            partialMap.put("gcv.vehicle.brand", sessionHandler.selectedVehicle().make)
            partialMap.put("gcv.vehicle.engine", sessionHandler.selectedVehicle().fuelType)
            partialMap.put("gcv.vehicle.SDPtype", VehicleHelper.getSdpOrDefault(sessionHandler.selectedVehicle()))
        }
        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, "vehicle:tab-change", partialMap)

    }

    fun trackTripReportSetting(setting: String){
        if(!partialMap.isEmpty()){
            partialMap.clear()
        }
        partialMap.put("gcv.setting.success", "1")
        AnalyticsTracker.trackAction(this, currentFragment, setting, partialMap)
    }

    fun trackScrollEvent(){
        if(!partialMap.isEmpty()){
            partialMap.clear()
        }
        partialMap.put("gcv.page.scroll", "1")
        AnalyticsTracker.trackAction(this, currentFragment, "page:scroll", partialMap)

    }



    /**
     * Returns "" for null or unrecognised codes, so the analytics label is never null.
     */
    fun getRO1Name(remoteCode: String?): String{
        return when{
            remoteCode == RemoteOperations.HBLF.name -> "horns-lights"
            remoteCode == RemoteOperations.RDL.name -> "lock"
            remoteCode == RemoteOperations.RDU.name -> "unlock"
            remoteCode == RemoteOperations.REOFF.name -> "off"
            remoteCode == RemoteOperations.REON.name -> "on"
            remoteCode == RemoteOperations.ROLIGHTS.name -> "lights"
            remoteCode == RemoteOperations.VF.name -> "vehicle-finder"
            remoteCode == RemoteOperations.ROPRECOND.name -> "climate-on"
            remoteCode == RemoteOperations.ROPRECOND_OFF.name -> "climate-off"
            remoteCode == RemoteOperations.DEEPREFRESH.toString() -> "deep-refresh"
            else -> ""
        }

    }


    /**
     * Same contract as getRO1Name: unknown or null commands map to "".
     */
    fun getRO2Name(remoteCode: String?): String{

        return when{
            remoteCode == Roc2Op.Lock.command.name -> "lock-doors"
            remoteCode == Roc2Op.Unlock.command.name -> "unlock-doors"
            remoteCode == Roc2Op.HvacOn .command.name -> "climate-on"
            remoteCode == Roc2Op.HvacOff .command.name -> "climate-off"
            remoteCode == Roc2Op.LocateHornLights.command.name -> "horns"
            remoteCode == Roc2Op.TrunkLock.command.name -> "lock-trunk"
            remoteCode == Roc2Op.TrunkUnlock.command.name -> "unlock-trunk"
            remoteCode == Roc2Op.LiftgateLock.command.name -> "lock-liftgate"
            remoteCode == Roc2Op.LiftgateUnlock.command.name -> "unlock-liftgate"
            remoteCode == Roc2Op.Cancel.command.name -> "engine-off"
            remoteCode == Roc2Op.Start.command.name -> "engine-on"
            remoteCode == Roc2Op.PreCondOn.command.name -> "preconditioning-on"
            remoteCode == Roc2Op.PreCondOff.command.name -> "preconditioning-off"
            remoteCode == Roc2Op.Acv.command.name -> "acv"
            else -> ""
        }

    }


    fun trackAlert(title: String){
        if(!partialMap.isEmpty()){
            partialMap.clear()
        }
        // Lowercasing keeps the alert type consistent no matter how the title is cased.
        partialMap.put("gcv.alertPopin.type", title.lowercase())
        partialMap.put("gcv.alertPopin.shown", "1")
        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, "alert:shown", partialMap)
    }



    fun trackLoginSuccess(){
        val isMapEmpty = partialMap.isEmpty()
        if(!isMapEmpty){
            partialMap.clear()
        }
        // A non-empty provider without "site" counts as social, and one containing "site." counts
        // as mopar. Everything else is counted as local, including an empty provider or one with
        // "site" but no "site.".
        if(sessionHandler.loginProvider().length>0 && !sessionHandler.loginProvider().contains("site") ){
            trackLoginSocial()
        }else if(sessionHandler.loginProvider().length>0 && sessionHandler.loginProvider().contains("site.")){
            trackMoparLogin()
        }else{
            trackLoginLocal()
        }
    }

    /**
     * These three helpers do not clear partialMap themselves and rely on trackLoginSuccess having
     * cleared it first.
     */
    fun trackLoginSocial(){
        partialMap.put("gcv.user.socialLogin.socialNetwork", sessionHandler.loginProvider())
        partialMap.put("gcv.user.socialLogin.success", "1")

        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, "login-social:success", partialMap)
    }

    fun trackLoginLocal(){
        partialMap.put("gcv.user.type", "new-user")
        partialMap.put("gcv.user.localLogin.success", "1")

        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, "login-local:success", partialMap)
    }

    fun trackMoparLogin(){
        partialMap.put("gcv.user.type", "mopar")
        partialMap.put("gcv.user.localLogin.success", "1")

        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, "login-social:success", partialMap)
    }

    fun trackDRMTrafficOverlaySwitch(on: Boolean){
        if(!partialMap.isEmpty()){
            partialMap.clear()
        }
        partialMap.put("gcv.switch.type", if(on) "traffic-overlay-on" else "traffic-overlay-off" )
        partialMap.put("gcv.switch.setting", "1")
        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, "switch:change", partialMap)

    }

    /* Send&Go's sharedPreferences */
    fun getMapFromSharedPreference(type: String):SendAndGoObjectMap{
        var returnValue = SendAndGoObjectMap()
        // "EMPTY" marks a missing key, so an absent key, a blank string and "EMPTY" all give a new
        // empty map.
        val json = sharedPrefsSendAndGo.getString(type, "EMPTY")
        if(json != null && json != "" && json != "EMPTY"){
            returnValue = Gson().fromJson(json, SendAndGoObjectMap::class.java)
        }
        return returnValue
    }
    /**
     * An unknown VIN gives a new list that is not stored, so changes to it are not saved.
     */
    fun getListFromSharedPreference(type: String, vin: String):SendAndGoObjectList{
        var returnValue = SendAndGoObjectList()
        val map = getMapFromSharedPreference(type)
        if(map.size>0 && map[vin] != null){
            returnValue = map[vin]!!
        }
        return returnValue
    }
    /** true - the value is added
     **false - the value isn't added
     */
    fun addValueToSharedPrefence(sendAndGoObject: SendAndGoObject): Boolean{
        var returnVal = true
        var sharedPreKey = ""
        if(sendAndGoObject.type == SendAndGoType.FAVOURITES){
            sharedPreKey = "SHARED_PREF_SAND_AND_GO_FAVOURITE"
        }
        else{
            if(sendAndGoObject.type == SendAndGoType.HISTORIES){
                sharedPreKey = "SHARED_PREF_SAND_AND_GO_HISTORY"
            }
        }

        val array = getListFromSharedPreference(sharedPreKey, sendAndGoObject.vin)
        // Each VIN's list holds at most 20 entries. Below the cap, any matching entry is removed
        // first, so re-adding a place moves it to the front instead of duplicating it.
        if(array.size != 20){
            removeValueToSharedPrefence(sendAndGoObject, false)
            addValueToSharedPrefence(sharedPreKey, sendAndGoObject)
        }else{
            // A full favourites list is never trimmed automatically. The user sees an error banner
            // and the call returns false.
            if(sendAndGoObject.type == SendAndGoType.FAVOURITES){
                DialogUtils.showBanner(
                    supportFragmentManager,
                    BannerType.ERROR,
                    TextHelper.localize("SG_36"),
                    TextHelper.localize("SG_53")
                )
                returnVal = false
            }else{
                if(sendAndGoObject.type == SendAndGoType.HISTORIES){
                    if(!removeValueToSharedPrefence(sendAndGoObject, false)){
                        // Entries are always inserted at index 0, so index 19 is the oldest. It is
                        // dropped only when no matching entry was removed to make room, keeping
                        // the list at 20.
                        val lastElement = array[19]
                        removeValueToSharedPrefence(lastElement, true)
                    }
                    addValueToSharedPrefence(sharedPreKey, sendAndGoObject)
                }else{
                    returnVal = false
                }
            }
        }
        return returnVal
    }
    /**
     * Reads the whole per-VIN map, prepends the object to its VIN's list so the newest comes
     * first, and writes the whole map back asynchronously with apply().
     */
    fun addValueToSharedPrefence(type: String, sendAndGoObject: SendAndGoObject){
        val map = getMapFromSharedPreference(type)
        if(map[sendAndGoObject.vin] != null){
            map[sendAndGoObject.vin]!!.add(0, sendAndGoObject)
        }else{
            val array: ArrayList<SendAndGoObject> = SendAndGoObjectList()
            array.add(sendAndGoObject)
            map[sendAndGoObject.vin] = array
        }
        val json = Gson().toJson(map)
        sharedPrefsSendAndGo.edit().putString(type, json).apply()
    }
    fun removeValueToSharedPrefence(sendAndGoObject: SendAndGoObject, removeDirectly: Boolean):Boolean{

        var sharedPreKey = ""
        if(sendAndGoObject.type == SendAndGoType.FAVOURITES){
            sharedPreKey = "SHARED_PREF_SAND_AND_GO_FAVOURITE"
        }
        else{
            if(sendAndGoObject.type == SendAndGoType.HISTORIES){
                sharedPreKey = "SHARED_PREF_SAND_AND_GO_HISTORY"
            }
        }

        val map = getMapFromSharedPreference(sharedPreKey)
        var returnValue = false
        val array = map[sendAndGoObject.vin]
        // An exact-object removal by equality, used to evict the oldest history entry. The
        // matching loop below treats places as the same when any one field is non-empty and equal.
        if(removeDirectly && array!!.contains(sendAndGoObject)){
            array.remove(sendAndGoObject)
            returnValue = true
        }else {
            if (array != null)
                for (index in array.indices) {
                    val item = array[index]
                    val hasPlaceId = TextHelper.hasText(item.placeId) && item.placeId == sendAndGoObject.placeId
                    val hasPoiName = TextHelper.hasText(item.poiName) && item.poiName == sendAndGoObject.poiName
                    val hasAddress = TextHelper.hasText(item.poiAddress) && item.poiAddress == sendAndGoObject.poiAddress
                    if (hasPlaceId || hasPoiName || hasAddress) {
                        array.remove(item)
                        returnValue = true
                        // Only the first match is removed. Stopping here also avoids indexing past
                        // the end of the list after it shrinks.
                        break
                    }
                }
        }

        // The map is written back even when nothing was removed.
        val json = Gson().toJson(map)
        sharedPrefsSendAndGo.edit().putString(sharedPreKey, json).apply()
        return returnValue
    }

    /**
     * Only the selected vehicle's favourites are searched, and the first entry with an equal
     * placeId wins.
     */
    fun getFavouriteFromShared(placeId: String):SendAndGoObject?{
        val array = getListFromSharedPreference("SHARED_PREF_SAND_AND_GO_FAVOURITE", sessionHandler.selectedVehicle().vin)
        for (item in array) {
            if(item.placeId == placeId){
                return item
            }
        }
        return null
    }
    fun getFavouriteFromShared(poiName: String?, poiAddress: String?):SendAndGoObject?{
        val array = getListFromSharedPreference("SHARED_PREF_SAND_AND_GO_FAVOURITE", sessionHandler.selectedVehicle().vin)
        for (item in array) {
            // Both sides must have text, so a null or empty name or address never matches a stored
            // entry with an empty field.
            val hasPoiName = TextHelper.hasText(item.poiName) && TextHelper.hasText(poiName) && item.poiName == poiName
            val hasAddress = TextHelper.hasText(item.poiAddress) && TextHelper.hasText(poiAddress) && item.poiAddress == poiAddress
            if(hasPoiName || hasAddress){
                return item
            }
        }
        return null
    }


}
