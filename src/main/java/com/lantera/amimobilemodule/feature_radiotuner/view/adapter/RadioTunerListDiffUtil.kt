/*
 * Tells ListAdapter how to diff station lists. Identity is the station's uniqueIdentifier.
 * Contents compare name, icon, frequency, favourite and playing state. The payload carries only
 * the favourite flag or the icon/playing pair that changed.
 */
package com.lantera.amimobilemodule.feature_radiotuner.view.adapter

import androidx.recyclerview.widget.DiffUtil

class RadioTunerListDiffUtil : DiffUtil.ItemCallback<RadioTunerListStationItem>() {

    override fun areItemsTheSame(
        oldItem: RadioTunerListStationItem,
        newItem: RadioTunerListStationItem,
    ): Boolean {
        return oldItem.stationObj.uniqueIdentifier() == newItem.stationObj.uniqueIdentifier()
    }

    override fun areContentsTheSame(
        oldItem: RadioTunerListStationItem,
        newItem: RadioTunerListStationItem,
    ): Boolean {
        return oldItem.stationObj.name == newItem.stationObj.name &&
                oldItem.icon == newItem.icon &&
                oldItem.stationObj.frequency == newItem.stationObj.frequency &&
                oldItem.isFavorite == newItem.isFavorite &&
                oldItem.isPlaying == newItem.isPlaying
    }

    override fun getChangePayload(
        oldItem: RadioTunerListStationItem,
        newItem: RadioTunerListStationItem,
    ): Any? {
        // When only the name or frequency differs, no builder field is set, so the adapter gets a
        // payload it may treat as empty and fully rebind.
        val builder = RadioTunerListPayload.Builder()

        if (oldItem.isFavorite != newItem.isFavorite) {
            builder.isFavorite = newItem.isFavorite
        }

        if (oldItem.icon != newItem.icon || oldItem.isPlaying != newItem.isPlaying) {
            // Both fields are always copied together, even if only one changed, so the holder
            // receives a consistent pair.
            builder.icon = newItem.icon
            builder.isPlaying = newItem.isPlaying
        }

        return builder.build()
    }
}
