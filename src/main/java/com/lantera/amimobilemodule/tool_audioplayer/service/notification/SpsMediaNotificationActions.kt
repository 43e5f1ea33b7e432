package com.lantera.amimobilemodule.tool_audioplayer.service.notification

import android.os.Bundle
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand

/** The notification's own buttons, each with the session command it sends. */
enum class SpsMediaNotificationActions(val customAction: String, private val displayName: String, private val iconResId: Int) {
    CLOSE("com.lantera.amimobilemodule.action.CLOSE", "Close", android.R.drawable.ic_menu_close_clear_cancel);

    val commandButton: CommandButton
        get() = CommandButton.Builder()
            .setDisplayName(displayName)
            .setIconResId(iconResId)
            .setSessionCommand(SessionCommand(customAction, Bundle.EMPTY))
            .build()
}
