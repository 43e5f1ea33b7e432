package app.util

import com.zaldetra.global.myuconnect.model.servicescheduler.ChannelFeature
import com.zaldetra.global.myuconnect.model.servicescheduler.SCHEDULER_CHANNEL_FEATURES
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase

/** The features among a vehicle's channel features that name a service scheduler. */
fun List<ChannelFeature?>.parseChannelFeatures(): List<ChannelFeature> =
    filterNotNull().map { it.trim().uppercase() }.filter { it in SCHEDULER_CHANNEL_FEATURES }.distinct()

/** The feature a vehicle books with: the brand's own scheduler before the regional ones, V1 last. */
fun List<ChannelFeature?>.pickChannelFeature(): ChannelFeature? =
    parseChannelFeatures().maxByOrNull { SCHEDULER_CHANNEL_FEATURES.getValue(it).ordinal }

/** The scheduler case of a vehicle with these features; V1 (no in-app booking) when none names one. */
fun List<ChannelFeature?>.resolveServiceSchedulerCase(): ServiceSchedulerCase = pickChannelFeature().toSchedulerCase()

/** The scheduler [this] feature names; V1 when it names none. */
fun ChannelFeature?.toSchedulerCase(): ServiceSchedulerCase =
    this?.let { SCHEDULER_CHANNEL_FEATURES[it.trim().uppercase()] } ?: ServiceSchedulerCase.V1
