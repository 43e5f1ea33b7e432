package app.enrollment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.alerts.util.ConsumableValue
import app.network.ActivityBinding
import app.network.SessionHandler
import app.network.get.SecurityQuestionRequest
import app.util.LiveDataCombiner
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import com.zaldetra.global.myuconnect.model.SecurityQuestionList

/**
 * The security questions of the account: two questions with their answers, each valid when it has at least
 * [MIN_LENGTH] characters; the first pair (or both) complete the step, and the list is saved at the backend.
 */
class SecurityQuestionsViewModel @JvmOverloads constructor(
    private val session: SessionHandler = FcaApplication.sessionHandler(),
    private val api: ActivityBinding = FcaApplication.activityBinding()
) : ViewModel() {

    private val question1 = MutableLiveData<String?>()
    private val answer1 = MutableLiveData<String?>()
    private val question2 = MutableLiveData<String?>()
    private val answer2 = MutableLiveData<String?>()
    private val question1Valid = MutableLiveData<Boolean>()
    private val answer1Valid = MutableLiveData<Boolean>()
    private val question2Valid = MutableLiveData<Boolean>()
    private val answer2Valid = MutableLiveData<Boolean>()
    private val result = MutableLiveData<ConsumableValue<Unit>>()
    private val error = MutableLiveData<ConsumableValue<Unit>>()
    private val submitting = MutableLiveData(false)

    private val single = LiveDataCombiner.combine(question1Valid, answer1Valid) { q, a -> q == true && a == true }
    private val all = LiveDataCombiner.combine(arrayOf(question1Valid, answer1Valid, question2Valid, answer2Valid)) { values ->
        values.all { it == true }
    }
    private val navigation = LiveDataCombiner.combine(all, submitting) { complete, busy -> complete == true && busy != true }

    fun securityQuestion1(): LiveData<String?> = question1
    fun securityAnswer1(): LiveData<String?> = answer1
    fun securityQuestion2(): LiveData<String?> = question2
    fun securityAnswer2(): LiveData<String?> = answer2
    fun securityQuestion1Valid(): LiveData<Boolean> = question1Valid
    fun securityAnswer1Valid(): LiveData<Boolean> = answer1Valid
    fun securityQuestion2Valid(): LiveData<Boolean> = question2Valid
    fun securityAnswer2Valid(): LiveData<Boolean> = answer2Valid
    fun singleQuestionComplete(): LiveData<Boolean> = single
    fun allQuestionsComplete(): LiveData<Boolean> = all
    fun navigationState(): LiveData<Boolean> = navigation
    fun submitResult(): LiveData<ConsumableValue<Unit>> = result
    fun submitError(): LiveData<ConsumableValue<Unit>> = error

    fun setSecurityQuestion1(value: String?) = question1.setIfNew(value)
    fun setSecurityAnswer1(value: String?) = answer1.setIfNew(value)
    fun setSecurityQuestion2(value: String?) = question2.setIfNew(value)
    fun setSecurityAnswer2(value: String?) = answer2.setIfNew(value)

    fun validateSecurityQuestion1(value: String) { question1Valid.value = isValid(value) }
    fun validateSecurityAnswer1(value: String) { answer1Valid.value = isValid(value) }
    fun validateSecurityQuestion2(value: String) { question2Valid.value = isValid(value) }
    fun validateSecurityAnswer2(value: String) { answer2Valid.value = isValid(value) }

    /** Saves the questions and answers of the account. */
    fun saveSecurityQuestions(questions: SecurityQuestionList) {
        if (submitting.value == true) return
        submitting.value = true
        val url = String.format(MyUrlFactory.securityQuestionUrl, session.accountId, session.userId())
        api.add(SecurityQuestionRequest(url, questions, {
            submitting.value = false
            result.value = ConsumableValue(Unit)
        }, {
            submitting.value = false
            error.value = ConsumableValue(Unit)
        }))
    }

    private fun MutableLiveData<String?>.setIfNew(value: String?) {
        if (this.value != value) this.value = value
    }

    companion object {
        const val MIN_LENGTH = 3

        fun isValid(value: String?): Boolean = value != null && value.trim().length >= MIN_LENGTH
    }
}
