/*
 * Saves the spinner-selected language tag on the contact model, shows its capitalized display
 * name, then revalidates input.
 */
package app.zaltetor.ui

import android.view.View
import android.widget.AdapterView
import com.zaldetra.global.myuconnect.databinding.NotificationProfilesCreateFragmentBinding
import org.apache.commons.text.WordUtils
import java.util.Locale

class LanguageSelectionListener(private val languages: List<Locale>,
                                private val fragment: ContactDetailFragment,
                                private val binding: NotificationProfilesCreateFragmentBinding): AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Clamps to the last index: with 5 languages, position 7 gives index 4; an empty list
        // makes the lookup throw.
        val index: Int = if(position>=languages.size) languages.size-1 else position
        // With no contact model the tag is dropped, yet the field still updates.
        fragment.contactModel?.locale = languages[index].toLanguageTag()
        binding.languageLocalizedEditText.setText(
            WordUtils.capitalize(languages[index].displayName))
        fragment.validateInput()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
