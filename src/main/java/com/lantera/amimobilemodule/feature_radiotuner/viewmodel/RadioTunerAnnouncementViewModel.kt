/*
 * Presents radio tuner announcements to the UI: a title label stream derived from the repository's
 * announcement type, and a close action that mutes through PIMS. Dependencies come from Koin, and
 * the close action runs in the view model's coroutine scope.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.koin.java.KoinJavaComponent
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerAnnouncementType
import com.lantera.amimobilemodule.feature_radiotuner.repository.IRadioTunerRepository
import com.lantera.amimobilemodule.feature_radiotuner.utils.RadioTunerErrorHandler
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_pimswrapper.repository.abstracts.IPimsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class RadioTunerAnnouncementViewModel : ViewModel() {
    /**
     * Koin injection is lazy, but repository is resolved during construction because
     * titleLabelFlow reads it in its initializer.
     */
    val pimsRepository: IPimsRepository by KoinJavaComponent.inject<IPimsRepository>(IPimsRepository::class.java)
    val repository: IRadioTunerRepository by KoinJavaComponent.inject<IRadioTunerRepository>(IRadioTunerRepository::class.java)
    val errorHandler: RadioTunerErrorHandler by KoinJavaComponent.inject<RadioTunerErrorHandler>(RadioTunerErrorHandler::class.java)

    /**
     * Mute failures are routed through the error handler instead of propagating out of the
     * launched coroutine.
     */
    fun closeAnnouncement() {
        viewModelScope.launch {
            errorHandler.`catch` { pimsRepository.setMute(true) }
        }
    }

    // Title label of the current announcement, switching whenever the announcement type changes
    val titleLabelFlow: Flow<String> =
        repository.announcementFlow.filterNotNull().transformLatest { announcementType ->
            emitAll(
                LabelManager.getLabelFlow(
                    when (announcementType) {
                        // The when has no else branch, so a new announcement type will not compile
                        // until it gets a label key here.
                        RadioTunerAnnouncementType.TRAFFIC -> "RT_14"
                        RadioTunerAnnouncementType.NEWS -> "RT_16"
                    }
                )
            )
        }

}
