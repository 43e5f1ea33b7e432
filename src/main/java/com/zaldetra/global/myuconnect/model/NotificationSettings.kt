package com.zaldetra.global.myuconnect.model

/** Saving a contact's notification settings: per contact, the groups switched on or off. */
class NotificationSettings {
    class Post {
        data class Preferences(val group: String, val enabled: Boolean)
        data class Model(val type: String?, val locale: String?, val preferences: List<Preferences>)
        data class Request(val contacts: List<Model>)
    }
}
