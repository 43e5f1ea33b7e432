package com.zaldetra.global.myuconnect.activity.base

import android.content.Context
import com.zaldetra.global.myuconnect.application.AppConfig
import com.zaldetra.global.myuconnect.application.FcaApplication

/** After the version check: the app's configuration is read again (FcaApplication.getAppConfig()). */
fun refreshAppConfigData(context: Context) {
    FcaApplication.setAppConfig(AppConfig.load(context))
}
