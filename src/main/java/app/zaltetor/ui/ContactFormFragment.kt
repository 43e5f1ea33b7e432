package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.NotificationContact

/**
 * A notification contact of a profile, once saved or picked from the profile's list: its type, name
 * and address or number; "edit" opens ContactDetailFragment on it.
 */
class ContactFormFragment : BaseFragment() {

    private var contactType: String = ""
    private var profileId: String = ""
    private var contactId: String? = null
    private var contact: NotificationContact.Get.Model? = null
    private var response: NotificationContact.Get.Response? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_contact_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shown = contact ?: response?.contacts?.firstOrNull { it.contactId == contactId }
        view.findViewById<TextView>(R.id.contact_form_type).text = TextHelper.localize(contactType)
        view.findViewById<TextView>(R.id.contact_form_name).text = shown?.name
        view.findViewById<TextView>(R.id.contact_form_value).text = shown?.contact
        view.findViewById<View>(R.id.contact_form_edit).setOnClickListener {
            baseActivity.addFragmentWithAnimation(ContactDetailFragment.newInstance(profileId, shown, response))
        }
        view.findViewById<View>(R.id.contact_form_done).setOnClickListener { baseActivity.onBackPressed() }
    }

    companion object {
        fun newInstance(
            contactType: String,
            profileId: String,
            contactId: String?,
            contact: NotificationContact.Get.Model?,
            response: NotificationContact.Get.Response?
        ) = ContactFormFragment().apply {
            this.contactType = contactType
            this.profileId = profileId
            this.contactId = contactId
            this.contact = contact
            this.response = response
        }
    }
}
