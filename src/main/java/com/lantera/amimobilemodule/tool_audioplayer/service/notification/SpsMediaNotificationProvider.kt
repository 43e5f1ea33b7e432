package com.lantera.amimobilemodule.tool_audioplayer.service.notification

import android.os.Bundle

/** The extras a media item carries for its notification. */
object SpsMediaNotificationProvider {
    const val EXTRA_IS_LIVE_STREAM = "sps_is_live_stream"
    const val EXTRA_IS_CONTROLS_ENABLED = "sps_is_controls_enabled"

    fun getNotificationBundle(isLiveStream: Boolean, isControlsEnabled: Boolean): Bundle =
        Bundle().apply {
            putBoolean(EXTRA_IS_LIVE_STREAM, isLiveStream)
            putBoolean(EXTRA_IS_CONTROLS_ENABLED, isControlsEnabled)
        }
}
