package com.zaldetra.global.myuconnect.activity.base

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import app.account.api.Resource
import app.account.api.ResourceMerger
import app.account.api.Result2
import app.alerts.util.AnalyticsTracker
import app.alerts.util.DebugLog
import app.alerts.util.JsonParser
import app.alerts.util.PinRequestHost
import app.alerts.util.RequestListener2
import app.base.BaseActivity
import app.zaltetor.ui.ActivityListenerHost.ActivityListener
import app.zaltetor.ui.FragmentContainer.BaseFragment
import app.map.cluster.DialogUtils
import app.network.ActivityBinding
import app.auth.gigya.AccountRepository
import app.secure.storage.getCacheList
import app.secure.storage.md5Hex
import app.secure.storage.readAsset
import app.util.awaitTask
import app.util.combineDemoData
import app.util.getErrorOrNull
import app.util.localize
import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.data.local.AppDatabase
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// This file shows part of the MyBaseActivity class: the demo-mode start, the error pop-up
// tracking and the logout flow. The members it uses that other parts declare are:
//   partialMap: Map<String, String>
//   demoHandler: SharedPrefsTimestampStore
//   sessionHandler: SessionHandler
//   fun showProgress()
//   fun hideProgress()
//   suspend fun renewFirebaseToken(): Result2<Unit>
//   suspend fun doLogout(goBackToLogin: Boolean, clearGigyaSession: Boolean, finish: Boolean): Result2<Unit>
//   fun trackLogout()
//   companion object
@SuppressLint("Registered")
open class MyBaseActivity : BaseActivity<ActivityBinding>(), RequestListener2, PinRequestHost,
    BaseFragment.DialogListener, ActivityListener, LifecycleObserver {

    @JvmField
    var currentFragment: Fragment? = null

    lateinit var me: MyBaseActivity

    suspend fun startDemoMode(goHome: Boolean){
            showProgress()
            withContext(Dispatchers.IO) {

                val demoFiles = resources.assets.list(StringDecryptor.decrypt("", ""))
                if (demoFiles.isNullOrEmpty()) return@withContext

                demoHandler.saveTimestamp(true)

                val fileName = StringDecryptor.decrypt("", "") + StringDecryptor.decrypt("", "").md5Hex()
                val jsonString = this@MyBaseActivity.readAsset(fileName)
                val data = JsonParser.parseJsonToMap(jsonString)

                val jwt = (data[StringDecryptor.decrypt("", "")]
                    ?: throw NullPointerException(StringDecryptor.decrypt("", ""))) as String
                val myPref = FcaApplication.authPreferences()
                myPref.saveToken(jwt)

                val sh = FcaApplication.vehicleRepository().sessionHandlerLiveData().value!!
                sh.saveSession(jwt)

                val task = PutDataRequest.create(StringDecryptor.decrypt("", "")).run {
                    setData(jwt.toByteArray(Charsets.UTF_8))
                    setUrgent()
                }

                val client = Wearable.getDataClient(FcaApplication.application())

                val myTask = client.putDataItem(task)

                when (val taskResult = myTask.awaitTask()) {
                    is Result2.Success -> {
                        DebugLog.d(StringDecryptor.decrypt("", "") + taskResult.data.uri)
                    }
                }

            //save user profile
                val accountRepository = AccountRepository(
                    null,
                    null,
                    context = this@MyBaseActivity,
                    preferences = FcaApplication.vehicleRepository().preferences(),
                    unitPrefs = FcaApplication.vehicleRepository().unitPreferences()

                )
                accountRepository.parseUserProfile(data)

                //load demo data
                getCacheList().combineDemoData(
                    demoHandler.getTimestamp(),
                    AppDatabase.getInstance(FcaApplication.application())
                )

                val presentationSi = MutableLiveData<Resource<Boolean>>()

                val vehiclesSi = FcaApplication.vehicleRepository().vehicles()
                val detailsSi =  FcaApplication.vehicleRepository().vehicleDetails()
                val statusSi =  FcaApplication.vehicleRepository().vehicleStatus()

                ResourceMerger.merge(vehiclesSi,presentationSi,detailsSi,statusSi, isCloudSync = false)

                withContext(Dispatchers.Main.immediate){
                    presentationSi.loading().awaitFirstValueThen(this@MyBaseActivity, goHome) {
                        if (it.isSuccess()) {
                            if(it.data == true)
                                turnOnDemoMode(goHome)
                        }else{
                            showToast(it.message)
                        }
                    }
                }
            }
        }

    fun trackErrorPopUp(
        errorMessage : String,
        errorCode: String? =null
    ) {

        val etype = if (!errorCode.isNullOrEmpty()){
            errorCode
        }else{
            ""
        }
        if (!partialMap.isNullOrEmpty()) {
            partialMap.clear()
        }
        partialMap["gcv.errorType"] = "$etype|$errorMessage"
        partialMap["gcv.error"] = "1"

        AnalyticsTracker.trackEvent(
            this,
            currentFragment,action =  "error",partialMap
        )

    }

    suspend fun sPerformLogout(
        needDeRegFromNotification: Boolean,
        goBackToLogin: Boolean = true,
        finish: Boolean = true,
        clearGigyaSession: Boolean = true
    ) {
        showProgress()

        DebugLog.d("LOGOUT : START")

        if (!needDeRegFromNotification) {
            doLogout(goBackToLogin, clearGigyaSession, finish)
            return
        }

        DebugLog.d("LOGOUT : NOTIFICATION DEREGISTRATION")
        //deregister for notification, then firebase id, then log out
        var xResult : Result2<*> = FcaApplication.vehicleRepository().deregisterNotifications(sessionHandler.currentToken())
        if(xResult is Result2.Success) {
            xResult = renewFirebaseToken() ?: Result2.Error(Exception("Result is null"))
            if(xResult is Result2.Success) {
                xResult = doLogout(goBackToLogin, clearGigyaSession, finish) ?: Result2.Error(Exception("Result is null"))
            }
        }

        when(xResult) {
            is Result2.Success -> {
                DebugLog.d("LOGOUT : NOTIFICATION DEREGISTRATION SUCCESS")
                trackLogout()
            }
            else -> {
                DebugLog.d("LOGOUT : NOTIFICATION DEREGISTRATION ERROR")
                hideProgress()

                val myError = xResult.getErrorOrNull()
                val volleyError = myError?.cause ?.let {
                    when(it) {
                        is ApiException -> {
                            when(val baseException = it.exception) {
                                is VolleyError -> baseException
                                else -> null
                            }
                        }
                        else -> null
                    }
                }

                val myNetworkResponse : NetworkResponse? = volleyError ?.networkResponse
                when(myNetworkResponse?.statusCode) {
                    403 -> {
                        DebugLog.d("LOGOUT : FORCED")
                        sPerformLogout(false,goBackToLogin, finish, clearGigyaSession)
                        DialogUtils.createAlertDialog(
                            me,
                            "",
                            "".localize(),
                            "".localize(),
                            listener = null,
                            iconRes = 0,
                            cancelable = true
                        )
                    }
                }
            }
        }
    }

}
