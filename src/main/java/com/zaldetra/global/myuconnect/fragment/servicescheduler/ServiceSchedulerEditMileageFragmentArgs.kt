/*
 * Holds the navigation arguments for the mileage-editing screen: three optional strings (mileage,
 * phone number, license plate) and an integer slot id that defaults to 0. toBundle and
 * toSavedStateHandle write all four values under literal keys. fromBundle and fromSavedStateHandle
 * read each value back under a key returned by StringDecryptor.decrypt, and use null or 0 when a
 * key is absent. The two readers differ only for the slot id: the SavedStateHandle reader rejects
 * a present but null slot id, while the Bundle reader never sees null for it.
 */
package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Every property has a default, so a caller may build the args with no values and get three nulls
 * and a slot id of 0.
 */
data class ServiceSchedulerEditMileageFragmentArgs(
    val mileage: String? = null,
    val phoneNumber: String? = null,
    val licensePlate: String? = null,
    val slotId: Int = 0
) : NavArgs {
    /**
     * A null string property is still written as an entry, so the Bundle contains the key with a
     * null value rather than lacking the key.
     */
    fun toBundle() = bundleOf(
        "mileage" to this.mileage,
        "phoneNumber" to this.phoneNumber,
        "licensePlate" to this.licensePlate,
        "slotId" to this.slotId
    )

    /**
     * Sets each of the four entries on a new handle; null strings are stored as null values under
     * their keys.
     */
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        it["mileage"] = this.mileage
        it["phoneNumber"] = this.phoneNumber
        it["licensePlate"] = this.licensePlate
        it["slotId"] = this.slotId
    }

    companion object {
        /**
         * Lets Java callers invoke this as a static method on the class.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceSchedulerEditMileageFragmentArgs {
            // Sets the class loader before any read so the Bundle unparcels its contents with this
            // class's loader.
            bundle.classLoader = ServiceSchedulerEditMileageFragmentArgs::class.java.classLoader
            val __mileage: String?
            if (bundle.containsKey(
                    StringDecryptor.decrypt(
                        "381FD2EBB9F9008C39B8BCE8C75C7BC501E4347B3827B466E6BD80AB7491C5FA",
                        "078b32cc144b4f965aa8e82e2b78c9b74858706ea2ef4662c0fcc3d90736e0ce"
                    )
                )
            ) {
                // The key is present, but the stored value can still be null, and then the field
                // stays null.
                __mileage = bundle.getString(
                    StringDecryptor.decrypt(
                        "381FD2EBB9F9008C39B8BCE8C75C7BC501E4347B3827B466E6BD80AB7491C5FA",
                        "078b32cc144b4f965aa8e82e2b78c9b74858706ea2ef4662c0fcc3d90736e0ce"
                    )
                )
            } else {
                __mileage = null
            }
            val __phoneNumber: String?
            if (bundle.containsKey(
                    StringDecryptor.decrypt(
                        "95BC510050A3964101309FED63622ECAA52A48FE4F85561AE04962EF4C364CF2A4E1C88231843BAC",
                        "f1edb21007514f119bb535d422e8e94daa7266fe68b8b3752951f7150644f7d6"
                    )
                )
            ) {
                __phoneNumber = bundle.getString(
                    StringDecryptor.decrypt(
                        "95BC510050A3964101309FED63622ECAA52A48FE4F85561AE04962EF4C364CF2A4E1C88231843BAC",
                        "f1edb21007514f119bb535d422e8e94daa7266fe68b8b3752951f7150644f7d6"
                    )
                )
            } else {
                __phoneNumber = null
            }
            val __licensePlate: String?
            if (bundle.containsKey(
                    StringDecryptor.decrypt(
                        "97C7963CB98FA1EA61BB79E95B440712D6035B54854F6B1FE3FF7727",
                        "4084399e14b22bb6556391ae894e7d5b4efa09f8b40b269b4814310ee4e68ddb"
                    )
                )
            ) {
                __licensePlate = bundle.getString(
                    StringDecryptor.decrypt(
                        "97C7963CB98FA1EA61BB79E95B440712D6035B54854F6B1FE3FF7727",
                        "4084399e14b22bb6556391ae894e7d5b4efa09f8b40b269b4814310ee4e68ddb"
                    )
                )
            } else {
                __licensePlate = null
            }
            // Unlike the string fields, the slot id is a non-null Int and falls back to 0 rather
            // than null.
            val __slotId: Int
            if (bundle.containsKey(
                    StringDecryptor.decrypt(
                        "0EB2CD55622F89548DC6B36091F9272BB1677D7BFD91C57E0F6B2861",
                        "5a2d46a7d6a1d8dbe3fe69711d3d59a4"
                    )
                )
            ) {
                // Bundle.getInt returns 0 if the stored value is not an Int, so a key of the wrong
                // type also yields 0.
                __slotId = bundle.getInt(
                    StringDecryptor.decrypt(
                        "0EB2CD55622F89548DC6B36091F9272BB1677D7BFD91C57E0F6B2861",
                        "5a2d46a7d6a1d8dbe3fe69711d3d59a4"
                    )
                )
            } else {
                __slotId = 0
            }
            return ServiceSchedulerEditMileageFragmentArgs(__mileage, __phoneNumber, __licensePlate, __slotId)
        }

        /**
         * Reads from a SavedStateHandle in the same way as fromBundle, but checks the slot id for
         * null before returning.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ServiceSchedulerEditMileageFragmentArgs {
            val __mileage: String?
            if (savedStateHandle.contains(
                    StringDecryptor.decrypt(
                        "381FD2EBB9F9008C39B8BCE8C75C7BC501E4347B3827B466E6BD80AB7491C5FA",
                        "078b32cc144b4f965aa8e82e2b78c9b74858706ea2ef4662c0fcc3d90736e0ce"
                    )
                )
            ) {
                __mileage = savedStateHandle[StringDecryptor.decrypt(
                    "381FD2EBB9F9008C39B8BCE8C75C7BC501E4347B3827B466E6BD80AB7491C5FA",
                    "078b32cc144b4f965aa8e82e2b78c9b74858706ea2ef4662c0fcc3d90736e0ce"
                )]
            } else {
                __mileage = null
            }
            val __phoneNumber: String?
            if (savedStateHandle.contains(
                    StringDecryptor.decrypt(
                        "95BC510050A3964101309FED63622ECAA52A48FE4F85561AE04962EF4C364CF2A4E1C88231843BAC",
                        "f1edb21007514f119bb535d422e8e94daa7266fe68b8b3752951f7150644f7d6"
                    )
                )
            ) {
                __phoneNumber = savedStateHandle[StringDecryptor.decrypt(
                    "95BC510050A3964101309FED63622ECAA52A48FE4F85561AE04962EF4C364CF2A4E1C88231843BAC",
                    "f1edb21007514f119bb535d422e8e94daa7266fe68b8b3752951f7150644f7d6"
                )]
            } else {
                __phoneNumber = null
            }
            val __licensePlate: String?
            if (savedStateHandle.contains(
                    StringDecryptor.decrypt(
                        "97C7963CB98FA1EA61BB79E95B440712D6035B54854F6B1FE3FF7727",
                        "4084399e14b22bb6556391ae894e7d5b4efa09f8b40b269b4814310ee4e68ddb"
                    )
                )
            ) {
                __licensePlate = savedStateHandle[StringDecryptor.decrypt(
                    "97C7963CB98FA1EA61BB79E95B440712D6035B54854F6B1FE3FF7727",
                    "4084399e14b22bb6556391ae894e7d5b4efa09f8b40b269b4814310ee4e68ddb"
                )]
            } else {
                __licensePlate = null
            }
            // Declared nullable because the handle's typed get returns a nullable result, even
            // though the finished args need a non-null Int.
            val __slotId: Int?
            if (savedStateHandle.contains(
                    StringDecryptor.decrypt(
                        "0EB2CD55622F89548DC6B36091F9272BB1677D7BFD91C57E0F6B2861",
                        "5a2d46a7d6a1d8dbe3fe69711d3d59a4"
                    )
                )
            ) {
                __slotId = savedStateHandle[StringDecryptor.decrypt(
                    "0EB2CD55622F89548DC6B36091F9272BB1677D7BFD91C57E0F6B2861",
                    "5a2d46a7d6a1d8dbe3fe69711d3d59a4"
                )]
                // A key that is present but maps to null fails here with IllegalArgumentException,
                // while the string fields simply accept null.
                if (__slotId == null) {
                    throw IllegalArgumentException(
                        StringDecryptor.decrypt(
                            "0ACDC7A3C2E9421FE67D4F46DB4FC7CC84D6A0C7BC2D031B86714AAB15312ED79E9C68DCBDAB117CB528FB61DCE0EC40CFECE6",
                            "8b6da5eca539984d46d331e3fdbc009c"
                        )
                    )
                }
            } else {
                // An absent key gives the same default as the constructor, so a handle with none
                // of the keys yields (null, null, null, 0).
                __slotId = 0
            }
            // The slot id can be passed as a non-null Int here because the only null path above
            // throws before reaching this line.
            return ServiceSchedulerEditMileageFragmentArgs(__mileage, __phoneNumber, __licensePlate, __slotId)
        }
    }
}
