/*
 * Binds one AlvoToApp into a list row by setting a localized title, a click handler and an icon
 * loaded through Glide. Factory.create inflates the row binding and wraps it with the caller's
 * click callback. While the icon loads, a Lottie loader drawable is the placeholder.
 * IconLoadListener then shows or hides the icon depending on whether the load succeeds.
 */
package app.ui.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.TextHelper
import app.util.hide
import app.util.loaderDrawable
import app.util.applyTextArray
import com.bumptech.glide.Glide
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.ItemAlvoToAppsBinding
import com.zaldetra.global.myuconnect.model.alvoto.AlvoToApp
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class AlvoToViewHolder(
        val binding: ItemAlvoToAppsBinding,
        private val context: Context,
        private val onItemClick: (AlvoToApp) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, context: Context, onItemClick: (AlvoToApp) -> Unit): AlvoToViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The binding is inflated with attachToParent set to false because RecyclerView adds
            // item views itself and would reject a view that already has a parent.
            val binding = ItemAlvoToAppsBinding.inflate(inflater, parent, false)
            return AlvoToViewHolder(binding, context, onItemClick)
        }
    }

    fun bind(item: AlvoToApp) {
        with(binding) {
            // A null appName falls back to a value from StringDecryptor. A non-null name is passed
            // through TextHelper.localize.
            val title = item.appName?.let { TextHelper.localize(it) } ?: StringDecryptor.decrypt("", "")
            binding.jtAppTitle.text = title
            jtAppContainer.run {
                val textArray = context.resources.getTextArray(R.array.V_JTG_005)
                applyTextArray(textArray, title)
                // The callback receives the bound item, so clicks on a recycled row report the
                // item from the latest bind.
                setOnClickListener { onItemClick(item) }
            }

            val loader = context.loaderDrawable(R.raw.lottie_fsloaderv2)
            // A null or empty URL hides the icon and starts no Glide request. A recycled row that
            // was hidden here becomes visible again only when IconLoadListener reports a
            // successful load.
            if (item.imageUrl.isNullOrEmpty()) {
                jtAppIcon.hide()
            } else {
                // The URI is the StringDecryptor value followed directly by imageUrl, with no
                // separator added.
                val uri = Uri.parse(StringDecryptor.decrypt("", "") + item.imageUrl)
                Glide.with(context).load(uri).placeholder(loader).listener(
                        IconLoadListener(this@AlvoToViewHolder)
                ).into(binding.jtAppIcon)
            }
        }
    }

}
