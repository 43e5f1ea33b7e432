/*
 * Glide request listener that hides the vehicle image view when its image fails to load. It holds
 * the fragment's binding to reach that view. Both callbacks return false, so Glide still runs its
 * normal handling for the target, such as applying an error drawable or the loaded image.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.graphics.drawable.Drawable
import app.util.ViewUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zaldetra.global.myuconnect.databinding.FragmentTopolinoResultContainerBinding

class VehicleImageListener(private val binding: FragmentTopolinoResultContainerBinding) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Hiding the view keeps a broken or empty image from taking up space on the result screen.
        ViewUtils.hide(binding.vehicleImageView)
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        return false
    }
}
