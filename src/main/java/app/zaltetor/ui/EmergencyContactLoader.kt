/*
 * Loads the user's saved preferences for the current vehicle and fills the emergency contact
 * section from them. load sends the session user id and the shared VIN to the pending-actions
 * repository with success and error callbacks; if that repository is null nothing is requested. On
 * success the first contact, when present, has its phone parsed and is shown; an empty or missing
 * list, or an error, shows the emergency contact UI instead.
 */
package app.zaltetor.ui

import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.model.EmergencyContactResponse
import com.zaldetra.global.myuconnect.model.GetPreferencesResponse

class EmergencyContactLoader(
    private val fragment: VehicleDetailFragment,
) {
    fun load() {
        FcaApplication.pendingActionsRepository()?.getPreferences(
            fragment.sessionHandler().userId(),
            VehicleDetailFragment.vin,
            { response -> onPreferencesLoaded(fragment, response) },
            { error -> onPreferencesError(fragment, error) },
        )
    }

    companion object {
        private fun onPreferencesLoaded(fragment: VehicleDetailFragment, response: GetPreferencesResponse) {
            // The contact view is hidden on every success before deciding what to show.
            fragment.hideEmergencyContactView()
            val contacts = response.emergencyContacts?.toTypedArray()
            if (contacts.isNullOrEmpty()) {
                fragment.showEmergencyContactUi()
            } else {
                // The response is stored on the view model only when at least one contact exists.
                fragment.vehicleDetailViewModel.preferencesResponse = response
                // Only the first contact is used; any later ones are ignored.
                val contact = contacts[0] as EmergencyContactResponse
                val phoneNumber = fragment.vehicleDetailViewModel.parsePhoneNumber(contact.phone)
                // If the phone cannot be parsed nothing else is shown, so the contact view stays
                // hidden.
                if (phoneNumber != null) {
                    // The country index is found from the parsed dial code and handed to the
                    // activity with the number.
                    val index = fragment.vehicleDetailViewModel.findCountryIndexByDial(phoneNumber.countryCode)
                    // The cast throws if the fragment is hosted by any activity other than
                    // AccountProfileActivity.
                    val activity = fragment.requireActivity() as AccountProfileActivity
                    activity.getPhoneCountry(phoneNumber, index)
                    fragment.setEmergencyContact(contact.name, phoneNumber)
                }
            }
        }

        /**
         * The error is not inspected; any failure falls back to the same UI as an empty contact
         * list.
         */
        private fun onPreferencesError(fragment: VehicleDetailFragment, error: VolleyError?) {
            fragment.showEmergencyContactUi()
        }
    }
}
