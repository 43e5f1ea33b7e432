package com.zaldetra.global.myuconnect.fragment.serviceandmaintenance

import android.os.Bundle
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceHistoryItem

/** The history record that ServiceDirections put in [arguments] (its only value), or null for a new record. */
@Suppress("DEPRECATION")
internal fun historyRecordOf(arguments: Bundle?): ServiceHistoryItem? =
    arguments?.keySet()?.firstNotNullOfOrNull { arguments.get(it) as? ServiceHistoryItem }
