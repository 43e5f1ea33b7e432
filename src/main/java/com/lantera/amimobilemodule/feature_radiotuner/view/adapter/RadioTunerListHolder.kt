/*
 * Binds one radio station row in a RecyclerView list. The holder inflates the row layout. bind()
 * fills the name and description from the item field, calls setIcon and setFavorite, and wires
 * both click listeners to the adapter's Listener. The item field must be assigned before bind() is
 * called. setIcon switches between a loaded thumbnail and an animated equalizer, and it cancels
 * any pending image load when the station is playing.
 */
package com.lantera.amimobilemodule.feature_radiotuner.view.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.gone
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.increaseHitArea
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visible
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.feature_radiotuner.R
import com.lantera.amimobilemodule.feature_radiotuner.databinding.ViewItemRadioTunerListBinding
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.utils.RadioTunerUtils
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets

class RadioTunerListHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.view_item_radio_tuner_list, parent, false)
) {
    @JvmField
    val binding = ViewItemRadioTunerListBinding.bind(itemView)
    /**
     * Read by bind() and by both click lambdas when a click happens. A holder rebound to a new
     * item therefore reports the new one. Reading it before assignment throws.
     */
    lateinit var item: RadioTunerListStationItem

    init {
        binding.apply {
            // Enlarges the heart's touch area beyond its drawn size by 35 converted through getDp.
            favorite.increaseHitArea(35.getDp())
            // Done once per holder here, and repeated in setIcon each time a playing row is bound.
            Assets.setListEqualizer(binding.equalizer)
        }
    }

    fun bind(listener: RadioTunerListAdapter.Listener) {
        // A null or empty station name falls back to a band-based label. For example, an FM
        // station shows its formatted frequency with "Mhz" beneath it. A named station shows only
        // its name and hides the description.
        if (item.stationObj.name.isNullOrEmpty()) {
            when (item.band) {
                RadioTunerBand.AM -> {
                    binding.name.text = RadioTunerUtils.frequencyToString(
                        item.stationObj.frequency,
                        item.band,
                        2
                    )
                    binding.description.text = "Khz"
                }
                RadioTunerBand.FM -> {
                    binding.name.text = RadioTunerUtils.frequencyToString(
                        item.stationObj.frequency,
                        item.band,
                        2
                    )
                    binding.description.text = "Mhz"
                }
                // DAB rows use the channel name and clear the description text, but the
                // description view is still made visible below.
                RadioTunerBand.DAB -> {
                    binding.name.text = item.stationObj.channelName
                    binding.description.text = ""
                }
                else -> {}
            }
            binding.description.visible()
        } else {
            binding.name.text = item.stationObj.name
            binding.description.gone()
        }

        setIcon(item.icon, item.isPlaying)

        setFavorite(item.isFavorite)

        // Listeners are replaced on every bind, so a recycled row never keeps a previous item's
        // handlers.
        binding.favorite.setOnClickListener {
            listener.onHeartClick(item)
        }

        binding.root.setOnClickListener {
            listener.onItemClick(item)
        }
    }

    fun setFavorite(isFavorite: Boolean) {
        if (isFavorite) {
            binding.favorite.setImageFromAttrOrResId(R.attr.sps_icHeartFilled)
            binding.favorite.imageTintList = ColorStateList.valueOf(
                itemView.context.getColorFromAttr(R.attr.sps_favoriteCheckColor)
            )
        } else {
            binding.favorite.setImageFromAttrOrResId(R.attr.sps_icHeartEmpty)
            binding.favorite.imageTintList = ColorStateList.valueOf(
                itemView.context.getColorFromAttr(R.attr.sps_favoriteUncheckColor)
            )
        }
    }

    fun setIcon(url: String?, isPlaying: Boolean?) {
        // Cleared first so a recycled row does not keep a previous thumbnail's border. It is set
        // again only when the load callback reports true.
        binding.icon.strokeColor = null
        // A null value counts as not playing.
        if (isPlaying == true) {
            Assets.setListEqualizer(binding.equalizer)
            // Cancels the pending thumbnail request so a late load cannot replace the equalizer
            // background set next.
            cancelLoadImage()
            binding.icon.setImageResource(R.drawable.radio_tuner_list_equalizer_background)
            binding.equalizerContainer.visible()
            // Posted, so the animation starts only when the queued message runs after the current
            // pass.
            binding.equalizer.post {
                binding.equalizer.playAnimation()
            }
        } else {
            // The same placeholder drawable is passed in both placeholder positions of loadImage.
            val placeholder = Assets.getRadioPlaceholder(itemView.context)
            ImageLoader.loadImage(
                binding.icon,
                url,
                placeholder,
                placeholder,

                ) {
                if (it) {
                    binding.icon.strokeColor = ColorStateList.valueOf(
                        itemView.context.getColorFromAttr(R.attr.sps_borderThumbnailColor)
                    )
                }
            }
            binding.equalizerContainer.gone()
            // Pausing is posted like the start, so it runs in the same queue order.
            binding.equalizer.post {
                binding.equalizer.pauseAnimation()
            }
        }
    }

    fun cancelLoadImage() {
        ImageLoader.cancelRequest(binding.icon)
    }
}
