/*
 * Decides whether another notification contact may be added by checking configured limits against
 * the active contacts, and formats names and labels for display. canAddContact needs a fixed entry
 * in operationsAllowed, room under totalLimit, and room for at least one channel through
 * canAddEmail or canAddSms. Those two count the active contacts of one type against a per-type
 * limit, falling back to totalLimit. SMS is also gated by fallbackAllowed, which is fixed from the
 * constructor flags.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import app.account.api.VehicleRepository
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.NotificationContact
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * smsEnabled and emailEnabled are plain parameters, used only to compute fallbackAllowed and not
 * kept afterwards.
 */
class ContactLimitViewModel(vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository(),
                 smsEnabled: String = StringDecryptor.decrypt("", ""),
                 emailEnabled: String = StringDecryptor.decrypt("", ""),
                 remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
) : BaseViewModel(vehicleRepository, remoteConfig = remoteConfig) {
    var pending = false
    val vehicleDetails: LiveData<List<VehicleDetails>> = vehicleRepository.getAllVehicleDetails()

    val contactTypeSms = StringDecryptor.decrypt("", "")
    val contactTypeEmail = StringDecryptor.decrypt("", "")

    val contactTypeOther = StringDecryptor.decrypt("", "")
    val contactTypeCall = StringDecryptor.decrypt("", "")
    /**
     * Computed once at construction from string comparisons, so it does not follow later changes
     * in configuration.
     */
    val fallbackAllowed = (smsEnabled == StringDecryptor.decrypt("", "") && emailEnabled != StringDecryptor.decrypt("", "")) || (smsEnabled == StringDecryptor.decrypt("", ""))

    fun canAddContact(contactConfig: NotificationContact.Get.ContactConfig?, activeContacts: List<NotificationContact.Get.Model>): Boolean {
        // A null config or a null totalLimit gives false. For example, totalLimit 3 with 3 active
        // contacts gives false even if a per-type limit still has room.
        return contactConfig?.operationsAllowed?.contains(StringDecryptor.decrypt("", "")) == true && contactConfig.totalLimit != null && contactConfig.totalLimit > activeContacts.size && (canAddEmail(contactConfig, activeContacts) || canAddSms(contactConfig, activeContacts))

    }

    fun canAddSms(contactConfig: NotificationContact.Get.ContactConfig?, activeContacts: List<NotificationContact.Get.Model>): Boolean {
        val activeCount = activeContacts.filter { it.contactType == StringDecryptor.decrypt("", "") }.size
        // A per-type limit wins when it is set. Example: smsLimit null, totalLimit 2 and one
        // active SMS contact gives 2 > 1, so there is room.
        val smsLimit = contactConfig?.smsLimit ?: contactConfig?.totalLimit
        // While fallbackAllowed is true, SMS is never addable, whatever the counts.
        return !fallbackAllowed && smsLimit != null && smsLimit > activeCount
    }

    fun canAddEmail(contactConfig: NotificationContact.Get.ContactConfig?, activeContacts: List<NotificationContact.Get.Model>): Boolean {
        val activeCount = activeContacts.filter { it.contactType == StringDecryptor.decrypt("", "") }.size
        // Example: emailLimit 1 with one active email contact gives 1 > 1, which is false.
        val emailLimit = contactConfig?.emailLimit ?: contactConfig?.totalLimit
        return emailLimit != null && emailLimit > activeCount
    }

    fun formatName(firstName: String?, lastName: String?): String {
        // Null or empty parts are replaced before the check below. When both replaced values match
        // fixed strings, a fixed result is returned instead of a formatted one.
        val fName = if (firstName.isNullOrEmpty()) StringDecryptor.decrypt("", "") else firstName
        val lName = if (lastName.isNullOrEmpty()) StringDecryptor.decrypt("", "") else lastName
        if (fName == StringDecryptor.decrypt("", "") && lName == StringDecryptor.decrypt("", "")) {
            return StringDecryptor.decrypt("", "")
        }

        // The format string decides the order of the two parts and the separator between them.
        return String.format(StringDecryptor.decrypt("", ""), fName, lName)
    }

    fun pickByFlag(flag: Int?, option1: String, option2: String): String {
        if (flag != null) {
            // Only flag 1 picks option1. Any other non-null value, such as 0 or 2, picks option2,
            // and null returns a fixed string instead.
            return if (flag == 1) option1 else option2
        }
        return StringDecryptor.decrypt("", "")
    }

    fun isRemoteFlagEnabled(): Boolean {
        // Reads a Firebase Remote Config boolean, which is false for a key that has no value.
        return remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
    }

    // p3
    /** The localization key of the account screen's header: the owner's account, or the profile of a driver the owner shared vehicles with. */
    fun headerTitleKey(): String = if (session.isOwner()) "ACCOUNT_PROFILE_OWNER_TITLE" else "ACCOUNT_PROFILE_DRIVER_TITLE"

    /** Only the vehicles' owner adds vehicles to the account (a driver uses the ones shared with them). */
    fun isAddVehicleEnabled(): Boolean = session.isOwner()
}
