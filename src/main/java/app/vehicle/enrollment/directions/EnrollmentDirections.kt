/*
 * Builds the navigation requests for the enrollment screens. Each companion function wraps its
 * arguments in a data class that implements NavDirections. Each class reports a fixed action id
 * from R.id, and it builds a new Bundle from its fields each time arguments is read. Vehicle
 * details go into the Bundle as Parcelable when VehicleDetailsFromVinResponse implements
 * Parcelable, else as Serializable, and otherwise an exception is thrown. Every Bundle key comes
 * from a StringDecryptor.decrypt call, so the screen that receives the Bundle must read each value
 * under the same key with the matching getter.
 */
package app.vehicle.enrollment.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * Has no state of its own; callers reach the factories through the companion, for example
 * EnrollmentDirections.openAuthorizeVin(details).
 */
class EnrollmentDirections {
    /**
     * Each factory returns NavDirections rather than the concrete class, which is how the private
     * classes below can be handed out.
     */
    companion object EnrollmentActions {
        /**
         * Open the vehicle added successfully screen
         */
        fun openVehicleAddedSuccessfully(response: VehicleDetailsFromVinResponse,
                                         isFromTax: Boolean = false): NavDirections =
            VehicleAddedSuccessfullyDirections(response, isFromTax)

        /**
         * Open the authorize VIN screen for the given vehicle
         */
        fun openAuthorizeVin(response: VehicleDetailsFromVinResponse): NavDirections =
            AuthorizeVinDirections(response)

        /**
         * Arguments are passed by position, so this order has to stay in step with the constructor
         * of EnrollmentLegalAgreementDirections; -1 is the flow id used when none is given.
         */
        fun openEnrollmentLegalAgreement(enrollmentFlowId: Int = -1,
                                         isSmsFlow: Boolean = false,
                                         regToken: String? = StringDecryptor.decrypt("", ""),
                                         isSocial: Boolean = false): NavDirections =
            EnrollmentLegalAgreementDirections(
                enrollmentFlowId,
                isSmsFlow,
                regToken,
                isSocial)

        /**
         * Named arguments map the parameter isEnrollmentQrcodeFlow onto the differently cased
         * property isEnrollmentQRCodeFlow.
         */
        fun createScanVinDirections(
            isQrcodeAuthFlow: Boolean = false,
            cpaQrcodeRememberMe: Boolean = false,
            isEnrollmentQrcodeFlow: Boolean = false,
            isTopolino: Boolean = false,
        ): NavDirections = OpenScanVinDirections(
                isQrcodeAuthFlow = isQrcodeAuthFlow,
                cpaQrcodeRememberMe = cpaQrcodeRememberMe,
                isEnrollmentQRCodeFlow = isEnrollmentQrcodeFlow,
                isTopolino = isTopolino
            )

        /**
         * OpenAddTaxIdEntryPointDirections is private, so this function is the only way to build
         * it from outside EnrollmentDirections.
         */
        fun createAddTaxIdEntryPoint(vehicleDetails: VehicleDetailsFromVinResponse): NavDirections =
            OpenAddTaxIdEntryPointDirections(vehicleDetails = vehicleDetails)

        /**
         * ShowActivationDeniedDirections is private as well, so callers get it only through this
         * function.
         */
        fun createActivationDenied(vehicleDetails: VehicleDetailsFromVinResponse): NavDirections =
            ShowActivationDeniedDirections(vehicleDetails = vehicleDetails)
    }

    /**
     * Display the vehicle added successfully screen
     */
    data class VehicleAddedSuccessfullyDirections(
        val vehicleDetails: VehicleDetailsFromVinResponse,
        val isFromTax: Boolean = false
    ) : NavDirections {
        /**
         * Builds a new Bundle on every read, so changes a caller makes to one returned Bundle do
         * not show up in the next read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    // The test is made on the declared class, not on the instance, so the same
                    // branch is taken on every call; Parcelable is checked first, so a type that
                    // implements both interfaces is stored as Parcelable.
                    Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) -> {
                        result.putParcelable(StringDecryptor.decrypt("", ""), vehicleDetails as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) -> {
                        // Only reached when the class is not Parcelable; the receiving screen then
                        // has to read the value with getSerializable under the same key.
                        result.putSerializable(StringDecryptor.decrypt("", ""), vehicleDetails as Serializable)
                    }
                    else -> throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", ""))
                }
                // The flag is stored even when it is false, so the receiving screen always finds a
                // value under this key.
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isFromTax)
                return result
            }



        /**
         * The id of the navigation action that the controller looks up when these directions are
         * passed to it.
         */
        override val actionId: Int
            get() = R.id.openVehicleAddedSuccessfullyFragment
    }

