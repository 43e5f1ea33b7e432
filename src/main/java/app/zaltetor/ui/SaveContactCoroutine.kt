/*
 * Saves a contact from the detail form through the activity's contact API, then reacts to the
 * result on the fragment. The name and locale are read from the form when the object is built, not
 * when run is called, so construct it just before running. run calls updateContact when isNew is
 * true and createContact otherwise, passing the session's user and session ids. Each result
 * handler hides the progress indicator first, and errors show a localized banner before navigating
 * back.
 */
package app.zaltetor.ui

import app.map.cluster.DialogUtils
import app.animation.TransitionPresets
import app.util.TextHelper
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.NotificationContact
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Locale

class SaveContactCoroutine (private val fragment: ContactDetailFragment, private val isNew: Boolean) {
    /**
     * Null when the contact response forbids name capture; a missing response or config still
     * takes the typed name.
     */
    val name = if (fragment.contactResponse?.config?.nameCaptureAllowed == false) null else fragment.binding.profileNameText.text.toString()
    /**
     * Null only when locale updates are explicitly disallowed; otherwise the selected spinner
     * Locale is required, and a missing spinner or selection throws at the !! operator.
     */
    val locale = when (fragment.contactConfig?.localeUpdateAllowed == false) {
        true -> null
        false -> (fragment.binding.spinnerLanguage?.selectedItem as Locale?)!!.toLanguageTag().replace(
            StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
    }

    fun run() {
        if (isNew) {
            fragment.activityBinding().updateContact(fragment.sessionHandler().userId(), fragment.sessionId,
                fragment.contactModel?.contactId ?: StringDecryptor.decrypt("", ""),
                NotificationContact.Put.Request(name, locale, fragment.buildContactAddress(), fragment.contactType),
                { r -> onUpdateSuccess(fragment, r) },
                { e -> onUpdateError(fragment, e) } )
        } else {
            fragment.activityBinding().createContact(fragment.sessionHandler().userId(), fragment.sessionId,
                NotificationContact.Post.Request(fragment.buildContactAddress(), fragment.contactType, name, locale),
                { r -> onCreateSuccess(fragment, r) },
                { e -> onCreateError(fragment, e) } )
        }
    }

    companion object {

        private fun onUpdateSuccess(fragment: ContactDetailFragment,
                                    r: NotificationContact.Put.Response) {
            // Navigating back twice leaves both this screen and the one before it.
            fragment.hideProgress()
            fragment.navigateBack()
            fragment.navigateBack()
        }

        private fun onUpdateError(fragment: ContactDetailFragment,
                                  e: VolleyError) {
            fragment.hideProgress()
            DialogUtils.showBanner(fragment.baseActivity.supportFragmentManager, BannerType.ERROR,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", "")))
            fragment.navigateBack()
            fragment.navigateBack()
        }

        private fun onCreateSuccess(fragment: ContactDetailFragment,
                                    r: NotificationContact.Post.Response) {
            fragment.hideProgress()
            // A new contact continues to ContactFormFragment with the returned contactId, keeping
            // the current contact response.
            fragment.baseActivity.addFragmentWithAnimation(
                ContactFormFragment.newInstance(fragment.contactType, fragment.sessionId, r.contactId,
                    null, fragment.contactResponse),
                customAnimations = TransitionPresets.slideIos)
        }

        private fun onCreateError(fragment: ContactDetailFragment,
                                  e: VolleyError) {
            fragment.hideProgress()
            DialogUtils.showBanner(fragment.baseActivity.supportFragmentManager, BannerType.ERROR,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", "")))
            // Unlike the update error, only one screen is popped after a failed create.
            fragment.navigateBack()
        }

    }

}
