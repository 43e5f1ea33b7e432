package app.recall.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.recall.RecallStatusAccessibility
import com.zaldetra.global.myuconnect.model.RecallDetail
import com.zaldetra.global.myuconnect.model.RecallStatus
import com.zaldetra.global.myuconnect.model.RecallType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The recall list: section headers (open, dismissed, completed) above their campaigns, the service and
 * maintenance section's campaigns in their own cell; campaign kinds and states are read from the backend's names.
 */
@RunWith(RobolectricTestRunner::class)
class RecallStateAdapterTest {

    private val safety = RecallDetail(campaignId = "R1", campaignType = "safety_recall", campaignStatus = "INCOMPLETE")

    @Test
    fun headersAndCampaignsGetTheirCellsAndAHeaderShowsItsTitle() {
        val adapter = RecallStateAdapter(
            arrayListOf(
                RecallState(isHeader = true, headerTitle = "Open recalls"),
                RecallState(content = safety, recallStatus = RecallStatusAccessibility.Incomplete),
                RecallState(isSMSection = true, content = safety)
            )
        ) {}
        assertEquals(3, adapter.itemCount)
        assertEquals(RecallStateAdapter.RecallCellType.HEADER.ordinal, adapter.getItemViewType(0))
        assertEquals(RecallStateAdapter.RecallCellType.CELL.ordinal, adapter.getItemViewType(1))
        assertEquals(RecallStateAdapter.RecallCellType.NAFTACELL.ordinal, adapter.getItemViewType(2))

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val header = adapter.onCreateViewHolder(parent, RecallStateAdapter.RecallCellType.HEADER.ordinal)
        adapter.onBindViewHolder(header, 0)
        assertEquals("Open recalls", header.itemView.findViewById<TextView>(R.id.recallHeaderTitle).text.toString())
    }

    @Test
    fun aCampaignWithoutActionKeepsItsDateAndHidesTheActionButton() {
        val adapter = RecallStateAdapter(arrayListOf()) {}
        val cell = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), RecallStateAdapter.RecallCellType.CELL.ordinal)
        adapter.bindActionButton(cell, RecallDetail(campaignId = "W1", campaignType = "warranty_extensions"))
        assertEquals(View.VISIBLE, cell.itemView.findViewById<View>(R.id.recallCampaignDate).visibility)
        assertEquals(View.GONE, cell.itemView.findViewById<View>(R.id.recallActionButton).visibility)
    }

    @Test
    fun campaignKindsAndStatesAreReadFromTheBackendsNames() {
        assertEquals(RecallType.SAFETY_RECALL, RecallType.recallValueOf(safety.campaignType))
        assertEquals(RecallStatus.INCOMPLETE, RecallStatus.recallValueOf(safety.campaignStatus))
        assertEquals(null, RecallType.recallValueOf("unknown"))
        assertEquals(null, RecallStatus.recallValueOf(null))
    }
}
