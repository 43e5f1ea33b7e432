package app.enrollment.viewmodel

import android.content.Context
import app.network.ActivityBinding
import app.network.SessionHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SecurityQuestionsViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theStepCompletesWhenEachQuestionAndAnswerIsLongEnough() {
        val session = SessionHandler(context)
        val viewModel = SecurityQuestionsViewModel(session, ActivityBinding(context, session))
        val single = mutableListOf<Boolean>()
        val all = mutableListOf<Boolean>()
        viewModel.singleQuestionComplete().observeForever { single += it }
        viewModel.allQuestionsComplete().observeForever { all += it }

        viewModel.validateSecurityQuestion1("Pet?")
        viewModel.validateSecurityAnswer1(" ab ")
        assertEquals(false, single.last())
        viewModel.validateSecurityAnswer1("Rex")
        assertEquals(true, single.last())
        assertEquals(false, all.last())

        viewModel.validateSecurityQuestion2("City?")
        viewModel.validateSecurityAnswer2("Turin")
        assertEquals(true, all.last())
        assertEquals(true, viewModel.navigationState().also { it.observeForever { } }.value)
    }
}
