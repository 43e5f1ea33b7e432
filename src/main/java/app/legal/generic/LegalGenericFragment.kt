package app.legal.generic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import app.util.ViewUtils
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R

/**
 * A legal contact card: its title and subtitle (the contact's e-mail address and phone number), the
 * region and country labels and, when the card has any, the languages to pick from. A tap on the
 * e-mail address runs [mailClickListener].
 */
abstract class LegalGenericFragment : BaseFragment() {

    abstract val emailAddress: String?
    abstract val phoneNumber: String?
    abstract val regionCode: String
    abstract val countryCode: String
    abstract val languageCodes: List<String>?
    abstract val mailClickListener: View.OnClickListener?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_legal_generic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.legal_generic_title).apply {
            text = emailAddress
            setOnClickListener(mailClickListener)
        }
        view.findViewById<TextView>(R.id.legal_generic_subtitle).text = phoneNumber
        view.findViewById<TextView>(R.id.legal_generic_region).text = regionCode
        view.findViewById<TextView>(R.id.legal_generic_country).text = countryCode
        val spinner = view.findViewById<Spinner>(R.id.legal_generic_languages)
        val languages = languageCodes.orEmpty()
        ViewUtils.setVisible(spinner, languages.isNotEmpty())
        spinner.adapter = ArrayAdapter(view.context, android.R.layout.simple_spinner_dropdown_item, languages)
    }
}
