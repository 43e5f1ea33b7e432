/*
 * Builds the display values for a recall cell from a RecallDetail: a status icon on an ImageView,
 * a localized campaign type label, and a campaign date line. Status and type strings are mapped to
 * enums through recallValueOf, and null details fall back to strings from StringDecryptor.decrypt.
 * formatCampaignDate relies on formatDate, which builds a locale-ordered pattern and applies it
 * with SimpleDateFormat. The functions keep no shared state.
 */
package app.recall.adapter

import android.text.format.DateFormat
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.locale2.LocaleUtils
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.RecallDetail
import com.zaldetra.global.myuconnect.model.RecallStatus
import com.zaldetra.global.myuconnect.model.RecallType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.SimpleDateFormat
import java.util.Date

// Date formatter
internal fun formatDate(date: Date?): String {
    // A null date returns a decrypted fallback string without formatting anything.
    return if (date != null) {
        val sdp = StringDecryptor.decrypt("", "")
        // getBestDateTimePattern turns the skeleton sdp into a pattern ordered for the resolved
        // locale, and that pattern is then applied by SimpleDateFormat.
        val pattern = DateFormat.getBestDateTimePattern(LocaleUtils.resolveLocale(StringDecryptor.decrypt("", "")), sdp)
        SimpleDateFormat(
            pattern,
            LocaleUtils.resolveLocale(StringDecryptor.decrypt("", ""))
        ).format(date)
    } else StringDecryptor.decrypt("", "")
}

internal fun ImageView.setStatusIcon(
    recallDetail: RecallDetail?,
    recallCellType: Int
) {
    // A null detail or a null campaignStatus falls back to a decrypted status string before
    // recallValueOf maps it.
    when (RecallStatus.recallValueOf(
        (recallDetail?.campaignStatus
            ?: StringDecryptor.decrypt("", ""))
    )) {
        RecallStatus.INCOMPLETE -> {
            // A null dismissStatus counts as not dismissed. A dismissed recall gets the dismissed
            // drawable only in a NAFTACELL cell, compared by enum ordinal; in other cells it gets
            // a third icon.
            if (!(recallDetail?.dismissStatus ?: false
                )
            )
                this.setImageDrawable(
                    TextHelper.getIconDrawable(
                        StringDecryptor.decrypt("", "")
                    )
                )
            else if (recallCellType == RecallStateAdapter.RecallCellType.NAFTACELL.ordinal)
                this.setImageDrawable(
                    ContextCompat.getDrawable(
                        this.getContext(),
                        R.drawable.ic_recall_dismissed_v2
                    )
                )
            else
                this.setImageDrawable(
                    TextHelper.getIconDrawable(
                        StringDecryptor.decrypt("", "")
                    )
                )
        }
        RecallStatus.COMPLETE ->
            this.setImageDrawable(
                TextHelper.getIconDrawable(
                    StringDecryptor.decrypt("", "")
                )
            )
        else ->
            this.setImageDrawable(TextHelper.getIconDrawable(StringDecryptor.decrypt("", "")))
    }
}

internal fun recallTypeLabel(recallDetail: RecallDetail?): String {
    val campaignType = recallDetail?.campaignType ?: StringDecryptor.decrypt("", "")
    // Six known types map to localized labels; any other value returns a decrypted string that is
    // not localized.
    return when (RecallType.recallValueOf(campaignType)) {
        RecallType.RCL -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        RecallType.CMP -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        RecallType.EMISSIONS_RECALL -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        RecallType.CUSTOMER_SATISFACTION_RECALL -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        RecallType.SAFETY_RECALL -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        RecallType.WARRANTY_EXTENSIONS -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        else -> StringDecryptor.decrypt("", "")
    }
}

internal fun formatCampaignDate(
    recallDetail: RecallDetail?
): String {
    // Checking campaignStatus for null first keeps recallValueOf from receiving null; only
    // completed campaigns show campaignEndTime.
    return if (recallDetail?.campaignStatus != null && RecallStatus.recallValueOf(recallDetail!!.campaignStatus) == RecallStatus.COMPLETE) {
        val date = Date()
        // Date.time takes milliseconds since the epoch.
        date.time = recallDetail.campaignEndTime
        // A decrypted template is formatted with two arguments, the localized label and the
        // formatted date.
        StringDecryptor.decrypt("", "").format(
            TextHelper.localize(
                StringDecryptor.decrypt("", "")
            ), formatDate(date)
        )
    } else {
        // The date starts as the current time and is replaced by campaignStartTime only for a
        // non-null detail, so a null detail shows today's date.
        val date = Date()
        if (recallDetail != null)
            date.time = recallDetail!!.campaignStartTime
        StringDecryptor.decrypt("", "").format(
            TextHelper.localize(
                StringDecryptor.decrypt("", "")
            ), formatDate(date)
        )
    }
}
