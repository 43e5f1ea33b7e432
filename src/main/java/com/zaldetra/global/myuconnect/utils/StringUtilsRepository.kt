package com.zaldetra.global.myuconnect.utils

import android.content.Context
import com.google.gson.Gson
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.string.StringEntity
import java.io.File

/*
 * The StringUtils members that read the app's data: the vehicles of the account and the labels file
 * (kept apart so that StringUtils itself needs nothing of the app; callers import them).
 */

/** The file of the app's private files folder that holds the backend's labels (a StringEntity as JSON). */
const val LABELS_FILE = "labels.json"

/** The name the user gave the vehicle [vin], else its model; the VIN when the account has no such vehicle. */
fun StringUtils.getVehicleName(vin: String): String {
    val vehicle = FcaApplication.vehicleRepository().findVehicle(vin)?.vehicle
    return vehicle?.nickname?.takeIf { it.isNotBlank() } ?: vehicle?.modelDescription?.takeIf { it.isNotBlank() } ?: vin
}

/** Reads the labels the backend sent (an empty entity when there are none yet) and makes them the current ones. */
fun StringUtils.loadStringsRes(context: Context): StringEntity {
    val file = File(context.filesDir, LABELS_FILE)
    val entity = if (file.exists()) {
        try {
            Gson().fromJson(file.readText(), StringEntity::class.java) ?: StringEntity()
        } catch (e: Exception) {
            StringEntity()
        }
    } else StringEntity()
    labels = entity.labels
    return entity
}
