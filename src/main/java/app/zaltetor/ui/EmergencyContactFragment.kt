package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.viewModels
import app.vehicle.viewmodel.CountryCodeViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import com.zaldetra.global.myuconnect.model.EmergencyContactResponse
import com.zaldetra.global.myuconnect.model.UpdatePreferenceInputRequest

/**
 * Entry of the vehicle's emergency contact (name, country prefix, number), opened from the vehicle's
 * details. Saving hands the contact to AccountProfileActivity (tempEmergencyContact, with whether the
 * number is blank or invalid) and goes back: the details screen sends it.
 */
class EmergencyContactFragment : BaseFragment() {

    private val countries: CountryCodeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_emergency_contact, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = view.findViewById<EditText>(R.id.emergency_contact_name)
        val phone = view.findViewById<EditText>(R.id.emergency_contact_phone)
        val prefix = view.findViewById<Spinner>(R.id.emergency_contact_country)
        prefix.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, countries.getFormattedCountries())
        view.findViewById<View>(R.id.emergency_contact_save).setOnClickListener {
            // position 0 of the list is its header, not a country
            val country = countries.countryCodes.getOrNull(prefix.selectedItemPosition - 1)
            val number = (country?.dial_code.orEmpty()) + phone.text.toString().trim()
            val activity = baseActivity as? AccountProfileActivity
            activity?.isEmergencyNumberBlank = phone.text.isNullOrBlank()
            activity?.isEmergencyNumberInvalid = !isValidNumber(PhoneNumberUtil.createInstance(requireContext()), number)
            activity?.tempEmergencyContact = UpdatePreferenceInputRequest(
                listOf(EmergencyContactResponse(name.text.toString().trim(), number)))
            baseActivity.onBackPressed()
        }
    }

    companion object {
        fun newInstance() = EmergencyContactFragment()

        /** A number with its country prefix that the phone number library accepts. */
        fun isValidNumber(util: PhoneNumberUtil, number: String): Boolean = try {
            util.isValidNumber(util.parse(number, null))
        } catch (e: NumberParseException) {
            false
        }
    }
}
