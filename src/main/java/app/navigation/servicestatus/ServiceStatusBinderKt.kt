/*
 * Fills service-status views. bind puts a localized title and an item count on a card, then uses
 * showNames to give its RecyclerView either a list of names or a clickable list of original
 * services. bindLinkText turns text into a tap target that opens a dialog, and hides the view when
 * the text is null.
 */
package app.navigation.servicestatus

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.map.cluster.DialogUtils.createAlertDialog
import app.util.appendClickable
import app.util.hide
import app.util.localize
import app.util.refreshView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicestatus.OriginalService
import com.zaldetra.global.myuconnect.model.servicestatus.OriginalServiceAdapterItem
import com.zaldetra.global.myuconnect.view.ExpandableWidgetView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Grays the icon_expand image, then calls refreshView so the widget redraws with the new tint.
 */
internal fun ExpandableWidgetView.tintExpandIcon() {
    val expandIcon = findViewById<ImageView>(R.id.icon_expand)
    expandIcon.setColorFilter(resources.getColor(R.color.gray_6d6d6d, null))
    refreshView()
}

@SuppressLint("")
internal fun View.bind(
    title: String,
    originals: List<OriginalService>? = null,
    ps: List<String>? = null,
    showNames: Boolean = false,
    excludedKey: String? = null,
    onClick: ((View) -> Unit)? = null
) {
    findViewById<TextView>(R.id.title_text_view)?.text = title.localize()

    // The subtitle count prefers originals, then ps, then 0. With originals null and three names
    // in ps it is 3, and originals still win when showNames is set.
    findViewById<TextView>(R.id.subtitle_text_view)?.text =
        StringDecryptor.decrypt("", "").localize(
            originals?.size ?: ps?.size ?: 0
        )

    findViewById<RecyclerView>(androidx.preference.ktx.R.id.recycler_view)?.run {
        if (showNames) {
            // In names mode ps is listed through ServiceStatusAdapter, whose rows ignore clicks,
            // and a null ps leaves the list empty.
            adapter = ServiceStatusAdapter(
                ServiceNameViewHolder.getItemCallback(),
                item_inflater
            )
                .apply { submitList(ps) }
        } else {

            // Otherwise each original is paired with the same excludedKey and shown by
            // ServiceStatusClickAdapter, whose rows receive onClick.
            adapter = ServiceStatusClickAdapter(
                OriginalServiceViewHolder.getItemCallback(),
                item_inflater,
                onClick
            )
                .apply { submitList(
                    originals?.map {
                        OriginalServiceAdapterItem((excludedKey), it)
                    }
                ) }
        }
    }
}

internal fun TextView.bindLinkText(
    content: String?,
    fragment: Fragment
) {
    // When content is null the view is hidden and nothing else is set.
    content?.let {
        // LinkMovementMethod makes the clickable span react to taps; without it the text would
        // show but do nothing.
        movementMethod = LinkMovementMethod.getInstance()
        this.text = buildSpannedString {
            appendClickable(
                {
                    append(content)
                },
                {
                    // This runs only on tap, so requireContext then needs the fragment still
                    // attached. Both buttons start an activity from an Intent whose Uri ends with
                    // content.
                    createAlertDialog(
                        fragment.requireContext(),
                        StringDecryptor.decrypt("", "").localize(),
                        null,
                        StringDecryptor.decrypt("", "").localize(),
                        StringDecryptor.decrypt("", "").localize(),
                        positiveListener = { _, _ ->
                            Intent(
                                StringDecryptor.decrypt("", ""),
                                Uri.parse(StringDecryptor.decrypt("", "").plus(content))
                            ).also {
                                fragment.startActivity(it)
                            }
                        },
                        negativeListener = { _, _ ->
                            Intent(
                                StringDecryptor.decrypt("", ""),
                                Uri.parse(StringDecryptor.decrypt("", "").plus(content))
                            ).also {
                                fragment.startActivity(it)
                            }
                        }
                    )
                }
            )
        }
    } ?: this.hide()
}
