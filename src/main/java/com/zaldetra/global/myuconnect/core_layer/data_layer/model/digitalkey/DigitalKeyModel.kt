package com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey

/** The digital keys of a vehicle: the owner's key and the keys shared with others. */
class DigitalKeyModel {

    enum class DigitalKeyObjectStatus {
        ACTIVE,
        SUSPENDED,
        DELETING,
        DELETED
    }

    data class DigitalKeyObject(
        val keyId: String? = null,
        val friendlyName: String? = null,
        val digitalKeyObjectStatus: DigitalKeyObjectStatus = DigitalKeyObjectStatus.ACTIVE
    )

    data class DigitalKeyObjectList(
        val ownerKey: DigitalKeyObject? = null,
        val sharedKeys: List<DigitalKeyObject>? = null
    ) {
        /** The owner's key, then the shared keys. */
        fun flatMap(): List<DigitalKeyObject> = listOfNotNull(ownerKey) + (sharedKeys ?: emptyList())
    }

    /** How many keys are in each state. */
    data class DigitalKeyListAvailabilityCount(
        var activeKeyCount: Int = 0,
        var suspendedKeyCount: Int = 0,
        var deletingKeyCount: Int = 0,
        var deletedKeyCount: Int = 0
    )
}
