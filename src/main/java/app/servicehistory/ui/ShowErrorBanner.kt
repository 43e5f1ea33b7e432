/*
 * When invoked, shows an error banner over the schedule fragment's activity; the Unit argument
 * carries no data and only triggers the banner.
 */
package app.servicehistory.ui

import app.map.cluster.DialogUtils
import app.util.TextHelper
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ShowErrorBanner(private val fragment: ServiceAndMaintenanceScheduleFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) { showError(p1) }

    fun showError(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        // The banner goes through the activity's supportFragmentManager, so the fragment must be
        // attached; both strings are decrypted and then localized on each call.
        DialogUtils.showBanner(
            fragment.requireActivity().supportFragmentManager,
            BannerType.ERROR,
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", ""))
        )
    }
}
