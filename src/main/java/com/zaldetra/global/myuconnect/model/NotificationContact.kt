package com.zaldetra.global.myuconnect.model

import java.io.Serializable

/**
 * The notification contacts of the user's account (the people who get the vehicle's alerts by
 * e-mail or SMS), by the call that reads or changes them.
 */
class NotificationContact {

    /** Reading the contacts: the list and what the account may do with it. */
    class Get {
        /**
         * One contact: [contact] is the address or phone number, [contactType] its channel
         * (e-mail or SMS), [type] primary or secondary (the owner or someone else).
         */
        data class Model(
            val contactId: String? = null,
            val contactType: String? = null,
            val type: String? = null,
            val contact: String? = null,
            val name: String? = null,
            var locale: String? = null,
            val isPrimary: Boolean = false
        ) : Serializable

        /** Limits of a contact kind; null limit: no limit. */
        data class ContactConfig(
            val totalLimit: Int? = null,
            val smsLimit: Int? = null,
            val emailLimit: Int? = null,
            val operationsAllowed: List<String>? = null,
            val localeUpdateAllowed: Boolean? = null
        ) : Serializable

        data class Config(
            val primaryContact: ContactConfig? = null,
            val secondaryContact: ContactConfig? = null,
            val nameCaptureAllowed: Boolean? = null
        ) : Serializable

        data class Response(
            val contacts: List<Model>? = null,
            val config: Config? = null
        ) : Serializable
    }

    /** Adding a contact. */
    class Post {
        data class Request(val contact: String?, val contactType: String?, val name: String?, val locale: String?)
        data class Response(val contactId: String? = null)
    }

    /** Changing a contact. */
    class Put {
        data class Request(val name: String?, val locale: String?, val contact: String?, val contactType: String?)
        data class Response(val contactId: String? = null)
    }

    /** Removing a contact. */
    class Delete {
        data class Response(val contactId: String? = null)
    }
}
