package com.zaldetra.global.myuconnect.activity

import android.Manifest
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.provider.ContactsContract
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ContactsAdapter
import app.ui.adapter.ContactsListener
import app.ui.adapter.ListEntry
import com.fca.myconnect.alfaromeo.iap.R
import com.google.maps.model.LatLng
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.model.sendandgo.PoiInfoProvider
import java.util.Locale

/**
 * The phone's contacts that have a postal address, by initial: Send&Go sends a contact's address
 * (the one picked when there are several) to the vehicle.
 */
class SendAndGoContactsListActivity : MyBaseActivity(), ContactsListener {

    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_and_go_contacts_list)
        list = findViewById(R.id.contacts_list)
        list.layoutManager = LinearLayoutManager(this)
        findViewById<android.view.View>(R.id.contacts_back).setOnClickListener { finish() }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            showContacts()
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), CONTACTS_PERMISSION)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CONTACTS_PERMISSION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) showContacts()
    }

    private fun showContacts() {
        list.adapter = ContactsAdapter(withSections(loadContacts()), this, true)
    }

    /** The contacts with a postal address, each address under its type label, sorted by name. */
    private fun loadContacts(): List<ListEntry> {
        val byId = linkedMapOf<String, ListEntry>()
        contentResolver.query(
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null, null, null,
            ContactsContract.Contacts.DISPLAY_NAME
        )?.use { cursor ->
            val id = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID)
            val name = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
            val address = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)
            val type = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE)
            while (cursor.moveToNext()) {
                val contactId = cursor.getString(id) ?: continue
                val formatted = cursor.getString(address)?.takeIf { it.isNotBlank() } ?: continue
                val entry = byId.getOrPut(contactId) { ListEntry(contactId, cursor.getString(name) ?: formatted, false) }
                val label = ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(resources, cursor.getInt(type), null).toString()
                entry.extras[if (entry.extras.containsKey(label)) "$label ${entry.extras.size + 1}" else label] = formatted
            }
        }
        return byId.values.sortedBy { it.name.lowercase(Locale.getDefault()) }
    }

    /** A header entry before the first contact of each initial. */
    private fun withSections(contacts: List<ListEntry>): ArrayList<ListEntry> {
        val result = ArrayList<ListEntry>()
        var section: String? = null
        contacts.forEach { entry ->
            val initial = entry.name.take(1).uppercase(Locale.getDefault())
            if (initial != section) {
                section = initial
                result.add(ListEntry("", initial, true))
            }
            result.add(entry)
        }
        return result
    }

    /** A contact with several addresses asks which one to send. */
    override fun onItemClick(list: ListEntry, itemDelete: Boolean, value: String) {
        val labels = list.extras.keys.toList()
        if (labels.size <= 1) return
        AlertDialog.Builder(this)
            .setTitle(list.name)
            .setItems(labels.map { "$it: ${list.extras[it]}" }.toTypedArray()) { _, which -> onSendGoButtonClicked(list, labels[which]) }
            .show()
    }

    /** Sends the address [mode] of [entry] (its only one when null), found on the map first. */
    override fun onSendGoButtonClicked(entry: ListEntry?, mode: String?) {
        entry ?: return
        val address = mode?.let { entry.extras[it] } ?: entry.extras.values.firstOrNull() ?: return
        showProgress()
        Thread {
            val found = try {
                Geocoder(this, Locale.getDefault()).getFromLocationName(address, 1)?.firstOrNull()
            } catch (e: Exception) {
                null
            }
            runOnUiThread {
                hideProgress()
                if (found != null) {
                    postSendGo(entry.name, address, null, entry.subtitle, LatLng(found.latitude, found.longitude),
                        true, PoiInfoProvider.CUSTOM_ADDRESS, null, null, null)
                }
            }
        }.start()
    }

    companion object {
        private const val CONTACTS_PERMISSION = 301
    }
}
