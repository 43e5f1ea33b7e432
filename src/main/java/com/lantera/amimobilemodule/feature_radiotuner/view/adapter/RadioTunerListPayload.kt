/*
 * Holds three optional row values: icon, favorite flag and playing flag. A Builder gathers them by
 * plain assignment and copies them into an instance through build().
 */
package com.lantera.amimobilemodule.feature_radiotuner.view.adapter

class RadioTunerListPayload(
    val icon: String? = null,
    val isFavorite: Boolean? = null,
    val isPlaying: Boolean? = null
) {

    /**
     * True only when all three fields are null. Any single set value makes the payload non-empty.
     */
    fun isEmpty(): Boolean {
        return icon == null &&
                isFavorite == null &&
                isPlaying == null
    }

    class Builder {
        var icon: String? = null
        var isFavorite: Boolean? = null
        var isPlaying: Boolean? = null

        fun build(): RadioTunerListPayload {
            return RadioTunerListPayload(
                icon = this.icon,
                isFavorite = this.isFavorite,
                isPlaying = this.isPlaying,
            )
        }
    }
}
