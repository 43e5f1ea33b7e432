/*
 * Adapts a title and subtitle to LegalGenericFragment's card properties, exposing them as
 * emailAddress and phoneNumber and filling regionCode and countryCode with two localized labels.
 */
package app.legal.fragment

import android.view.View
import app.legal.generic.LegalGenericFragment
import app.util.TextHelper
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class TextCardFragment(private val title: String?, private val subtitle: String?) : LegalGenericFragment() {

    private val primaryLabel = TextHelper.localize(StringDecryptor.decrypt("", ""))
    private val secondaryLabel = TextHelper.localize(StringDecryptor.decrypt("", ""))
    /**
     * Starts empty and nothing in this class adds to it, so languageCodes reports an empty list
     * rather than null.
     */
    private val items: MutableList<String>? = mutableListOf()
    private var clickListener: View.OnClickListener? = null

    override val phoneNumber: String?
        get() = subtitle
    override val emailAddress: String?
        get() = title
    override val languageCodes: List<String>?
        get() = items

    override val regionCode: String
        get() = primaryLabel

    override val countryCode: String
        get() = secondaryLabel

    override val mailClickListener: View.OnClickListener?
        get() = clickListener
}
