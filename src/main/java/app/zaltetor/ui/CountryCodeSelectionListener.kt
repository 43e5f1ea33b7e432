/*
 * Writes the spinner-selected country code into the country code field, formatted from its name
 * and dial code.
 */
package app.zaltetor.ui

import android.view.View
import android.widget.AdapterView
import com.zaldetra.global.myuconnect.databinding.NotificationProfilesCreateFragmentBinding

class CountryCodeSelectionListener(
    private val fragment: ContactDetailFragment,
    private val binding: NotificationProfilesCreateFragmentBinding
): AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val codes = fragment.viewModel.countryCodes
        // The first spinner entry is skipped when mapping to the code list
        val sp = if (position!=0) position-1 else position
        // Positions past the end fall back to the last code; an empty list makes last() throw.
        val code = if (sp< codes.size) codes[sp] else codes.last()

        binding.countryCodeLocalizedEditText.setText(
            fragment.viewModel.dialFormat.format(code.name, code.dial_code!!))
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
