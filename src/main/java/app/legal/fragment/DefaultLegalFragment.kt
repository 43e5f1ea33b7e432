/*
 * Supplies LegalGenericFragment with fixed contact and locale values held as instance fields, and
 * each override is a getter that reads its field on every access. The only mutable piece is
 * clickListener, which the caller assigns after construction.
 */
package app.legal.fragment

import android.view.View
import app.legal.generic.LegalGenericFragment
import app.util.TextHelper
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class DefaultLegalFragment : LegalGenericFragment() {

    /**
     * emailAddress returns TITLE and phoneNumber returns SUBTITLE, so the pairing follows these
     * getters, not the field names.
     */
    override val emailAddress get() = TITLE
    override val phoneNumber get() = SUBTITLE
    override val regionCode get() = REGION_CODE
    override val countryCode get() = COUNTRY_CODE
    override val languageCodes get() = LANGUAGE_CODES
    /**
     * Reads clickListener at each access, so a listener assigned after construction still takes
     * effect; it is null until set.
     */
    override val mailClickListener get() = clickListener

    var clickListener: View.OnClickListener? = null
    val TITLE: String =
        TextHelper.localize(StringDecryptor.decrypt("", ""))
    /**
     * Unlike TITLE, REGION_CODE and COUNTRY_CODE, this value is not passed through
     * TextHelper.localize.
     */
    val SUBTITLE: String = StringDecryptor.decrypt(
        "",
        ""
    )
    val REGION_CODE: String = TextHelper.localize(StringDecryptor.decrypt("", ""))
    val COUNTRY_CODE: String = TextHelper.localize(StringDecryptor.decrypt("", ""))
    /**
     * An empty, non-null list once constructed, although the type allows null.
     */
    val LANGUAGE_CODES: List<String>? = ArrayList<String>()
}
