/*
 * Shows the PIN confirmation prompt with brand-styled buttons. The prompt can turn itself off
 * through a "don't show again" check box. The confirm button saves the PIN_CONFIRMATION_SHOW
 * preference and closes the screen. The close button exits without writing anything. Both buttons
 * close the screen with no transition animation.
 */
package com.zaldetra.global.myuconnect.activity

import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ImageView
import app.alert.navigation.AppIds
import app.util.ViewUtils
import app.alerts.util.PreferenceStore
import app.alerts.util.getColorFromPalette
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.graphic.GraphicEntityAttribute
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedCheckBox

class PinConfirmationActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_confirmation)

        // Font and background colour come from the brand's "loginButtonEnabled" button entry. If
        // that entry or the attribute is missing, an empty string is passed instead.
        findViewById<LocalizedButton>(AppIds.ViewIds.confirmButton).apply {
            ViewUtils.setFont(
                this,
                (FcaApplication.brandGraphics.buttons["loginButtonEnabled"] as GraphicEntityAttribute?)?.font
                    ?: ""
            )
            // SRC_ATOP tints only the background's existing pixels, so the drawable's shape and
            // transparency stay the same.
            background.setColorFilter(
                getColorFromPalette(
                    (FcaApplication.brandGraphics.buttons["loginButtonEnabled"] as GraphicEntityAttribute?)?.backgroundColor
                        ?: ""
                ),
                PorterDuff.Mode.SRC_ATOP
            )

            if ("alfaromeo".equals(
                    "maserati",
                    ignoreCase = true
                )
            ) {
                this.background.alpha = 255
            }
        }

        findViewById<LocalizedButton>(AppIds.ViewIds.confirmButton).setOnClickListener {
            // The stored value is the inverse of the check box. A ticked box saves false, and an
            // unticked box saves true.
            PreferenceStore.put(
                PreferenceStore.getPreferences(),
                "PIN_CONFIRMATION_SHOW",
                !findViewById<LocalizedCheckBox>(AppIds.ViewIds.dontShowAgainCheckBox).isChecked
            )
            finish()
            overridePendingTransition(0, 0)
        }

        // Closing here leaves PIN_CONFIRMATION_SHOW as it was.
        findViewById<ImageView>(AppIds.ViewIds.closeButton).setOnClickListener {
            finish()
            overridePendingTransition(0, 0)
        }
    }
}
