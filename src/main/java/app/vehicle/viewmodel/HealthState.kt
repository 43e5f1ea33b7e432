/*
 * Represents a health entry as either one HealthItem or a HealthFather paired with its alert
 * count.
 */
package app.vehicle.viewmodel

import com.zaldetra.global.myuconnect.model.HealthFather
import com.zaldetra.global.myuconnect.model.HealthItem

sealed class HealthState {
    data class ItemState(val item: HealthItem) : HealthState()
    data class FatherAlertCount(val father : HealthFather, val alertCount: Int) : HealthState()
}