    /**
     * Display the authorize VIN screen for a vehicle
     */
    data class AuthorizeVinDirections(
        val vehicleDetails: VehicleDetailsFromVinResponse
    ) : NavDirections {
        /**
         * Stores the vehicle details under one key with the same Parcelable-then-Serializable
         * choice as above, with no other values.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) -> {
                        result.putParcelable(StringDecryptor.decrypt("", ""), vehicleDetails as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) -> {
                        result.putSerializable(StringDecryptor.decrypt("", ""), vehicleDetails as Serializable)
                    }
                    else -> throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", ""))
                }
                return result
            }

        /**
         * The id of the navigation action that opens the authorize VIN screen.
         */
        override val actionId: Int
            get() = R.id.openAuthorizeVin
    }

    /**
     * Display the legal agreements screen during enrollment
     */
    data class EnrollmentLegalAgreementDirections(
        val enrollmentFlowId: Int = -1,
        val isSmsFlow: Boolean = false,
        val regToken: String? = StringDecryptor.decrypt("", ""),
        val isSocial: Boolean = false
    ) : NavDirections {
        /**
         * Stores all four fields on every read. putString accepts a null regToken, so a null token
         * is stored under its key rather than left out.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt(StringDecryptor.decrypt("", ""), this.enrollmentFlowId)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isSmsFlow)
                result.putString(StringDecryptor.decrypt("", ""), this.regToken)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isSocial)
                return result
            }

        /**
         * The id of the navigation action that opens the legal agreement screen.
         */
        override val actionId: Int
            get() = R.id.openEnrollmentLegalAgreementFragment
    }

    /**
     * Carries the same four flags as ScanVinOptionsDirections in VinScanDirections and uses the
     * same action id. Outside code can only build it through createScanVinDirections.
     */
    private data class OpenScanVinDirections(
        val isQrcodeAuthFlow: Boolean = false,
        val cpaQrcodeRememberMe: Boolean = false,
        val isEnrollmentQRCodeFlow: Boolean = false,
        val isTopolino: Boolean = false
    ) : NavDirections {
        /**
         * Held as a stored value that is set once per instance rather than as a getter; the id it
         * reports is the same either way.
         */
        override val actionId = R.id.openScanVinFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Each flag is stored under its own key in a fixed order; a flag left at its
                // default is still stored as false.
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isQrcodeAuthFlow)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.cpaQrcodeRememberMe)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isEnrollmentQRCodeFlow)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isTopolino)
                return result
            }
    }

    private data class OpenAddTaxIdEntryPointDirections(
        val vehicleDetails: VehicleDetailsFromVinResponse,
    ) : NavDirections {
        /**
         * The id of the navigation action that opens the add tax id entry point screen.
         */
        override val actionId = R.id.openAddTaxIdEntryPointFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The details go in as Parcelable if possible, otherwise as Serializable.
                if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), vehicleDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    result.putSerializable(StringDecryptor.decrypt("", ""), vehicleDetails as Serializable)
                } else {
                    // The message is the class name joined with a decrypted suffix. It is thrown
                    // only when the details type implements neither Parcelable nor Serializable.
                    throw UnsupportedOperationException(
                        VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", "")
                    )
                }
                return result
            }
    }

    private data class ShowActivationDeniedDirections(
        val vehicleDetails: VehicleDetailsFromVinResponse,
    ) : NavDirections {
        /**
         * The id of the navigation action that opens the activation denied screen.
         */
        override val actionId = R.id.showActivationDeniedFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The details go in as Parcelable if possible, otherwise as Serializable.
                if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), vehicleDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    result.putSerializable(StringDecryptor.decrypt("", ""), vehicleDetails as Serializable)
                } else {
                    // Same failure path as the tax id directions: thrown only when the details
                    // type implements neither interface.
                    throw UnsupportedOperationException(
                        VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", "")
                    )
                }
                return result
            }
    }
}
