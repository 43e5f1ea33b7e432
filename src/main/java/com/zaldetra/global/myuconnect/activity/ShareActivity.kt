/*
 * Handles a shared link and forwards the place it points to as a destination for a chosen vehicle.
 * With a valid session, an IO coroutine takes the last piece of an intent extra as a URL, checks
 * its host, and requests it without following redirects. It then reads a header as a second URL,
 * checks that host too, and cuts its path from a marker onward to build a place-details request
 * answered by PlaceDetailsCallback. That callback stores result and opens the vehicle sheet.
 * onSelectedVehicle logs in when needed, then calls sendDestination. Every failure path shows an
 * alert whose click listener finishes.
 */
package com.zaldetra.global.myuconnect.activity

import app.account.api.Resource
import app.alerts.util.MapsRequests
import app.map.cluster.DialogUtils
import app.util.TextHelper

import android.content.DialogInterface
import android.os.Bundle

import com.android.volley.Response
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.VehicleDestinationResponse
import com.zaldetra.global.myuconnect.model.sendandgo.PoiInfoProvider
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.R
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.maps.model.PlaceDetails
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShareActivity : MyBaseActivity() {

    /**
     * Written by PlaceDetailsCallback on the UI thread, read by sendDestination; stays null if no
     * details arrived.
     */
    var result: PlaceDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val session = Gigya.getInstance().session
        if (session != null && session.isValid) {
            // The network work runs on the IO dispatcher, off the main thread; GlobalScope means
            // it is not cancelled when the activity goes away.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // If the extra is missing, the safe calls yield null and URL throws, which the
                    // catch below handles. If the text has no separator, last() returns the whole
                    // string.
                    val url = URL(
                        intent.getStringExtra(StringDecryptor.decrypt("", ""))
                            ?.split(StringDecryptor.decrypt("", ""))?.last()
                    )
                    // The host is compared case-insensitively, so a host differing only in letter
                    // case passes.
                    if (!url.host.equals(StringDecryptor.decrypt("", ""), true)) {
                        throw SecurityException(StringDecryptor.decrypt("", ""))
                    } else {
                        // The as? cast yields null for a non-HTTP connection, which reaches the
                        // NullPointerException branch below.
                        with(FirebasePerfUrlConnection.instrument(url.openConnection()) as? HttpURLConnection) {
                            if (this != null) {

                                //do not follow redirect
                                this.instanceFollowRedirects = false
                                // With redirects off, getHeaderField reads the header of the first
                                // response itself rather than the redirect target's. A missing
                                // header gives null, and URL then throws into the catch.
                                with(URL(getHeaderField(StringDecryptor.decrypt("", "")))) {

                                    if (!this.host.equals(StringDecryptor.decrypt("", ""), true)) {
                                        throw SecurityException(StringDecryptor.decrypt("", ""))
                                    } else {

                                        // If the marker is absent, indexOf returns -1 and
                                        // substring throws, which also ends in the error alert.
                                        this.path.substring(
                                            this.path.indexOf(
                                                StringDecryptor.decrypt("", "")
                                            )
                                        ).let {
                                            // setCallback only starts the request; the result
                                            // arrives later in PlaceDetailsCallback, not in this
                                            // coroutine.
                                            MapsRequests.customPlaceDetailsRequest(it).setCallback(
                                                PlaceDetailsCallback(this@ShareActivity)
                                            )
                                        }
                                    }
                                }
                            } else {
                                throw NullPointerException(StringDecryptor.decrypt("", ""))
                            }
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        DialogUtils.showAlertDialog(this@ShareActivity,
                            TextHelper.localize(StringDecryptor.decrypt("", ""),
                                getString(R.string.app_name)),
                            TextHelper.localize(StringDecryptor.decrypt("", "")),
                            TextHelper.localize(StringDecryptor.decrypt("", "")),
                            null,
                            null,
                            DialogInterface.OnClickListener { dialog, which ->
                                this@ShareActivity.finish()
                            },
                            null,
                            null,
                            0,
                            false,
                            false)
                    }
                }
            }
        } else {
            // Without a valid session no request is made; the user only sees this alert, and
            // tapping it ends the activity.
            DialogUtils.showAlertDialog(this@ShareActivity,
                TextHelper.localize("",
                    getString(R.string.app_name)),
                TextHelper.localize("",
                    getString(R.string.app_name)),
                TextHelper.localize(""),
                null,
                null,
                DialogInterface.OnClickListener { dialog, which ->
                    this@ShareActivity.finish()
                },
                null,
                null,
                0,
                false,
                false
            )
        }
    }


    /**
     * Shows an alert whose click listener ends the activity; nothing else changes.
     */
    fun noVehicle() {

        DialogUtils.showAlertDialog(this,
            TextHelper.localize("", getString(R.string.app_name)),
            TextHelper.localize(""),
            TextHelper.localize(""),
            null,
            null,
            DialogInterface.OnClickListener { dialog, which ->
                this.finish()
            },
            null,
            null,
            0,
            false,
            false)
    }


    /**
     * If the session handler already holds vehicle responses, the destination is sent at once.
     * Otherwise the repository login is observed with this activity as lifecycle owner, and
     * sending waits for SUCCESS.
     */
    fun onSelectedVehicle(vin: String) {
        if (FcaApplication.sessionHandler().vehicleResponses().isNotEmpty()) {
            sendDestination(vin)
        } else {
            FcaApplication.vehicleRepository().login(this)
                .observe(this) { res: Resource<*>? ->

                    when (res?.status) {

                        // Clears the refresh flag and marks the session active before sending, so
                        // the send runs with an active session.
                        Resource.Status.SUCCESS -> {

                            FcaApplication.settings.setRequiresRefresh(false)
                            sessionHandler.setSessionActive(true)
                            sendDestination(vin)

                        }

                        // Setting the refresh flag records that the login failed. The alert then
                        // finishes the activity without sending.
                        Resource.Status.ERROR -> {
                            FcaApplication.settings.setRequiresRefresh(true)
                            DialogUtils.showAlertDialog(this,
                                TextHelper.localize("",
                                    getString(R.string.app_name)),
                                TextHelper.localize(""),
                                TextHelper.localize(""),
                                null,
                                null,
                                DialogInterface.OnClickListener { dialog, which ->
                                    this.finish()
                                },
                                null,
                                null,
                                0,
                                false,
                                false
                            )
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Sends two VINs, the session's selected one and the argument, together with result, which may
     * be null, using Google Maps as the POI source. Both the success and the error listener end in
     * an alert that finishes the activity.
     */
    fun sendDestination(vin:String) {
        FcaApplication.activityBinding().sendVehicleDestination(FcaApplication
            .sessionHandler()
            .selectedVin(),
            vin,
            result,
            null,
            PoiInfoProvider.GOOGLE_MAPS,
            Response.Listener<VehicleDestinationResponse> {
                // The listeners may not run on the main thread, so each dialog is posted there.
                runOnUiThread {
                    DialogUtils.showAlertDialog(this,
                        TextHelper.localize("",
                            getString(R.string.app_name)),
                        TextHelper.localize(""),
                        TextHelper.localize(""),
                        null,
                        null,
                        DialogInterface.OnClickListener { dialog, which ->
                            this.finish()
                        },
                        null,
                        null,
                        0,
                        false,
                        false
                    )
                }
            },
            Response.ErrorListener {
                runOnUiThread {
                    DialogUtils.showAlertDialog(this,
                        TextHelper.localize("",
                            getString(R.string.app_name)),
                        TextHelper.localize(""),
                        TextHelper.localize(""),
                        null,
                        null,
                        DialogInterface.OnClickListener { dialog, which ->
                            this.finish()
                        },
                        null,
                        null,
                        0,
                        false,
                        false
                    )
                }

            })
    }

    /**
     * When opened from another app this activity can be the task root. Removing the task then also
     * drops it from recents, while in any other case a plain finish returns to the previous
     * screen.
     */
    override fun finish() {
        if (isTaskRoot) {
            finishAndRemoveTask()
        } else {
            super.finish()
        }
    }
}
