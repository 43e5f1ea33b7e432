/*
 * Models a link action as a sealed hierarchy whose single case carries a link plus two fixed
 * drawable icon resources.
 */
package app.zaltetor.ui

import androidx.annotation.DrawableRes
import com.fca.myconnect.alfaromeo.iap.R

sealed class LinkAction {
    data class WhatsAppLink(
        val link: String
    ) : LinkAction() {
        @DrawableRes
        val iconResId: Int = R.drawable.ic_whatsapp

        @DrawableRes
        val linkIconResId: Int = R.drawable.ic_direction_linkout
    }
}
