/*
 * Binds one ServiceStatusEntry to a vertical timeline row made of connector lines above and below
 * an icon, a status icon, a name and a description. The name gets a styled suffix built from the
 * entry's tag, or for the current step a localized label; otherwise it is the plain localized
 * name. The description appears only for the current and completed steps.
 */
package app.status.timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.recyclerview.widget.RecyclerView
import app.util.appendStyled
import app.util.hide
import app.util.hideIf
import app.util.localize
import app.util.show
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.servicestatus.Status
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class StatusTimelineHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val upLine: View = itemView.findViewById(R.id.up_line)
    val downLine: View = itemView.findViewById(R.id.down_line)
    val imageView: ImageView = itemView.findViewById(R.id.image_view)
    val nameText: TextView = itemView.findViewById(R.id.name_text_view)
    val descriptionText: TextView = itemView.findViewById(R.id.description_text_view)

    fun bind(item: ServiceStatusEntry) {
        // The line below is hidden for the picked-up step and the line above for the first step,
        // so the timeline stops at both ends.
        downLine.hideIf(item.serviceId.isPickedUp)
        upLine.hideIf(item.serviceId.isFirst())

        // The when has no else branch, so adding a Status value stops this from compiling until
        // the new value gets an icon.
        val imageRes = when (item.status) {
            Status.COMPLETED -> R.drawable.ic_checkmark_round
            Status.STEP_COMPLETED -> R.drawable.ic_bullet_black
            Status.UPCOMING_STEP -> R.drawable.ic_bullet_empty
            Status.CURRENT_STEP -> R.drawable.ic_bullet_empty_bold
        }
        imageView.setImageResource(imageRes)

        // The tag is checked first, so a current step that has a tag shows the tag instead of the
        // current-step label.
        nameText.text = if (item.tag != null) {
            buildSpannedString {
                append(item.serviceId.localizeName())
                append(StringDecryptor.decrypt("", ""))
                appendStyled(StringDecryptor.decrypt("", "")) { append(item.tag) }
            }
        } else if (item.status == Status.CURRENT_STEP) {
            buildSpannedString {
                append(item.serviceId.localizeName())
                append(StringDecryptor.decrypt("", ""))
                appendStyled(StringDecryptor.decrypt("", "")) {
                    append(localize(StringDecryptor.decrypt("", "")))
                }
            }
        } else {
            item.serviceId.localizeName()
        }

        // The infix or evaluates both comparisons, giving the same result as ||.
        if ((item.status == Status.CURRENT_STEP) or (item.status == Status.COMPLETED)) {
            descriptionText.text = item.serviceId.localizeDescription()
            descriptionText.show()
        } else {
            descriptionText.hide()
        }
    }
}
