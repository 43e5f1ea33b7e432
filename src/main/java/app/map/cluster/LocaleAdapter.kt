/*
 * Adapts a list of Locale objects to a Spinner using the simple_list_item_1 row layout. In the
 * closed view the text is drawn in the transparent colour. Each drop-down row rewrites its own
 * text into a capitalized locale display name before DialogUtils.setTextIfPresent sees it.
 */
package app.map.cluster

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.util.BiometricHelper
import org.apache.commons.text.WordUtils
import java.util.Locale

class LocaleAdapter(
    private val locales: List<Locale>,
    private val spinner: Spinner,
    application: FcaApplication
) :
    ArrayAdapter<Locale?>(
        application,
        R.layout.simple_list_item_1,
        locales
    ) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getView(position, convertView, parent)
        val tv: TextView = view.findViewById(android.R.id.text1) as TextView
        tv.setTextColor(BiometricHelper.getColor(spinner.context, android.R.color.transparent))
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getDropDownView(position, convertView, parent)
        // The text starts as the superclass rendering, which is the Locale's toString() because a
        // Locale is not a CharSequence. One string replacement is then applied. The result is
        // parsed with Locale.forLanguageTag, its displayName is taken in the default locale, and
        // WordUtils.capitalize upper-cases the first letter of each whitespace-separated word.
        val tv: TextView = view.findViewById(android.R.id.text1) as TextView
        // Show the locale tag as its capitalized display name
        tv.text = WordUtils.capitalize(
            java.util.Locale.forLanguageTag(
                tv.text.toString().replace(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", "")
                )
            ).displayName
        )
        DialogUtils.setTextIfPresent(tv)
        return view
    }

    override fun getCount(): Int {
        return locales.size
    }

    override fun getItem(position: Int): Locale {
        // A position past the end falls back to the last locale. An empty list makes last() throw
        // NoSuchElementException.
        return if (position < locales.size) locales[position] else locales.last()
    }
}
