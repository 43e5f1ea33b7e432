/*
 * Waits one second, then passes null to each DialogUtils setter for title, subtitle, banner type,
 * banner kind and banner position.
 */
package app.map.cluster

import kotlinx.coroutines.delay

suspend fun clearStateCoroutine() {
    delay(1000)
    DialogUtils.setTitle(null)
    DialogUtils.setSubtitle(null)
    DialogUtils.setBannerType(null)
    DialogUtils.setMqttBannerKind(null)
    DialogUtils.setBannerPosition(null)
}
