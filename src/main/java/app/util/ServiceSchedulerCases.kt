package app.util

import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.ChannelFeature
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase

/** The scheduler features among a vehicle's channel features (unknown ones dropped). */
fun List<ChannelFeature?>.parseChannelFeatures(): List<ChannelFeature> = filterNotNull().distinct()

/** The feature a vehicle books with: the brand's own scheduler before the regional ones, V1 last. */
fun List<ChannelFeature?>.pickChannelFeature(): ChannelFeature? = filterNotNull().maxByOrNull { it.schedulerCase.ordinal }

/** The scheduler case of a vehicle with these features; V1 (no in-app booking) when none names one. */
fun List<ChannelFeature?>.resolveServiceSchedulerCase(): ServiceSchedulerCase = pickChannelFeature().toSchedulerCase()

fun ChannelFeature?.toSchedulerCase(): ServiceSchedulerCase = this?.schedulerCase ?: ServiceSchedulerCase.V1
