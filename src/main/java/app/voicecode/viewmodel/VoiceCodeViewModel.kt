/*
 * Validates the user's two typed security answers against securityAnswerRX and combines the
 * results into canSubmit. Questions are read from the saved-state handle, so they survive process
 * recreation. buildQnARequests pairs each question with an answer and Base64-encodes the answer.
 */
package app.voicecode.viewmodel

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import app.account.api.VehicleRepository
import app.util.LiveDataCombiner
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.voicecode.QnARequest
import com.zaldetra.global.myuconnect.model.voicecode.VoiceCodeSecurityQuestions
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.nio.charset.Charset

class VoiceCodeViewModel @JvmOverloads constructor(handle: SavedStateHandle,
                         repo: VehicleRepository = FcaApplication.vehicleRepository(),
                         initialAnswer1: String = StringDecryptor.decrypt("", ""),
                         initialAnswer2: String = StringDecryptor.decrypt("", "")) :
        BaseViewModel(repo) {

    /**
     * True only when initialAnswer1 equals one decrypted constant and initialAnswer2 differs from
     * another. It is computed once from constructor arguments, so it never changes afterwards.
     */
    val isInitialStep = initialAnswer1 == StringDecryptor.decrypt("", "") && initialAnswer2 != StringDecryptor.decrypt("", "")

    val questionsState = handle.getLiveData<Array<VoiceCodeSecurityQuestions>>(StringDecryptor.decrypt("", ""))
    val questions : LiveData<Array<VoiceCodeSecurityQuestions>> = questionsState

    val firstAnswer = MutableLiveData<String>()
    val firstAnswerValid = firstAnswer.map { SecurityAnswerMatcher().apply(it) }
    val secondAnswer = MutableLiveData<String>()
    val secondAnswerValid = secondAnswer.map { SecurityAnswerMapper().apply(it) }

    // In the initial step only the first answer has to be valid
    val canSubmit = LiveDataCombiner.combine(arrayOf(firstAnswerValid, secondAnswerValid)) { list ->
        when{
            isInitialStep && list[0] == true -> true
            // A null entry fails the == true test, so an answer that has not been set yet blocks
            // submission.
            list[0] == true && list[1] == true -> true
            else -> false
        }
    }

    /**
     * Returns null until questions are loaded. Index 0 uses firstAnswer, and index 1 and any later
     * index reuse secondAnswer.
     */
    fun buildQnARequests(): List<QnARequest>? {
        return questionsState.value?.mapIndexed { index, qn ->
            val bytes = (if (index == 0) firstAnswer else secondAnswer).value?.toByteArray(Charset.defaultCharset())
            QnARequest(Base64.encodeToString(bytes, Base64.NO_WRAP), qn.questionId)
        }
    }
}
