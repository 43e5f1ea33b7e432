/*
 * One service-status row: either a header with a title, or MpiService content with a currency and
 * an added state.
 */
package app.navigation.servicestatus

import com.zaldetra.global.myuconnect.model.servicestatus.MpiService

data class ServiceStatusItem(
    val isHeader: Boolean = false,
    val headerTitle: String? = null,
    val content: MpiService? = null,
    val currency: String? = null,
    val isAdded: Boolean = false
)
