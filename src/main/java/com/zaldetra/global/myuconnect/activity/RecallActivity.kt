package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.recall.adapter.formatCampaignDate
import app.recall.adapter.recallTypeLabel
import app.recall.adapter.setStatusIcon
import app.recall.adapter.RecallStateAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.RecallDetail
import com.zaldetra.global.myuconnect.model.RecallDismissalRequestBody
import com.zaldetra.global.myuconnect.model.RecallStatus
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.launch

/**
 * One recall campaign of the vehicle, opened from the recall list with the campaign in its extras:
 * its kind, date, status and description; an open campaign that is not dismissed yet can be dismissed.
 */
class RecallActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recall)
        findViewById<View>(R.id.toolbar_close).setOnClickListener { finish() }
        @Suppress("DEPRECATION")
        val recall = intent.getSerializableExtra(StringDecryptor.decrypt("", "")) as? RecallDetail
        if (recall == null) {
            finish()
            return
        }
        bind(recall)
    }

    private fun bind(recall: RecallDetail) {
        findViewById<TextView>(R.id.recall_title).text = recallTypeLabel(recall)
        findViewById<TextView>(R.id.recall_start_time).text = formatCampaignDate(recall)
        findViewById<TextView>(R.id.recall_subtitle).text = recall.campaignDescription.orEmpty()
        findViewById<ImageView>(R.id.recall_icon).setStatusIcon(recall, RecallStateAdapter.RecallCellType.CELL.ordinal)
        val dismiss = findViewById<TextView>(R.id.recall_dismiss_button)
        val dismissable = RecallStatus.recallValueOf(recall.campaignStatus) == RecallStatus.INCOMPLETE &&
            recall.dismissStatus != true && recall.campaignId != null
        dismiss.visibility = if (dismissable) View.VISIBLE else View.GONE
        dismiss.setOnClickListener {
            dismiss.isEnabled = false
            lifecycleScope.launch {
                val session = FcaApplication.sessionHandler()
                val answer = FcaApplication.vehicleRepository().dismissRecalls(
                    session.userId(), session.selectedVehicle().vin,
                    RecallDismissalRequestBody(listOfNotNull(recall.campaignId))
                )
                if (answer != null) finish() else dismiss.isEnabled = true
            }
        }
    }
}
