/*
 * Pairs an optional recall detail with its nullable count of incomplete items.
 */
package app.servicehistory.ui

import com.zaldetra.global.myuconnect.model.RecallDetail

data class RecallItem(
    val incompleteItems: Int? = 0,
    val content: RecallDetail? = null
)
