package com.zaldetra.global.myuconnect.activity.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import app.account.api.Result2
import app.network.ActivityBinding
import app.core.shared.common.tasks.awaitResult
import app.zaltetor.ui.ActivityListenerHost.ActivityListener
import app.zaltetor.ui.FragmentContainer.DialogListener
import app.alerts.util.DebugLog
import app.alerts.util.PinRequestHost
import app.alerts.util.RequestListener2
import app.view.base.activity.BaseActivity
import com.zaldetra.global.myuconnect.activity.LoginActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.fragment.dashboardmap.DashboardMapFragment
import com.gigya.android.sdk.Gigya
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.Wearable
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("Registered")
open class MyBaseActivity : BaseActivity<ActivityBinding>(),
    RequestListener2, PinRequestHost, DialogListener, ActivityListener, LifecycleObserver {

    lateinit var sharedPrefs: SharedPreferences
    lateinit var sharedPrefsSendAndGo: SharedPreferences
    @JvmField
    var me: MyBaseActivity = this
    @JvmField
    var fragmentContainer: Int = 0

    companion object

    fun performLogout(
        needDeRegFromNotification: Boolean,
        goBackToLogin: Boolean,
        finish: Boolean,
        clearGigyaSession: Boolean,
    ) {
        lifecycleScope.launch {
            sPerformLogout(needDeRegFromNotification, goBackToLogin, finish, clearGigyaSession)
        }
    }

    fun clearSharedPrefs(commit: Boolean = false) {
        with(sharedPrefs.edit()) {
            remove("GMAP_TRAFFIC")
            remove("GMAP_TYPE")
            remove("GMAP_DYNAMIC_RANGE")
            if (commit) {
                commit()
            }else {
                apply()
            }
        }
        /*
            The Send & Go history and favourites are reset too
        */
        with(sharedPrefsSendAndGo.edit()) {
            remove("SHARED_PREF_SAND_AND_GO_HISTORY")
            remove("SHARED_PREF_SAND_AND_GO_FAVOURITE")
            if (commit) {
                commit()
            }else {
                apply()
            }
        }
    }

    suspend fun doLogout(goBackToLogin: Boolean = true, clearGigyaSession: Boolean = true, finish: Boolean = true): Result2<Unit> {
        sCleanDbAndDoLogout(clearGigyaSession)
        if (me is LoginActivity) {
            (me as LoginActivity).checkSession()
        } else {
            if (finish) {
                finish()
            }
            if (goBackToLogin) {
                val launchIntent = packageManager
                    .getLaunchIntentForPackage(packageName)
                launchIntent?.let {
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    it.putExtra("CHACK_SSO_ACCOUNT", false)
                    startActivity(it)
                }
            }
        }
        return Result2.Success(Unit)
    }

    fun doLogoutWithoutRestartActivity(clearGigyaSession: Boolean = true) {
        clearSharedPrefs()

        val appState = FcaApplication
        appState.repository().localStore().dao().deleteAll()
        sessionHandler.clearSession()
        sessionHandler.cachedItems().clear()

        if (clearGigyaSession) {
            appState.pimsManager()?.setRegistered(false)

            Gigya.getInstance().logout()
        }

        appState.appSession().reset()
    }

    suspend fun renewFirebaseToken(): Result2<Unit> {
        return FirebaseMessaging.getInstance().let { messaging ->
            messaging.isAutoInitEnabled = false
            val result = messaging.deleteToken().awaitResult()
            messaging.isAutoInitEnabled = true
            if (result is Result2.Success) {
                Result2.Success(Unit)
            } else {
                @Suppress("UNCHECKED_CAST")
                result as Result2<Unit>
            }
        }
    }

    suspend fun sCleanDbAndDoLogout(clearGigyaSession: Boolean = true) {
        val appState = FcaApplication
        appState.setLoggedIn(false)
        DashboardMapFragment.mCachedObjectLoader.clear()
        DashboardMapFragment.mCachedTaskLoader.clear()
        appState.repository().clearUserData()
        appState.repository().clearVehicleData()
        if (sessionHandler.currentVehicle().isPIMSVehicle) {
            appState.pimsManager()?.unregister()
        }
        appState.repository().clearAccountData(sessionHandler.userId())
        appState.repository().clearCache()
        withContext(Dispatchers.IO) { cleanUpAfterLogout(this@MyBaseActivity) }
        appState.repository().clearSettings()
        appState.repository().clearPendingRequests()
        doLogoutWithoutRestartActivity(clearGigyaSession)
        val nodeUri = Uri.parse("wear://*")
        val result = Wearable.getDataClient(appState.instance())
            .deleteDataItems(nodeUri, DataClient.FILTER_PREFIX)
            .awaitResult()
        if (result is Result2.Success) {
            DebugLog.log("WEAR: ${result.data} deleteDataItems")
            withContext(Dispatchers.IO) {
                finishWearCleanup(this@MyBaseActivity)
            }
            appState.instance().resetAfterLogout()
        }
    }

    fun cleanDBAndDoLogout(clearGigyaSession: Boolean = true) {
        lifecycleScope.launch {
            sCleanDbAndDoLogout(clearGigyaSession)
        }
    }

    fun setFragmentContainer(container: Int) {
        fragmentContainer = container
    }

}
