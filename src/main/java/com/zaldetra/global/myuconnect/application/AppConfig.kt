package com.zaldetra.global.myuconnect.application

import android.content.Context
import app.alerts.util.DateFormatter
import com.fca.myconnect.alfaromeo.iap.R
import com.google.gson.Gson
import com.zaldetra.global.myuconnect.model.remoteoperations.RemoteOperationEntity
import com.zaldetra.global.myuconnect.model.remoteoperations.RemoteOperationsEntity

/**
 * The app's configuration (FcaApplication.getAppConfig()): the remote operations, by fuel type
 * ([FUEL_TYPE] for every vehicle) and then by operation name, as res/raw/remote_operations.json lists them.
 */
class AppConfig(val remoteOperations: Map<String, Map<String, RemoteOperationEntity>>) {

    companion object {
        const val FUEL_TYPE = "FUEL_TYPE"

        fun load(context: Context): AppConfig {
            val json = DateFormatter.readRawResource(context, R.raw.remote_operations)
            val operations = Gson().fromJson(json, RemoteOperationsEntity::class.java).operations.orEmpty()
            return AppConfig(mapOf(FUEL_TYPE to HashMap(operations)))
        }
    }
}
