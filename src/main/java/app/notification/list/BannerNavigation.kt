/*
 * Shows fixed error and alert banners, each with a localized headline and body, over the
 * fragment's host activity.
 */
package app.notification.list

import androidx.fragment.app.Fragment
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.map.cluster.DialogUtils
import app.util.TextHelper

/**
 * Needs an attached fragment, because requireActivity throws otherwise.
 */
internal fun Fragment.showErrorBanner() {
    DialogUtils.showBanner(
        this.requireActivity().supportFragmentManager,
        BannerType.ERROR,
        TextHelper.localize(StringDecryptor.decrypt("", "")),
        TextHelper.localize(StringDecryptor.decrypt("", ""))
    )
}

/**
 * Works the same as showErrorBanner but uses the ALERT banner type.
 */
internal fun Fragment.showAlertBanner() {
    DialogUtils.showBanner(
        this.requireActivity().supportFragmentManager,
        BannerType.ALERT,
        TextHelper.localize(StringDecryptor.decrypt("", "")),
        TextHelper.localize(StringDecryptor.decrypt("", ""))
    )
}
