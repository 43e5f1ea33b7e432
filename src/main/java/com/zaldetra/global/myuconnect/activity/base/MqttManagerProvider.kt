/*
 * A singleton function object returning the application's MQTT manager, read again on each call.
 */
package com.zaldetra.global.myuconnect.activity.base

import app.auth.gigya.MqttManager
import com.zaldetra.global.myuconnect.application.FcaApplication

private object MqttManagerProvider : () -> MqttManager {
    override fun invoke() = FcaApplication.mqttManager
}
