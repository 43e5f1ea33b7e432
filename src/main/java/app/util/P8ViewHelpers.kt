package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/*
 * P8: view helpers of the service, marketplace and glovebox screens.
 */

/** The drawable [drawableRes] of [context]. */
fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

/** Lays this view out and draws it again. */
fun View.refreshView() {
    requestLayout()
    invalidate()
}

/** Shows [text], or hides this view when there is none. */
fun TextView.setOptionalText(text: CharSequence?) {
    this.text = text
    setVisible(!text.isNullOrEmpty())
}

/** Calls [onFailed] (error, model, target, first resource) when the image can't be loaded; Glide then shows its error drawable. */
fun RequestBuilder<Drawable>.doOnLoadFailed(
    onFailed: (GlideException?, Any?, Target<Drawable>?, Boolean) -> Unit
): RequestBuilder<Drawable> = addListener(object : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onFailed(e, model, target, isFirstResource)
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
})
