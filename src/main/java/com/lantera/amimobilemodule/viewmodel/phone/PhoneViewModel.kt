/*
 * Supplies the phone screen with its action buttons and favorite contacts. Actions come from the
 * use case orchestrator once, at construction. A liveData builder turns each action into a
 * PhoneAction carrying its tag, localized label and icon resource. getPhoneAction maps a displayed
 * PhoneAction back to its source action by tag. Favorites pass straight through from the contact
 * repository's flow.
 */
package com.lantera.amimobilemodule.viewmodel.phone

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import org.koin.java.KoinJavaComponent

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.model.contact.PhoneNumber
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseAndroidViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.view.phone.modelview.PhoneAction

import kotlinx.coroutines.flow.Flow

class PhoneViewModel(application: Application) : ABaseAndroidViewModel(application) {
    private val useCaseOrchestrator: AUseCaseOrchestrator by KoinJavaComponent.inject<AUseCaseOrchestrator>(AUseCaseOrchestrator::class.java)
    private val phoneActionsLiveData: LiveData<List<PhoneAction>>
    private var errorHandler: ErrorEventHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow
    private val phoneActions = useCaseOrchestrator.getPhoneActionList()
    private val contactRepository: ContactRepository by KoinJavaComponent.inject<ContactRepository>(ContactRepository::class.java)

    init {
        phoneActionsLiveData = liveData {
            // Every action must supply an icon bundle with a resource id, because the non-null
            // assertion throws otherwise.
            emit(
                phoneActions.map { action ->
                    PhoneAction(
                        action.tag,
                        LabelManager.getLabel(action.labelKey),
                        action.getIconImageBundle(application)?.imageResId!!)
                }
            )
        }
    }

    /**
     * The repository flow is returned as is; no first() snapshot is taken here, unlike in
     * PhoneSettingsViewModel.
     */
    val favoriteContacts: Flow<List<ContactItem>>
        get() = contactRepository.favoritesContactsFlow

    fun getFavoriteNumber(item: ContactItem): PhoneNumber? {
        // Prefers a number flagged as favorite, then the first number, then null for a contact
        // with none. For [A, B] with only B flagged it returns B; with neither flagged it returns
        // A.
        return item.numbers.firstOrNull { it.isFavorite } ?: item.numbers.firstOrNull()
    }

    fun getPhoneActions(): LiveData<List<PhoneAction>> {
        return phoneActionsLiveData
    }

    fun getPhoneAction(phoneAction: PhoneAction): ACommonAction? {
        // Returns the first source action with the same tag, or null when none matches.
        return phoneActions.firstOrNull { it.tag == phoneAction.tag }
    }
}
