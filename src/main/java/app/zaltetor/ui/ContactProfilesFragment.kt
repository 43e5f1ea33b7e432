/*
 * Shows the notification contacts of one profile, whose id comes from the arguments that create
 * writes. Each onResume turns the host activity's loading indicator on, fetches the contacts for
 * the session account and that profile, and lets the success or error callback turn the indicator
 * off. On success the contacts are filtered when the activity-shared ContactLimitViewModel allows
 * fallback, sorted with primaries first, and bound to a NotificationContactAdapter. The add button
 * and the count badge are then set from the response's primary and secondary configs. Tapping a
 * contact opens ContactFormFragment, tapping add opens ContactDetailFragment, and the toolbar's
 * back and close buttons both perform a back press.
 */
package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.TransitionPresets
import app.map.cluster.DialogUtils
import app.ui.adapter.NotificationContactAdapter
import app.util.TextHelper
import app.util.ViewUtils
import app.vehicle.viewmodel.ContactLimitViewModel
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.NotificationContact
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ContactProfilesFragment : FragmentContainer.BaseFragment(), NotificationContactAdapter.OnContactClickListener {
    private var contactsAdapter: NotificationContactAdapter? = null
    /**
     * Set in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var profileId: String
    /**
     * Scoped to the activity, so this fragment shares one instance with the activity's other
     * fragments.
     */
    private val viewModel: ContactLimitViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.notification_profiles_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the argument is missing, so the fragment must be built through create,
        // which stores the id under this same key.
        profileId = requireArguments().getString(StringDecryptor.decrypt("", ""))!!
    }

    override fun onResume() {
        super.onResume()
        (baseActivity as AccountProfileActivity).startLoading(true)
        // Runs on every resume, so returning from the form or detail screen refetches and rebuilds
        // the list; the callbacks may arrive after the fragment is detached.
        activityBinding().getNotificationContacts(sessionHandler().accountId, profileId, { handleContactsLoaded(it) }) { handleContactsError(it) }
        setupHeader()
    }

    private fun handleContactsLoaded(response: NotificationContact.Get.Response){
        // Returning here leaves the loading indicator as it is, because the fragment is no longer
        // attached.
        if(!isAdded) return
        (baseActivity as AccountProfileActivity).startLoading(false)
        val contacts = response.contacts
        if(!contacts.isNullOrEmpty()){
            val shownContacts = when {
                // Only the displayed list drops contacts of this contactType; the add checks
                // further down still use the full contacts list.
                viewModel.fallbackAllowed -> contacts.filter { it.contactType != StringDecryptor.decrypt("", "") }
                else -> contacts
            }
            // sortedBy is stable, so primaries move to the front and the other contacts keep their
            // order, e.g. [S1, P1, S2] becomes [P1, S1, S2].
            val contactList = shownContacts.sortedBy { if (it.isPrimary) 1 else 2 }
            val addButton = view?.findViewById<ConstraintLayout>(R.id.addContactLayout)
            if(addButton != null) {
                val contentDescriptions = addButton.resources.getTextArray(R.array.V_M_049)
                ViewUtils.applyTextArray(addButton, contentDescriptions)
                addButton.setOnClickListener { onAddContactClicked(response, it) }
            }
            // Defaults to true when the config or its flag is absent.
            val mob: Boolean = response.config?.nameCaptureAllowed ?: true
            contactsAdapter = NotificationContactAdapter(mob, contactList, this, response)
            val recyclerView = view?.findViewById<RecyclerView>(R.id.contactsRecyclerView)
            if(recyclerView != null){
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.adapter = contactsAdapter
            }
            val primaryConfig = response.config?.primaryContact
            val secondaryConfig = response.config?.secondaryContact
            // The split is by type over the unfiltered list, so contacts hidden above still count
            // toward canAddContact.
            val primaryContacts = contacts.filter { it.type == StringDecryptor.decrypt("", "") }
            val secondaryContacts = contacts.filter { it.type != StringDecryptor.decrypt("", "") }
            val canAddPrimary = viewModel.canAddContact(primaryConfig, primaryContacts)
            val canAddSecondary = viewModel.canAddContact(secondaryConfig, secondaryContacts)

            val addContactView = requireView().findViewById<ConstraintLayout>(R.id.addContactLayout)
            // The add button is hidden only when neither kind can take another contact.
            if (!canAddPrimary && !canAddSecondary){
                ViewUtils.hide(addContactView)
            } else ViewUtils.show(addContactView)
            //Set badge text
            val primaryCounts = when {
                // If the config allows this operation, the badge uses the config's totalLimit (0
                // when missing); otherwise it uses the number of primaries still shown.
                primaryConfig?.operationsAllowed?.contains(StringDecryptor.decrypt("", "")) == true -> {
                    primaryConfig?.totalLimit ?: 0
                }
                else -> shownContacts.count { it.isPrimary }
            }
            val secondaryCounts = when {
                secondaryConfig?.operationsAllowed?.contains(StringDecryptor.decrypt("", "")) == true -> {
                    secondaryConfig?.totalLimit ?: 0
                }
                else -> shownContacts.count { !it.isPrimary }
            }
            // Example: a primary config allowing the operation with totalLimit 2, plus one shown
            // non-primary contact, gives a limit of 3; with two shown contacts the badge is
            // localized with 2 and 3.
            val limit = primaryCounts + secondaryCounts
            val badgeTextView = view?.findViewById<LocalizedTextView>(R.id.contactsCountText)
            badgeTextView?.text = TextHelper.localize(StringDecryptor.decrypt("", ""), shownContacts.size, limit)
            // The text is set either way, but the badge is visible only when fallback is allowed.
            view?.findViewById<LocalizedTextView>(R.id.contactsCountText)?.let {
                ViewUtils.setVisible(it, viewModel.fallbackAllowed)
            }
        }else{
            // For a null or empty list, no adapter is attached and only an alert banner is shown.
            DialogUtils.showBanner(baseActivity.supportFragmentManager, BannerType.ALERT, TextHelper.localize(StringDecryptor.decrypt("", "")), TextHelper.localize(StringDecryptor.decrypt("", "")))
        }
    }

    private fun handleContactsError(e: VolleyError){
        if(isAdded){
            (baseActivity as AccountProfileActivity).startLoading(false)
            showErrorState()
        }
        // A timeout shows an ALERT banner and every other Volley error shows an ERROR banner, each
        // with its own texts.
        if (e is TimeoutError){
            DialogUtils.showBanner(baseActivity.supportFragmentManager, BannerType.ALERT, TextHelper.localize(StringDecryptor.decrypt("", "")), TextHelper.localize(StringDecryptor.decrypt("", "")))
        }else {
            DialogUtils.showBanner(baseActivity.supportFragmentManager, BannerType.ERROR, TextHelper.localize(StringDecryptor.decrypt("", "")), TextHelper.localize(StringDecryptor.decrypt("", "")))
        }
    }

    private fun onAddContactClicked(response: NotificationContact.Get.Response, v: View) {
        // The response is the one captured when the listener was set, that is, the latest
        // successful load.
        openContactDetail(response)
    }

    private fun setupHeader() {
        (baseActivity as AccountProfileActivity).let{
            val notificationsTile = it.findViewById<LocalizedTextView>(R.id.toolbarTitle)
            // Hides the toolbar title and animates the resulting layout change.
            ViewUtils.animateLayout(ViewUtils.hide(notificationsTile))
            val backButton = it.findViewById<LocalizedTextView>(R.id.toolbarBackButton)
            backButton.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
            // Inside let, it is the activity and v is the clicked view.
            backButton.setOnClickListener { v ->  onBackButtonClicked(it, v) }

            val closeButton = it.findViewById<LocalizedImageView>(R.id.toolbarCloseButton)
            ViewUtils.show(closeButton)
            closeButton.setOnClickListener { v -> onCloseButtonClicked(it, v) }
        }
    }

    private fun onBackButtonClicked(
        activity: AccountProfileActivity,
        view: View
    ) {
        activity.onBackPressed()
    }

    private fun onCloseButtonClicked(
        activity: AccountProfileActivity,
        view: View
    ) {
        activity.onBackPressed()
    }

    companion object {
        /**
         * Stores s under the same key that onCreate reads back as profileId.
         */
        fun create(s: String): ContactProfilesFragment{
            val fragment = ContactProfilesFragment()
            fragment.arguments = bundleOf(StringDecryptor.decrypt("", "") to s)
            return fragment
        }
    }

    override fun onContactSelected(
        contact: NotificationContact.Get.Model,
        position: Int,
        response: NotificationContact.Get.Response?
    )
    {
        baseActivity.let {
            // Missing contactType or contactId values are replaced with fixed fallback strings
            // before the form is opened.
            val contactType = contact.contactType ?: StringDecryptor.decrypt("", "")
            val contactId = contact.contactId ?: StringDecryptor.decrypt("", "")
            it.addFragmentWithAnimation(
                ContactFormFragment.newInstance(contactType, profileId, contactId, contact, response),
                customAnimations = TransitionPresets.slideIos
            )
        }
    }

    private fun openContactDetail(response: NotificationContact.Get.Response){
        baseActivity.let {
            // Opens the detail screen with this profile's id, null in place of a contact, and the
            // latest response.
            it.addFragmentWithAnimation(
                ContactDetailFragment.newInstance(profileId, null, response),
                customAnimations = TransitionPresets.slideIos
            )
        }
    }

}
