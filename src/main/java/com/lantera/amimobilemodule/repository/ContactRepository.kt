package com.lantera.amimobilemodule.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import com.lantera.amimobilemodule.model.contact.ContactItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The user's favourite contacts, in their order, kept in the module's preferences. */
class ContactRepository(context: Context) {
    private val preferences = SharedPreferenceManager.getCommon(context)
    private val gson = Gson()
    private val favorites = MutableStateFlow(load())

    val favoritesContactsFlow: StateFlow<List<ContactItem>>
        get() = favorites

    fun setFavoriteContacts(contacts: List<ContactItem>) {
        preferences.edit().putString(KEY, gson.toJson(contacts)).apply()
        favorites.value = contacts.toList()
    }

    private fun load(): List<ContactItem> {
        val json = preferences.getString(KEY, null) ?: return emptyList()
        return runCatching {
            gson.fromJson<List<ContactItem>>(json, object : TypeToken<List<ContactItem>>() {}.type)
        }.getOrNull() ?: emptyList()
    }

    private companion object {
        const val KEY = "favorite_contacts"
    }
}
