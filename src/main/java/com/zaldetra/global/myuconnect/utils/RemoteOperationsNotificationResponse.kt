package com.zaldetra.global.myuconnect.utils

/** The result states a remote operation's notification carries (by [name], upper case). */
enum class RemoteOperationsNotificationResponse {
    SUCCESS,
    ERROR,
    FAIL,
    FAILED,
    NOT_AUTHORIZED,
    NOTIFY_NO_CONTINUE,
    COMPLETE_TIMEOUT,
    DOOR_FAILED_DOOR_OPEN,
    FAILED_IGNITION_ON,
    TIMEOUT
}
