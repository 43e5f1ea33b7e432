package app.core.mobile.common.helper

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Opens the phone's dialer with [phone]; nothing happens without a number. */
fun Fragment.dialPhone(phone: String?) {
    if (phone.isNullOrBlank()) return
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.filter { it.isDigit() || it == '+' })))
}
