package com.lantera.amimobilemodule.feature_radiotuner.persistence

import android.content.Context
import androidx.core.content.edit
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** Which of the tuner's tutorials the user has seen. */
class RadioTunerPreferences(context: Context) {
    private val preferences = SharedPreferenceManager.getCommon(context)

    fun isRadioTunerScanTutorialSeen() = preferences.getBoolean(SCAN, false)
    fun setRadioTunerScanTutorialSeen() = preferences.edit { putBoolean(SCAN, true) }

    fun isRadioTunerFavoriteTutorialSeen() = preferences.getBoolean(FAVORITE, false)
    fun setRadioTunerFavoriteTutorialSeen() = preferences.edit { putBoolean(FAVORITE, true) }

    fun isRadioTunerSlideshowTutorialSeen() = preferences.getBoolean(SLIDESHOW, false)
    fun setRadioTunerSlideshowTutorialSeen() = preferences.edit { putBoolean(SLIDESHOW, true) }

    fun isRadioTunerVolumeTutorialSeenFlow(): Flow<Boolean> = flowOf(preferences.getBoolean(VOLUME, false))

    private companion object {
        const val SCAN = "radio_tuner_scan_tutorial_seen"
        const val FAVORITE = "radio_tuner_favorite_tutorial_seen"
        const val SLIDESHOW = "radio_tuner_slideshow_tutorial_seen"
        const val VOLUME = "radio_tuner_volume_tutorial_seen"
    }
}
