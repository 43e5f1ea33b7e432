package app.zaltetor.ui

import com.android.volley.Response
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.model.EmergencyContactResponse
import com.zaldetra.global.myuconnect.model.GetPreferencesResponse

class EmergencyContactLoader(
    private val fragment: VehicleDetailFragment,
) {
    fun load() {
        fragment.coroutineJob().fetchPreferences(
            fragment.vehicleInfo.vin,
            VehicleDetailFragment.getPreferenceKey(),
            object : Response.Listener<GetPreferencesResponse> {
                override fun onResponse(response: GetPreferencesResponse?) = onPreferencesLoaded(fragment, response!!)
            },
            object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError?) = onPreferencesError(fragment, error)
            },
        )
    }

    companion object {
        private fun onPreferencesLoaded(fragment: VehicleDetailFragment, response: GetPreferencesResponse) {
            fragment.hideEmergencyContactLoading()
            val contacts = response.emergencyContacts?.toTypedArray()
            if (contacts.isNullOrEmpty()) {
                fragment.showEmergencyContactUiOf()
            } else {
                fragment.viewModel.preferences = response
                val contact = contacts[0] as EmergencyContactResponse
                val phoneNumber = fragment.viewModel.parsePhoneNumber(contact.phone)
                if (phoneNumber != null) {
                    val index = fragment.viewModel.getPhoneCountryIndex(phoneNumber.countryCode)
                    val activity = fragment.getAccountActivityOf()
                    activity.getPhoneCountry(phoneNumber, index)
                    fragment.setEmergencyContactOf(contact.name, phoneNumber)
                }
            }
        }

        private fun onPreferencesError(fragment: VehicleDetailFragment, error: VolleyError?) {
            fragment.showEmergencyContactUiOf()
        }
    }
}
