/*
 * When invoked, fills the fragment's jeep_wave_text view with localized text and then reveals
 * jeep_wave_button; the Unit argument only triggers this.
 */
package app.servicehistory.ui

import android.view.View
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ShowWaveText(private val fragment: ServiceAndMaintenanceScheduleFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) { bindWaveText(p1) }

    fun bindWaveText(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        // requireView throws if the fragment has no view, so invoke this only between onCreateView
        // and onDestroyView.
        fragment.requireView().findViewById<LocalizedTextView>(R.id.jeep_wave_text).setText(TextHelper.localize(StringDecryptor.decrypt("", "")))
        val btn = fragment.requireView().findViewById<View>(R.id.jeep_wave_button)
        // The button is only shown here; nothing in this class hides it again.
        ViewUtils.show(btn)
    }
}
