package com.zaldetra.global.myuconnect.model.securedeliveryservice

/**
 * A partner on the secure delivery screen: an authorized third party, or an app the vehicle's
 * owner consented to ([isVehicleConsent], identified by [partnerId]); with its check box state.
 */
data class SecureDeliveryListItem(
    @JvmField val partnerName: String,
    @JvmField val authorizationDate: Long?,
    @JvmField val isVehicleConsent: Boolean = false,
    @JvmField val partnerId: String? = null,
    @JvmField var checkboxEnabled: Boolean = false,
    @JvmField var isCheckBoxChecked: Boolean = false
) {
    fun getPartnerName() = partnerName

    fun getPartnerId() = partnerId

    fun isCheckBoxChecked() = isCheckBoxChecked

    fun setCheckBoxChecked(checked: Boolean) {
        isCheckBoxChecked = checked
    }

    fun setCheckboxEnabled(enabled: Boolean) {
        checkboxEnabled = enabled
    }
}
