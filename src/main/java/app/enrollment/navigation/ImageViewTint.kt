/*
 * Sets an ImageView's image tint to one of two color resources, chosen by a flag.
 */
package app.enrollment.navigation

import android.content.res.ColorStateList
import android.widget.ImageView
import com.fca.myconnect.alfaromeo.iap.R

fun ImageView.setTint(isAttributeActive: Boolean) {
    applyTint(isAttributeActive)
}

fun ImageView.applyTint(isAttributeActive: Boolean) {
    // ColorStateList.valueOf gives one color for every state, so the tint stays fixed on press or
    // focus.
    imageTintList = if (isAttributeActive) {
        ColorStateList.valueOf(context.getColor(R.color.green_4aac2c))
    } else {
        ColorStateList.valueOf(context.getColor(R.color.jeep_secondary))
    }
}
