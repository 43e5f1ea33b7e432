/*
 * Builds one status icon row from a Measure: text comes from MeasureFormatter.formatMeasure, while
 * id, drawable ic_roc2_precond_on and name key are fixed.
 */
package app.climate.ui

import androidx.annotation.DrawableRes
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.utils.Measure
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class StatusIconItem(
    val id: Long,
    @DrawableRes val drawableId: Int,
    val nameId: String,
    val statusText: String
) {
    companion object StatusIconItemFactory {
        /**
         * Always returns an item, even for a null measure, because the nullable value is handed
         * straight to formatMeasure; id is always 1.
         */
        fun createFromMeasure(
            measure: Measure?,
        ): StatusIconItem {
            return MeasureFormatter.formatMeasure(measure).let {
                StatusIconItem(
                    id = 1,
                    drawableId = R.drawable.ic_roc2_precond_on,
                    nameId = StringDecryptor.decrypt("", ""),
                    statusText = it
                )
            }
        }
    }
}
