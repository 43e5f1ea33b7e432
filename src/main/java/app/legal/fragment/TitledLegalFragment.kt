/*
 * Gives LegalGenericFragment a title and subtitle from the caller, returned as emailAddress and
 * phoneNumber. Region, country and language values are fixed per instance and built when it is
 * constructed.
 */
package app.legal.fragment

import android.view.View
import app.legal.generic.LegalGenericFragment
import app.util.TextHelper
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Title and subtitle are passed on unchanged, nulls included.
 */
class TitledLegalFragment(private val title: String?, private val subtitle: String?) : LegalGenericFragment() {

    override val emailAddress get() = title
    override val phoneNumber get() = subtitle
    override val regionCode get() = REGION_CODE
    override val countryCode get() = COUNTRY_CODE
    override val languageCodes get() = LANGUAGE_CODES
    override val mailClickListener get() = clickListener

    var clickListener: View.OnClickListener? = null

    val REGION_CODE: String = TextHelper.localize(StringDecryptor.decrypt("", ""))
    val COUNTRY_CODE: String = TextHelper.localize(StringDecryptor.decrypt("", ""))
    /**
     * An empty, non-null list once constructed.
     */
    val LANGUAGE_CODES: List<String>? = ArrayList<String>()
}
