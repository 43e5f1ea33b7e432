/*
 * Shows a dashboard card that links to the owners manual and, when tapped, opens a URL built from
 * the manual code, the manual locale and the app's resolved language. bind stores the row view and
 * fills whichever title views the inflated layout has, and clickListener sends taps to
 * openOwnersManual. That method builds the URL with buildManualUrl and starts an activity for it,
 * but only while both manualCode and manualLocale pass TextHelper.hasText.
 */
package app.dashboard.widget

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.vehicle.viewmodel.VehicleDashboardViewModel
import app.alerts.util.ErrorLogger
import app.locale2.LocaleUtils
import app.util.TextHelper
import app.widget.adapter.ListRecyclerAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Dashboard widget that presents a quick link to the owners manual.
 */
class OwnersManualWidget(var activity: Activity) : BaseWidget() {

    /**
     * Set by bind to the last bound row view.
     */
    private var itemView: View? = null
    var viewModel : VehicleDashboardViewModel? = null
    override val viewType: Int = 7
    override var singleLayoutRes: Int =R.layout.widget_owners_manual_single
    override var multipleLayoutRes: Int = R.layout.widget_owners_manual_multiple
    override var clickListener: View.OnClickListener =View.OnClickListener {
        openOwnersManual()
    }
    /**
     * Both values start as decrypted constants, and openOwnersManual reads them on every tap, so a
     * caller can change them later.
     */
    var manualCode: String = StringDecryptor.decrypt("", "")
    var manualLocale: String = StringDecryptor.decrypt("", "")

    override fun bind(
        holder: ListRecyclerAdapter<BaseWidget>.ItemHolder,
        position: Int
    ) {
        itemView = holder.itemView
        // Each findViewById returns null when the layout in use lacks that view, so only the title
        // present in the single or multiple layout gets its two localized lines, joined by a
        // newline.
        itemView?.findViewById<LocalizedTextView?>(R.id.owners_manual_title)?.let {
            it.setText(TextHelper.localize(StringDecryptor.decrypt("", "")) + "\n" + TextHelper.localize(StringDecryptor.decrypt("", "")))

        }
        itemView?.findViewById<LocalizedTextView?>(R.id.owners_manual_title_full)?.let {
            it.setText(TextHelper.localize(StringDecryptor.decrypt("", "")) + "\n" + TextHelper.localize(StringDecryptor.decrypt("", "")))

        }
    }

    /**
     * Opens the owners manual URL when both the manual code and the manual locale are set.
     */
    private fun openOwnersManual(){
        // If either value fails TextHelper.hasText, the tap does nothing and logs nothing.
        if(TextHelper.hasText(manualCode) && TextHelper.hasText(manualLocale)){
            // Any exception from building the URL or starting the activity is logged here instead
            // of propagating into the click handler.
            try {
                val uri: Uri = Uri.parse(buildManualUrl(manualCode,manualLocale))
                val intent = Intent(StringDecryptor.decrypt("", ""),uri)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.anim_slide_in_left,
                    R.anim.no_animation
                )
            } catch (e: Exception) {
                ErrorLogger.log("[${OwnersManualWidget::class.java.simpleName}${StringDecryptor.decrypt("", "")}")
                ErrorLogger.logError(e)
            }
        }
    }

    /**
     * Builds the owners manual URL from the manual code, the manual locale
     * and the first two letters of the resolved locale.
     */
    private fun buildManualUrl(manualCode: String?, manualLocale:String?) : String{
        val resolvedLocale = LocaleUtils.resolveLocale(StringDecryptor.decrypt("", "")).toString()

        // substring(0, 2) throws StringIndexOutOfBoundsException when the resolved locale string
        // is shorter than two characters, and a fixed decrypted fallback is then used. For
        // example, "en_US" gives "en".
        val locale = try {
            resolvedLocale.substring(0,2)
        }catch (e: StringIndexOutOfBoundsException){
            StringDecryptor.decrypt("", "")
        }
        val urlSegment = StringDecryptor.decrypt("", "")
        val urlEnding = StringDecryptor.decrypt("", "")

        // The URL is joined in a fixed order: manualCode, a separator, manualLocale, a separator,
        // the two-letter language, a separator, urlSegment, a separator and urlEnding.
        return manualCode + StringDecryptor.decrypt("", "") + manualLocale +
            StringDecryptor.decrypt("", "") + locale +
            StringDecryptor.decrypt("", "") + urlSegment +
            StringDecryptor.decrypt("", "") + urlEnding
    }
}
