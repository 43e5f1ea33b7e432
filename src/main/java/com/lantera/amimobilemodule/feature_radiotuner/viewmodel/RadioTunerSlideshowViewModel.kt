package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import org.koin.java.KoinJavaComponent

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerDABSlideshow
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import com.lantera.amimobilemodule.feature_radiotuner.model.SlideshowButton
import com.lantera.amimobilemodule.feature_radiotuner.persistence.RadioTunerPreferences
import com.lantera.amimobilemodule.feature_radiotuner.repository.IRadioTunerLogosRepository
import com.lantera.amimobilemodule.feature_radiotuner.repository.IRadioTunerRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.shareIn

import kotlin.coroutines.CoroutineContext

/**
 * View model acting as lazy mediator between the data model repository and the view's radio tuner slideshow features
 *
 * @property coroutineContext context for coroutines
 *
 * @constructor
 * Constructs the view model with context for coroutines
 */
internal class RadioTunerSlideshowViewModel(
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    /**
     * Repository instance for radio tuner features
     */
    private val repository: IRadioTunerRepository by KoinJavaComponent.inject<IRadioTunerRepository>(IRadioTunerRepository::class.java)

    /**
     * Repository instance for radio tuner logos
     */
    private val logoRepository: IRadioTunerLogosRepository by KoinJavaComponent.inject<IRadioTunerLogosRepository>(IRadioTunerLogosRepository::class.java)

    /**
     * Preferences instance for shared preferences
     */
    private val preferences: RadioTunerPreferences by KoinJavaComponent.inject<RadioTunerPreferences>(RadioTunerPreferences::class.java)

    /**
     * Shared flow used to provide DAB slideshow info
     */
    private val slideShowFlow: SharedFlow<RadioTunerDABSlideshow?> = repository.getDABSlideshow()
        .catch { emit(null) }
        .shareIn(
            viewModelScope + coroutineContext,
            SharingStarted.WhileSubscribed(),
            1
        )

    /**
     * State flow used internal for current carousel centered station logic
     */
    private val carouselCenteredStationFlow = MutableStateFlow<RadioTunerStation?>(null)

    /**
     * State flow used internal for idle carousel logic
     */
    private val isCarouselIdleFlow = MutableStateFlow(true)

    /**
     * Shared flow used to provide slideshow button info
     */
    private val slideshowButtonVisibleSharedFlow: SharedFlow<SlideshowButton> = combine(
        isCarouselIdleFlow,
        preferences.isRadioTunerVolumeTutorialSeenFlow(),
        carouselCenteredStationFlow,
        slideShowFlow,
        repository.getDABSlideshowSeenFlow()
    ) { isCarouselIdle, isVolumeTutorialSeen, carouselCenteredStation, slideShow, slideShowSeen ->
        val isVisible = isCarouselIdle && isVolumeTutorialSeen &&
                carouselCenteredStation?.sid != null && carouselCenteredStation.sid == slideShow?.sid

        // Combine emits only after all five sources have emitted once, so no button state exists
        // before then. Because repository errors are turned into null, the slideshow source still
        // emits and the button falls back to GONE.
        when {
            // When visible, slideShow cannot be null, because a non-null centered sid must equal
            // slideShow?.sid. The condition therefore reduces to: a seen slideshow exists with the
            // same sid and equals the current one.
            isVisible -> if (slideShowSeen != null && (slideShow == null || (slideShowSeen.sid == slideShow.sid &&
                        (slideShowSeen.sid != slideShow.sid || slideShowSeen == slideShow)))) {
                // The current slideshow matches the one recorded as seen, so it is shown without
                // the new marker.
                SlideshowButton.VISIBLE
            } else {
                // Either nothing has been recorded as seen, or the seen slideshow differs from the
                // current one, for example with the same sid but different content.
                SlideshowButton.VISIBLE_NEW
            }
            else -> SlideshowButton.GONE
        }
    }.shareIn(
        viewModelScope + coroutineContext,
        SharingStarted.WhileSubscribed(),
        1
    )

    /**
     * Method to return DAB slideshow flow instance
     *
     * @return Shared flow instance containing slide show info
     */
    val slideshowFlow: Flow<RadioTunerDABSlideshow?>
        get() = slideShowFlow

    /**
     * Method to return [SlideshowButton] shared flow instance
     *
     * @return [SlideshowButton] shared flow instance containing slideshow button visibility info
     */
    val isSlideshowButtonVisibleFlow: Flow<SlideshowButton>
        get() = slideshowButtonVisibleSharedFlow

    /**
     * Method to set the current carousel centered station
     *
     * @param radioTunerStation Current carousel centered station
     */
    fun setCarouselCenteredStation(radioTunerStation: RadioTunerStation?) {
        // tryEmit on a MutableStateFlow never fails. Setting the same station again is conflated
        // and does not recompute the button state.
        carouselCenteredStationFlow.tryEmit(radioTunerStation)
    }

    /**
     * Method to report/process current carousel idle state
     *
     * @param isIdle Current carousel idle state
     */
    fun setCarouselIdle(isIdle: Boolean) {
        // Repeating the current idle value produces no new emission, so the button state is
        // recomputed only on an actual change.
        isCarouselIdleFlow.tryEmit(isIdle)
    }

    /**
     * Method to mark a slideshow's tutorial dialog as being seen
     */
    fun setSlideshowTutorialSeen() = preferences.setRadioTunerSlideshowTutorialSeen()

    /**
     * Method to mark a slideshow as being seen
     *
     * @param slideshow Radio tuner slideshow instance information
     */
    fun setSlideshowSeen(slideshow: RadioTunerDABSlideshow) = repository.setDABSlideshowSeen(slideshow)

    /**
     * Method to check if the slideshow tutorial has been seen
     *
     * @return True if tutorial was seen False otherwise
     */
    fun isSlideshowTutorialSeen() = preferences.isRadioTunerSlideshowTutorialSeen()

    /**
     * Method to obtain and return a DAB radio station logo URL for specific station SID
     *
     * @param sid Station SID
     * @return Current radio station logo URL for specified station SID
     */
    suspend fun getRadioLogo(sid: Long): String? =
        withContext(coroutineContext) {
            // A DAB station is built from the sid alone to key the lookup, and only the first
            // emission is used. The result is null if the flow completes empty or if the pair's
            // second or its value is null.
            logoRepository.getRadioStationLogoFlow(
                RadioTunerStation(sid, null, 0, RadioTunerBand.DAB, 0)
            ).firstOrNull()?.second?.value
        }
}
