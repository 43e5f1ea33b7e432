/*
 * Shows and saves one contact's notification preferences inside an account profile screen. Once
 * the activity exists, the contact preferences for the account are requested; the response is cut
 * down to this contact's groups, and those groups are labelled and ordered through
 * NotificationViewModel2. When a contact model was passed in, a details row and possibly a delete
 * row are added to the list. Saving reads the rows back from the adapter, posts the known groups
 * and then leaves. How far back it goes depends on whether a contact model exists: one step with a
 * model, two steps without.
 */
package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.getColorFromPalette
import app.map.cluster.DialogUtils.showBanner
import app.ui.adapter.NotificationSettingsAdapter
import app.util.ViewUtils
import app.util.hasText
import app.util.localize
import app.vehicle.viewmodel.NotificationViewModel2
import common.view.ClickListenerWrapper
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.ContactPreferencesArray
import com.zaldetra.global.myuconnect.model.NotificationContact
import com.zaldetra.global.myuconnect.model.NotificationSetting
import com.zaldetra.global.myuconnect.model.NotificationSettings
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class NotificationSettingsFragment : FragmentContainer.BaseFragment() {
    private lateinit var accountId: String
    private lateinit var contactType: String
    private lateinit var contactId: String
    /**
     * Comes from the arguments in onCreate; when it is non-null, onContactsLoaded adds the extra
     * rows and the back, save and error paths go back only one step.
     */
    var contactModel: NotificationContact.Get.Model? = null
    /**
     * Only set by newInstance, not stored in the arguments, and handed on to ContactDetailFragment
     * when the details row is tapped.
     */
    var contactResponse: NotificationContact.Get.Response? = null
    /**
     * Replaced with a copy of the built rows in onContactsLoaded; saving reads the adapter's items
     * instead of this list.
     */
    var settings: List<NotificationSetting> = ArrayList()

    private val viewModel: NotificationViewModel2 by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every argument is read with !!, so creating the fragment without newInstance throws
        // here.
        accountId = requireArguments().getString(StringDecryptor.decrypt("", ""))!!
        contactType = requireArguments().getString(StringDecryptor.decrypt("", ""))!!
        contactId = requireArguments().getString(StringDecryptor.decrypt("", ""))!!
        contactModel = requireArguments().getSerializable(StringDecryptor.decrypt("", ""))
                as NotificationContact.Get.Model?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.notification_settings_fragment, container, false)

    override fun onResume() {
        super.onResume()
        setupViews()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showProgress()
        // The progress indicator stays up until one of the two callbacks hides it.
        activityBinding().getContactPreferences(sessionHandler().getAccessToken(), accountId, ::onContactsLoaded, ::onContactsLoadError)
    }


    private fun onContactsLoaded(response: ContactPreferencesArray) {
        hideProgress()
        // The response can arrive after the fragment has been detached; the progress is hidden
        // first, so it never stays up, and then the view work is skipped.
        if (isAdded.not()) return

        // A contact matches only when both its id and its type equal the arguments; with no match,
        // apiSettings is null and groups ends up empty.
        val contact = response.contacts?.find { it?.contactId == contactId && it?.contactType == contactType }
        val apiSettings = contact?.notificationPreferences

        val description = StringDecryptor.decrypt("", "")
        // Only groups the view model knows a text for are shown
        val groups = apiSettings
            ?.filter { viewModel.settingValue(it?.group ?: StringDecryptor.decrypt("", "")).hasText() }
            ?.map { setting ->
                val group = setting?.group ?: StringDecryptor.decrypt("", "")
                // The shared description is set on every row, and a group with no enabled flag
                // starts unchecked.
                NotificationSetting(
                    key = group,
                    label = viewModel.settingValue(group),
                    description = description,
                    checked = setting?.enabled ?: false)
            }
            ?: listOf()

        // Groups are listed in the order the view model defines
        val order = viewModel.settingOrder()
            .mapIndexed { index, key -> key to index }
            .toMap()
        // For example, an order of [a, b, c] maps a→0, b→1, c→2, so groups [c, a] become [a, c]; a
        // group with a text but missing from the order gets a null index and sorts before all of
        // them.
        var settings = groups.sortedBy { order[it.key] }.toMutableList()
        var canDelete = false

        // The rows added below are appended after the sorted groups, so they always come last.
        if (contactModel != null) {
            settings.add(NotificationSetting(
                key = StringDecryptor.decrypt("", ""),
                label = StringDecryptor.decrypt("", ""),
                description = description,
                checked = true,
                arrowClickListener = ::onDetailsClicked,
                contactModel = contactModel))

            // The config section used, primary or secondary, follows the contact model's isPrimary
            // flag; a missing config leaves both the delete row and canDelete off.
            val operationsAllowed =
                if (contactModel?.isPrimary == true) response.config?.primaryContact?.operationsAllowed
                else response.config?.secondaryContact?.operationsAllowed
            if (operationsAllowed?.contains(StringDecryptor.decrypt("", "")) == true) {
                settings.add(NotificationSetting(
                    key = StringDecryptor.decrypt("", ""),
                    label = StringDecryptor.decrypt("", ""),
                    description = description,
                    checked = true,
                    deleteClickListener = ::onDeleteClicked))
            }
            // Both the delete row and this flag are tested against operationsAllowed. The value
            // passed to the adapter comes from this second check.
            canDelete = operationsAllowed?.contains(StringDecryptor.decrypt("", "")) ?: false
        }

        requireView().findViewById<RecyclerView>(R.id.notificationsRecyclerView).run {
            layoutManager = LinearLayoutManager(baseActivity)
            // A mutable copy is stored, while the adapter gets the list built above.
            this@NotificationSettingsFragment.settings = settings.toMutableList()
            adapter = NotificationSettingsAdapter(
                settings,
                response.config?.nameCaptureAllowed == true,
                canDelete)
        }
    }

    private fun onDetailsClicked(ignored: View) {
        // Pending changes are posted first, and the detail screen opens only once that post
        // succeeds (or nothing needed sending).
        saveSettings(locale = contactModel?.locale) {
            val fragment = ContactDetailFragment.newInstance(accountId, contactModel, contactResponse)
            baseActivity.addFragmentWithAnimation(fragment)
        }
    }

    private fun onDeleteClicked(ignored: View) {
        deleteContact()
    }

    /**
     * A failed load shows no message and goes back two steps.
     */
    private fun onContactsLoadError(error: VolleyError) {
        hideProgress()
        navigateBack()
        navigateBack()
    }


    /**
     * The deletion uses the selected vehicle's VIN with the contact id, not the account id.
     */
    private fun deleteContact() {
        showProgress()
        activityBinding().deleteNotificationContact(
            sessionHandler().getAccessToken(),
            sessionHandler().selectedVehicle().vin,
            contactId, ::onDeleteSuccess, ::onDeleteError)
    }

    /**
     * One step back on success; the list is not reloaded here.
     */
    private fun onDeleteSuccess(response: NotificationContact.Delete.Response) {
        hideProgress()
        navigateBack()
    }

    /**
     * A timeout gets an alert banner and any other error gets an error banner; either way the
     * screen stays open.
     */
    private fun onDeleteError(error: VolleyError) {
        hideProgress()
        if (error is TimeoutError) {
            showBanner(baseActivity.supportFragmentManager,
                bannerType = BannerType.ALERT,
                title = StringDecryptor.decrypt("", "").localize(),
                description = StringDecryptor.decrypt("", "").localize())
        } else {
            showBanner(baseActivity.supportFragmentManager,
                bannerType = BannerType.ERROR,
                title = StringDecryptor.decrypt("", "").localize(),
                description = StringDecryptor.decrypt("", "").localize())
        }
    }


    /**
     * Runs on every resume, so the activity's shared back and save buttons are set up again each
     * time this fragment comes to the front. The cast throws if the host is another activity.
     */
    private fun setupViews() {
        val activity = baseActivity as AccountProfileActivity
        val backButton = activity.findViewById<LocalizedTextView>(R.id.accountProfileBackButton)
        ViewUtils.show(backButton)
        backButton.text = StringDecryptor.decrypt("", "").localize()
        ViewUtils.applyTextArray(backButton, backButton.resources.getTextArray(R.array.V_M_035))
        backButton.setOnClickListener(::onBackClicked)

        val saveButton = activity.findViewById<LocalizedTextView>(R.id.accountProfileSaveButton)
        ViewUtils.show(saveButton)
        saveButton.text = StringDecryptor.decrypt("", "").localize()
        ViewUtils.applyTextArray(saveButton, saveButton.resources.getTextArray(R.array.V_M_046))
        // The save button is enabled and recoloured only when a contact model exists; otherwise it
        // keeps whatever state the activity gave it.
        if (contactModel != null) {
            saveButton.isEnabled = true
            saveButton.setTextColor(getColorFromPalette(StringDecryptor.decrypt("", "")))
        }
        saveButton.setOnClickListener(ClickListenerWrapper(::onSaveClicked))

        val titleImage = activity.findViewById<LocalizedImageView>(R.id.titleImageView)
        ViewUtils.fadeImage(ViewUtils.prepareAnimation(titleImage))
    }


    private fun onBackClicked(ignored: View) {
        if (contactModel != null) {
            navigateBack()
        } else {
            navigateBack()
            navigateBack()
        }
    }


    private fun onSaveClicked(ignored: View) {
        // Without a contact model, a fixed fallback locale is sent.
        saveSettings(locale = contactModel?.locale ?: StringDecryptor.decrypt("", "")) {
            navigateBack()
        }
    }

    private fun saveSettings(locale: String?, onSuccess: () -> Unit) {
        showProgress()
        // The adapter is only attached in onContactsLoaded, so saving before the list has loaded
        // throws on adapter!!.
        val checkedSettings = requireView()
            .findViewById<RecyclerView>(R.id.notificationsRecyclerView)
            .adapter!!
            .let { (it as NotificationSettingsAdapter).items }
        val preferences = buildPreferences(checkedSettings = checkedSettings)

        // When no row qualifies, nothing is posted and the same navigation as a successful save
        // runs.
        if (preferences.isEmpty()) {
            hideProgress()
            if (contactModel != null) {
                onSuccess()
            } else {
                navigateBack()
                navigateBack()
            }
            return
        }

        val modelRequest = NotificationSettings.Post.Model(
            type = contactType,
            locale = locale,
            preferences = preferences)
        // A single model, for this contact's type, is wrapped in the request list.
        val request = NotificationSettings.Post.Request(listOf(modelRequest))
        activityBinding().postNotificationSettings(sessionHandler().getAccessToken(), accountId, contactId, request,
            { status -> onSaveSuccess(onSuccess, status) },
            ::onSaveError)
    }

    /**
     * The returned status is not inspected; any success callback counts as saved.
     */
    private fun onSaveSuccess(onSuccess: () -> Unit, status: String) {
        hideProgress()
        if (contactModel != null) {
            onSuccess()
        } else {
            navigateBack()
            navigateBack()
        }
    }

    /**
     * After the error banner the screen still goes back, so unsaved changes are dropped.
     */
    private fun onSaveError(error: VolleyError) {
        hideProgress()
        showBanner(baseActivity.supportFragmentManager,
            bannerType = BannerType.ERROR,
            title = StringDecryptor.decrypt("", "").localize(),
            description = StringDecryptor.decrypt("", "").localize())
        if (contactModel != null) {
            navigateBack()
        } else {
            navigateBack()
            navigateBack()
        }
    }


    // Only groups known to the view model are sent
    private fun buildPreferences(checkedSettings: List<NotificationSetting>) =
        checkedSettings
            .filter { viewModel.settingOrder().contains(it.key) }
            .map { setting ->
                NotificationSettings.Post.Preferences(
                    group = setting.key,
                    enabled = setting.checked)
            }


    companion object {
        fun newInstance(
            accountId: String,
            contactType: String,
            contactId: String,
            contactModel: NotificationContact.Get.Model?,
            contactsResponse: NotificationContact.Get.Response?
        ) = NotificationSettingsFragment().apply {
            // Set straight on the instance, since it is not part of the arguments bundle.
            this.contactResponse = contactsResponse
            arguments = bundleOf(
                StringDecryptor.decrypt("", "") to accountId,
                StringDecryptor.decrypt("", "") to contactType,
                StringDecryptor.decrypt("", "") to contactId,
                StringDecryptor.decrypt("", "") to contactModel)
        }

        // p3
        /** The notification settings of the vehicle [vin], its notifications' account, before any contact is picked. */
        fun newInstance(vin: String) = newInstance(vin, "", "", null, null)
    }
}
