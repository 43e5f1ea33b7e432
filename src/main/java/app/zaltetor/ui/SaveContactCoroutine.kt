package app.zaltetor.ui

import app.map.cluster.DialogUtils
import app.map.cluster.directions.ContactFormFragmentDirections
import app.util.TextHelper
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.NotificationContact
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Locale

class SaveContactCoroutine (private val fragment: ContactDetailFragment, private val isNew: Boolean) {
    val name = if (fragment.contactResponse?.config?.nameCaptureAllowed == false) null else fragment.binding.profileNameText.text.toString()
    val locale = when (fragment.contactConfig?.localeUpdateAllowed == false) {
        true -> null
        false -> (fragment.binding.spinnerLanguage?.selectedItem as Locale?)!!.toLanguageTag().replace(
            StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
    }

    fun run() {
        if (isNew) {
            fragment.notificationApi().updateContact(fragment.userSession().userId(), fragment.sessionId,
                fragment.contactModel?.contactId ?: StringDecryptor.decrypt("", ""),
                NotificationContact.Put.Request(name, locale, fragment.contactAddress, fragment.contactTypeOf),
                { r -> onUpdateSuccess(fragment, r) },
                { e -> onUpdateError(fragment, e) } )
        } else {
            fragment.notificationApi().createContact(fragment.userSession().userId(), fragment.sessionId,
                NotificationContact.Post.Request(fragment.contactAddress, fragment.contactTypeOf, name, locale),
                { r -> onCreateSuccess(fragment, r) },
                { e -> onCreateError(fragment, e) } )
        }
    }

    companion object {

        private fun onUpdateSuccess(fragment: ContactDetailFragment,
                                    r: NotificationContact.Put.Response) {
            fragment.hideProgress()
            fragment.goBack()
            fragment.goBack()
        }

        private fun onUpdateError(fragment: ContactDetailFragment,
                                  e: VolleyError) {
            fragment.hideProgress()
            DialogUtils.showBanner(fragment.baseActivity.supportFragmentManager, BannerType.ERROR,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", "")))
            fragment.goBack()
            fragment.goBack()
        }

        private fun onCreateSuccess(fragment: ContactDetailFragment,
                                    r: NotificationContact.Post.Response) {
            fragment.hideProgress()
            fragment.baseActivity.addFragmentWithAnimation(
                ContactFormFragment.newInstance(fragment.contactTypeOf, fragment.sessionId, r.contactId,
                    null, fragment.contactResponse),
                navObject = ContactFormFragmentDirections.Companion.getSchedules_h_to_action())
        }

        private fun onCreateError(fragment: ContactDetailFragment,
                                  e: VolleyError) {
            fragment.hideProgress()
            DialogUtils.showBanner(fragment.baseActivity.supportFragmentManager, BannerType.ERROR,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", "")))
            fragment.goBack()
        }

    }

}
