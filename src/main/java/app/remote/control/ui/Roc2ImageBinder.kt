/*
 * Updates an operation icon, its container and a loader view from one OperationUpdate. A LOADING
 * status shows only the loader. Any other status shows the operation's drawable and tags the image
 * with the operation. It also dims and disables the icon when BLOCKED, and picks the container
 * tint and the icon color filter from isBackgroundGrey.
 */
package app.remote.control.ui

import app.alerts.util.getColorFromPalette
import app.util.ViewUtils
import com.zaldetra.global.myuconnect.model.roc2.Roc2Op
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/*
 * Helper for state-based image binding.
 * Sets image visibility, enabled state and colors from an operation update.
 */
object Roc2ImageBinder {
    fun bindImageState(
        imageView: androidx.appcompat.widget.AppCompatImageView,
        container: android.widget.FrameLayout,
        loaderView: android.view.View,
        state: app.climate.ui.RemoteOperationState.OperationUpdate,
    ) {
        val isLoading = state.status == Roc2Op.Status.LOADING

        // The loading branch changes only visibility. The image keeps its last tag, drawable,
        // alpha and colors until a non-loading update arrives.
        if (isLoading) {
            ViewUtils.show(loaderView)
            ViewUtils.hide(imageView)
        } else {
            imageView.tag = state.remoteOperation
            imageView.setImageResource(state.remoteOperation.drawableId)

            ViewUtils.hide(loaderView)
            ViewUtils.show(imageView)

            if (state.status == Roc2Op.Status.BLOCKED) {
                imageView.isEnabled = false
                // Alpha 0.3 together with isEnabled false gives BLOCKED icons a faded look that
                // cannot be used.
                imageView.alpha = 0.3f
            } else {
                imageView.isEnabled = true
                imageView.alpha = 1f
            }

            container.backgroundTintList = container.context.getColorStateList(
                if (state.isBackgroundGrey)
                    com.fca.myconnect.alfaromeo.iap.R.color.marketplace_placeholder_color
                else
                    com.lantera.amimobilemodule.R.color.white
            )

            imageView.setColorFilter(
                if (state.isBackgroundGrey) getColorFromPalette(StringDecryptor.decrypt("", "")) else
                    getColorFromPalette(StringDecryptor.decrypt("", ""))
            )
        }
    }
}
