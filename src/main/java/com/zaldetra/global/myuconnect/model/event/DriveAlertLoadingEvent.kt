package com.zaldetra.global.myuconnect.model.event

/**
 * Posted on the EventBus while the drive alerts are saved or loaded (DriveAlertService):
 * [loading] shows the dashboard card's progress; [isPending] marks a change the vehicle has not
 * confirmed yet.
 */
data class DriveAlertLoadingEvent(
    val loading: Boolean,
    val isPending: Boolean = false
)
