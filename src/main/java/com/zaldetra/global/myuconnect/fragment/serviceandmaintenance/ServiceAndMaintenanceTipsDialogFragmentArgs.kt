/*
 * Carries an array of MaintenanceAncillaryResponse as navigation arguments and moves it into and
 * out of a Bundle or a SavedStateHandle. The two writers store the array under "ancillaries". The
 * two companion readers look up a key from StringDecryptor.decrypt, cast every element back to
 * MaintenanceAncillaryResponse and build a new instance. A missing key or a null value makes
 * either reader throw IllegalArgumentException, so the array is required.
 */
package com.zaldetra.global.myuconnect.fragment.serviceandmaintenance

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.servicescheduler.MaintenanceAncillaryResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Because the property is an Array, the generated equals and hashCode compare array references,
 * not array contents.
 */
data class ServiceAndMaintenanceTipsDialogFragmentArgs(
    val ancillaries: Array<MaintenanceAncillaryResponse>
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("ancillaries", this.ancillaries)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["ancillaries"] = this.ancillaries
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle:Bundle): ServiceAndMaintenanceTipsDialogFragmentArgs {
            // The class loader is set before any read so that the Bundle can rebuild
            // MaintenanceAncillaryResponse objects when it unparcels them.
            bundle.classLoader = ServiceAndMaintenanceTipsDialogFragmentArgs::class.java.classLoader
            val __ancillaries  :Array<MaintenanceAncillaryResponse>?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))){
                val ancillaries = bundle.getParcelableArray(StringDecryptor.decrypt("", ""));if (ancillaries != null){
                    // map plus toTypedArray copies the elements into a new typed array: two
                    // Parcelables give an array of size two. Any element of another type throws
                    // ClassCastException.
                    __ancillaries = ancillaries.map {
                        it as MaintenanceAncillaryResponse
                    }.toTypedArray()
                }
                else{
                    __ancillaries  = throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                } }
            else{
                // An absent key fails in the same way as a null value.
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return ServiceAndMaintenanceTipsDialogFragmentArgs(__ancillaries  )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle:SavedStateHandle): ServiceAndMaintenanceTipsDialogFragmentArgs {
            val __ancillaries  :Array<MaintenanceAncillaryResponse>?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))){
                // The handle yields Array<Parcelable>, so each element is cast just as in
                // fromBundle.
                val ancillaries = savedStateHandle.get<Array<Parcelable>>(StringDecryptor.decrypt("", ""));if (ancillaries != null){
                    __ancillaries = ancillaries.map {
                        it as MaintenanceAncillaryResponse
                    }.toTypedArray()
                }
                else{
                    __ancillaries  = throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                } }
            else{
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return ServiceAndMaintenanceTipsDialogFragmentArgs(__ancillaries  )
        }
    }
}
