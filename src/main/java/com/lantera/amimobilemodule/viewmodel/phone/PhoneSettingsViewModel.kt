/*
 * Holds a snapshot of the favorite contacts so the user can reorder them, then writes the edited
 * order back. The init coroutine takes the first emission of the repository flow on the IO
 * dispatcher and posts a mutable copy to the LiveData. updatePosition edits that same list in
 * place, and save hands it to the repository. Failures in the coroutine go to the error handler
 * and surface through errorSharedFlow.
 */
package com.lantera.amimobilemodule.viewmodel.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import org.koin.java.KoinJavaComponent

import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class PhoneSettingsViewModel : ViewModel() {
    private val contactRepository: ContactRepository by KoinJavaComponent.inject<ContactRepository>(ContactRepository::class.java)
    private val _favoriteContacts = MutableLiveData<List<ContactItem>>()
    val favoriteContactModelView: LiveData<List<ContactItem>>
        get() = _favoriteContacts
    private var errorHandler: ErrorEventHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    init {
        viewModelScope.launch(Dispatchers.IO + errorHandler.coroutineExceptionHandler) {
            val contacts = contactRepository.favoritesContactsFlow.first()
            withContext(Dispatchers.Main){
                // The copy must be mutable because updatePosition casts the held list to
                // MutableList.
                _favoriteContacts.postValue(contacts.toMutableList())
            }
        }
    }

    /**
     * This swaps two elements rather than moving one: for [A, B, C], updatePosition(0, 2) gives
     * [C, B, A]. It does nothing until the initial load has posted a list.
     */
    fun updatePosition(fromIndex: Int, toIndex: Int) {
        _favoriteContacts.value?.apply {
            // Collections.swap(List<?>, int, int): Swaps the two specified elements in the specified list.
            Collections.swap(this as MutableList<ContactItem>, fromIndex, toIndex)
        }
    }

    fun save(){
        // The repository call is skipped when no list has been loaded yet.
        contactRepository.setFavoriteContacts(_favoriteContacts.value ?: return)
    }

}
