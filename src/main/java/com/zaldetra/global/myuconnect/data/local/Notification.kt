package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/**
 * The content of a push, MQTT or remote-operation notification (NotificationData.notification),
 * with the Gson field names of the notification payload. Travels in intents (Serializable).
 */
data class Notification(
    var clickAction: String? = null,
    var data: Data? = null,
    var inApp: InApp? = null
) : Serializable {

    /** What the notification is about. */
    data class Data(
        var notificationId: String? = null,
        var status: String? = null,
        var userId: String? = null,
        var partnerId: String? = null,
        var departmentId: String? = null,
        var appointmentId: String? = null,
        var clickableURL: String? = null,
        var phone: String? = null,
        var etd: String? = null,
        var delayTime: String? = null,
        var calendarEventName: String? = null,
        var calendarEventStartTimeTimeStamp: Long? = null,
        var associatedVehicle: String? = null,
        var vehicleProfile: VehicleProfile? = null,
        var customExtension: CustomExtension? = null
    ) : Serializable

    /** How the notification is shown inside the app. */
    data class InApp(
        var action: String? = null,
        var criticality: String? = null,
        var title: String? = null,
        var subtitle: String? = null,
        var body: String? = null
    ) : Serializable

    /** The vehicle the notification names. */
    data class VehicleProfile(
        var make: String? = null,
        var model: String? = null
    ) : Serializable
}
