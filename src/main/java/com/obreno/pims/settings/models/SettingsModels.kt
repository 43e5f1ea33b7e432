package com.obreno.pims.settings.models

/** The app the settings' launch command opens, by its "action" name. */
enum class TargetApp(val value: String) {
    WALLET("wallet"),
    CUSTOM("custom"),
}

/** What the settings' push-token command does with the token, by its "action" name. */
enum class Action(val value: String) {
    RegisterPushToken("registerPushToken"),
    UnRegisterPushToken("unregisterPushToken"),
}
