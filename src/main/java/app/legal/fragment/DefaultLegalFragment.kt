package app.legal.fragment

import android.view.View
import app.legal.generic.LegalGenericFragment
import app.util.TextHelper
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class DefaultLegalFragment : LegalGenericFragment() {

    override fun getEmailAddress() = TITLE
    override fun getPhoneNumber() = SUBTITLE
    override fun getRegionCode() = REGION_CODE
    override fun getCountryCode() = COUNTRY_CODE
    override fun getLanguageCodes() = LANGUAGE_CODES
    override fun getMailClickListener() = clickListener

    var clickListener: View.OnClickListener? = null
    val TITLE: String =
        TextHelper.localize(StringDecryptor.decrypt("", ""))
    val SUBTITLE: String = StringDecryptor.decrypt(
        "",
        ""
    )
    val REGION_CODE: String = TextHelper.localize(StringDecryptor.decrypt("", ""))
    val COUNTRY_CODE: String = TextHelper.localize(StringDecryptor.decrypt("", ""))
    val LANGUAGE_CODES: List<String>? = ArrayList<String>()
}
