package app.voicecode.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zaldetra.global.myuconnect.model.voicecode.VoiceCodeStatusResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared by VoiceCodeActivity and its fragments: the voice code status the activity was opened with
 * (its intent extra), the step the shown fragment is at (title and step bar) and the progress state.
 */
class ActivityViewModel(private val state: SavedStateHandle) : ViewModel() {

    /** The step the shown fragment is at: the activity sets its title and step bar from it. */
    enum class Destination {
        NO_STEP_BAR,
        UPDATE,
        UPDATE_STEP_BAR_1,
        UPDATE_STEP_BAR_2,
        FORGOT_STEP_BAR_1,
        FORGOT_STEP_BAR_2,
        FORGOT_STEP_BAR_3
    }

    private val destinationState = MutableStateFlow<Destination?>(null)
    val destination: StateFlow<Destination?> = destinationState

    /** The token of the one-time password validated to recover a forgotten voice code. */
    var otpToken: String? = null

    private val progressState = MutableStateFlow(false)
    val progress: StateFlow<Boolean> = progressState

    /** The status VoiceCodeActivity.createIntent put in the intent (same key). */
    fun getVoiceCodeStatus(): VoiceCodeStatusResponse? = state[StringDecryptor.decrypt("", "")]

    fun setDestination(destination: Destination) {
        destinationState.value = destination
    }

    fun setProgress(show: Boolean) {
        progressState.value = show
    }
}
