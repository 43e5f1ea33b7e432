package app.legal.fragment

import android.view.View
import app.legal.generic.LegalGenericFragment
import app.util.TextHelper
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class TitledLegalFragment(private val title: String?, private val subtitle: String?) : LegalGenericFragment() {

    override fun getEmailAddress() = title
    override fun getPhoneNumber() = subtitle
    override fun getRegionCode() = REGION_CODE
    override fun getCountryCode() = COUNTRY_CODE
    override fun getLanguageCodes() = LANGUAGE_CODES
    override fun getMailClickListener() = clickListener

    var clickListener: View.OnClickListener? = null

    val REGION_CODE: String = TextHelper.localize(StringDecryptor.decrypt("", ""))
    val COUNTRY_CODE: String = TextHelper.localize(StringDecryptor.decrypt("", ""))
    val LANGUAGE_CODES: List<String>? = ArrayList<String>()
}
