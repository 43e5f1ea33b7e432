/*
 * Glide request listener bound to one AlvoToViewHolder that sets the visibility of that holder's
 * icon view.
 */
package app.ui.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.util.hide
import app.util.show

// Shows the app icon once it has loaded and hides it when loading fails.
class IconLoadListener(
    val holder: AlvoToViewHolder
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.binding.jtAppIcon.hide()
        // Returning false lets Glide go on with its own failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // This show is needed because a recycled holder may have hidden the icon during an earlier
        // bind.
        holder.binding.jtAppIcon.show()
        return false
    }
}
