/*
 * Describes one recall list row, where isHeader with headerTitle marks a header, and content with
 * recallStatus carries an entry's details.
 */
package app.recall.adapter

import com.zaldetra.global.myuconnect.fragment.recall.RecallStatusAccessibility
import com.zaldetra.global.myuconnect.model.RecallDetail

data class RecallState(
    val isHeader: Boolean = false,
    val headerTitle: String? = null,
    val isSMSection: Boolean = false,
    val content: RecallDetail? = null,
    val recallStatus: RecallStatusAccessibility? = null
)
