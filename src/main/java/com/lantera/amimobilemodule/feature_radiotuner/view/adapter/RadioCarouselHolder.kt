/*
 * Fills one carousel tile for a radio station. Each bind first resets the cover margins and the
 * border stroke to a bare default, then loads the station icon, and adds the inset and thumbnail
 * border only if the load reports success. A tap reports the holder's position, not the item. The
 * equalizer shows only for the current, unmuted station.
 */
package com.lantera.amimobilemodule.feature_radiotuner.view.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.gone
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visible
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader.loadImage
import com.lantera.amimobilemodule.feature_radiotuner.R
import com.lantera.amimobilemodule.feature_radiotuner.databinding.ViewItemRadioTunerCarouselStationBinding
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStationModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets

class RadioCarouselHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_radio_tuner_carousel_station, parent, false)
    ) {

    private val binding = ViewItemRadioTunerCarouselStationBinding.bind(itemView)

    fun bind(item: RadioTunerStationModelView, listener: (position: Int) -> Unit) {
        // Inset applied to all four sides of the cover, but only after a real icon has loaded.
        val radioImageMargin =
            itemView.context.resources.getDimensionPixelSize(R.dimen.sps_radio_player_icon_margin)

        //Prepare default state
        binding.cover.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Holders are reused, so margins and stroke left from an earlier station must be
            // cleared first; otherwise a placeholder could appear inset and framed.
            setMargins(0, 0, 0, 0)
        }
        binding.squareContent.setStrokeColor(null as ColorStateList?)
        Assets.setPlayerEqualizer(binding.equalizer)

        //Load image or set default one
        val placeholder = Assets.getRadioPlaceholder(itemView.context)
        // The same placeholder is used while loading and as the fallback, so a missing or failed
        // icon keeps the plain look.
        binding.cover.loadImage(imageUrl = item.icon, placeholder = placeholder, default = placeholder) { loadSuccess ->
            if (loadSuccess) {
                binding.cover.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(radioImageMargin, radioImageMargin, radioImageMargin, radioImageMargin)
                }
                binding.squareContent.setStrokeColor(
                    ColorStateList.valueOf(itemView.context.getColorFromAttr(R.attr.sps_borderThumbnailColor)))
            }
        }

        //Bind actions
        binding.squareContent.setOnClickListener {
            // The position is read at click time, so it follows later moves of the item; it is
            // RecyclerView.NO_POSITION when the holder is no longer bound.
            listener(bindingAdapterPosition)
        }

        //Bind equalizer
        if (item.isCurrent && !item.isMute) {
            binding.equalizerContainer.visible()
            // post queues the call on the view, so it runs after the current binding pass rather
            // than during it.
            binding.equalizer.post { binding.equalizer.playAnimation() }
        } else {
            binding.equalizerContainer.gone()
            binding.equalizer.post { binding.equalizer.pauseAnimation() }
        }
    }
}
