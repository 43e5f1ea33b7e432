/*
 * Receives the asynchronous answer to a place-details request and passes it to ShareActivity on
 * the UI thread. On success it opens VehicleSelectionSheet and stores the details in
 * activity.result, where sendDestination later reads them. On failure it shows an alert whose one
 * click listener finishes the activity.
 */
package com.zaldetra.global.myuconnect.activity

import app.zaltetor.ui.VehicleSelectionSheet
import app.map.cluster.DialogUtils
import app.util.TextHelper

import android.content.DialogInterface

import com.gigya.android.sdk.R
import com.google.maps.PendingResult
import com.google.maps.model.PlaceDetails
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class PlaceDetailsCallback(private val activity: ShareActivity) :
    PendingResult.Callback<PlaceDetails> {

    override fun onResult(details: PlaceDetails?) {
        // The dialog, the sheet and the activity field are all touched from the UI thread, so the
        // work is posted there.
        activity.runOnUiThread { showResult(activity, details) }
    }

    private fun showResult(activity: ShareActivity, details: PlaceDetails?) {
        VehicleSelectionSheet().show(activity.supportFragmentManager, null)
        // Assigned in the same UI-thread runnable that shows the sheet, so it is set before any
        // tap on the sheet is handled; a null result is stored as is.
        activity.result = details
    }

    override fun onFailure(e: Throwable) {
        activity.runOnUiThread { showErrorDialog(activity) }
    }

    private fun showErrorDialog(activity: ShareActivity) {
        DialogUtils.showAlertDialog(activity,
            TextHelper.localize(StringDecryptor.decrypt("", ""),
                activity.getString(R.string.app_name)),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            null,
            null,
            DialogInterface.OnClickListener { dialog, which ->
                finishOnDismiss(activity)
            },
            null,
            null,
            0,
            false,
            false)
    }

    /**
     * ShareActivity.finish removes the whole task when the activity is the task root.
     */
    private fun finishOnDismiss(activity: ShareActivity) {
        activity.finish()
    }


}
