/*
 * Packs and unpacks the navigation arguments for the QR vehicle-login success screen: a required
 * VehicleDetailsFromVinResponse and an optional flag that defaults to false. toBundle and
 * toSavedStateHandle write both values, while fromBundle and fromSavedStateHandle read them back
 * using keys returned by StringDecryptor.decrypt. Both readers throw IllegalArgumentException when
 * the details are absent or null. Every method first checks at the class level whether
 * VehicleDetailsFromVinResponse implements Parcelable or Serializable, and throws
 * UnsupportedOperationException if it implements neither.
 */
package com.zaldetra.global.myuconnect.fragment.cpa.loggingVehicleQR

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * The false default for isFromScan matches the value both readers fall back to when the flag key
 * is absent.
 */
data class LogIntoVehicleUsingQRSuccessFragmentArgs(val vehicleDetails: VehicleDetailsFromVinResponse,
                                                    val isFromScan: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()

        // Parcelable is tested before Serializable, so a type implementing both is stored as a
        // Parcelable; the test is on the class, so every call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)){
            result.putParcelable("vehicleDetails", this.vehicleDetails as Parcelable)

        }


        else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)){
            result.putSerializable("vehicleDetails", this.vehicleDetails as Serializable)

        }

        else{
            // Thrown before the flag is written, so no partially filled Bundle is returned.
            throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("isFromScan", this.isFromScan)

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()

        if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)){
            // SavedStateHandle.set takes the object as is, so unlike toBundle no Parcelable cast
            // is made.
            result.set("vehicleDetails", this.vehicleDetails)

        }


        else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)){
            result.set("vehicleDetails", this.vehicleDetails as Serializable)

        }

        else{
            throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.set("isFromScan", this.isFromScan)

        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LogIntoVehicleUsingQRSuccessFragmentArgs {
            // Setting the class loader lets the Bundle rebuild the app's own vehicle-details class
            // when the value is read.
            bundle.classLoader = LogIntoVehicleUsingQRSuccessFragmentArgs::class.java.classLoader

            val vehicleDetails : VehicleDetailsFromVinResponse?
            val isFromScan : Boolean
            // A missing details key ends in the IllegalArgumentException further down rather than
            // a null result.
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))){

				 if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) || Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)){
                    vehicleDetails = bundle.get(StringDecryptor.decrypt("", "")) as VehicleDetailsFromVinResponse?
				 }
				 else{
					throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", ""))
				 }
             }
			else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            // A key that is present but holds null is rejected the same way as a missing key.
            if (vehicleDetails == null) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }


            // A missing flag gives false rather than an error; Bundle.getBoolean also returns
            // false if the stored value is not a Boolean.
            isFromScan = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                   bundle.getBoolean(StringDecryptor.decrypt("", ""))
            }
            else {
                   false
            }
            return LogIntoVehicleUsingQRSuccessFragmentArgs(vehicleDetails!!, isFromScan)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LogIntoVehicleUsingQRSuccessFragmentArgs {

            if (!savedStateHandle.contains(StringDecryptor.decrypt("", "")))
			{
				 throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
			}

			val vehicleDetails : VehicleDetailsFromVinResponse?
			if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) || Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)){
				vehicleDetails = savedStateHandle.get<VehicleDetailsFromVinResponse>(StringDecryptor.decrypt("", ""))
		 }else{
			throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", ""))
      }
			 if (vehicleDetails == null) {
				throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
			 }

            val isFromScan : Boolean?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
				// Unlike fromBundle, a flag key holding null throws here instead of becoming
				// false.
				isFromScan = savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", ""))
				if (isFromScan == null) {
					throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
				}
            } else {
				isFromScan = false
            }

			 // The non-null assertions cannot fail at this point, because each null path above has
			 // already thrown.
			 return LogIntoVehicleUsingQRSuccessFragmentArgs(vehicleDetails!!, isFromScan!!)
        }
    }
}
