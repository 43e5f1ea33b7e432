/*
 * Turns a notification stored in the saved state into display values: a phone message, a
 * notification message and vehicle labels. The notification is read once at construction, so both
 * message texts are fixed for the life of the view model. vehicleTitle and vehicleVin are mapped
 * from vehicleDetailsLiveData and follow it as the vehicle details change. Missing fields fall
 * back to fixed default strings instead of null.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map

import app.account.api.VehicleRepository
import app.util.TextHelper
import app.util.VehicleHelper

import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Notification
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class NotificationViewModel @JvmOverloads constructor(
    savedStateHandle: SavedStateHandle,
    repository: VehicleRepository = FcaApplication.vehicleRepository()
) : BaseViewModel(repository) {

    /**
     * Null when the saved state has no entry under that key; every later field reads it through
     * safe calls.
     */
    val notification = savedStateHandle.get<Notification>(StringDecryptor.decrypt("", ""))

    val headerTitle = createHeaderTitle()
    val phoneMessage = TextHelper.localize(
        StringDecryptor.decrypt("", ""),
        notification?.data?.phone ?: StringDecryptor.decrypt("", "")
    )
    /**
     * The template is chosen by comparing the notification id with one fixed value. Its second
     * argument joins make and model with a space, and either one is replaced by a default when
     * absent.
     */
    val notificationMessage = TextHelper.localize(
        if (notification?.data?.notificationId == StringDecryptor.decrypt("", ""))
            StringDecryptor.decrypt("", "")
        else
            StringDecryptor.decrypt("", ""),

        "${notification?.data?.vehicleProfile?.make ?: StringDecryptor.decrypt("", "")} ${notification?.data?.vehicleProfile?.model ?: StringDecryptor.decrypt("", "")}",
        notification?.data?.phone ?: StringDecryptor.decrypt("", "")
    )

    val vehicleTitle = vehicleDetailsLiveData.map { details ->
        "${details?.vehicle?.year?.toString() ?: StringDecryptor.decrypt("", "")} ${VehicleHelper.getVehicleModelName(details) ?: StringDecryptor.decrypt("", "")}"
    }
    val vehicleVin = vehicleDetailsLiveData.map { details -> details?.vehicle?.vin ?: StringDecryptor.decrypt("", "") }

    /** The header's picture: the image URL of the selected vehicle (null until it is known). */
    private fun createHeaderTitle(): LiveData<String?> = getVinLiveData()

    /** A page of the notification history as the list shows it: the ones with content, newest first. */
    fun prepareNotifications(notifications: List<NotificationData>): List<NotificationData> =
        notifications.filter { it.notification != null }.sortedByDescending { it.timestamp }
}
