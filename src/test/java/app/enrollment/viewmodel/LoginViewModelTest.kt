package app.enrollment.viewmodel

import android.content.Context
import app.account.api.VehicleRepository
import app.network.ActivityBinding
import app.network.SessionHandler
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun signingInWithASessionTokenDoesNotStoreTheTokenAsTheEmail() {
        val session = SessionHandler(context).apply { email = "ada@example.com" }
        val repository = VehicleRepository(context, session, ActivityBinding(context, session))
        val viewModel = LoginViewModel(context.getSharedPreferences("login", Context.MODE_PRIVATE), repository)

        viewModel.signIn("st2.session-token")

        assertNotEquals("st2.session-token", session.email)
    }
}
