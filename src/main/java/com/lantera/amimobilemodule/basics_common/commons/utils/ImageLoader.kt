package com.lantera.amimobilemodule.basics_common.commons.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Loads remote images into image views with Glide. */
object ImageLoader {

    /**
     * Shows [placeholder] while loading and [default] when [imageUrl] is null or fails; [onResult]
     * gets true only when the image itself was loaded.
     */
    fun loadImage(
        imageView: ImageView,
        imageUrl: String?,
        placeholder: Drawable?,
        default: Drawable?,
        onResult: (Boolean) -> Unit = {}
    ) {
        if (imageUrl.isNullOrEmpty()) {
            cancelRequest(imageView)
            imageView.setImageDrawable(default)
            onResult(false)
            return
        }
        Glide.with(imageView)
            .load(imageUrl)
            .placeholder(placeholder)
            .error(default)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    onResult(false)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    onResult(true)
                    return false
                }
            })
            .into(imageView)
    }

    @JvmName("loadInto")
    fun ImageView.loadImage(
        imageUrl: String?,
        placeholder: Drawable?,
        default: Drawable?,
        onResult: (Boolean) -> Unit = {}
    ) = loadImage(this, imageUrl, placeholder, default, onResult)

    fun cancelRequest(imageView: ImageView) {
        runCatching { Glide.with(imageView).clear(imageView) }
    }
}
