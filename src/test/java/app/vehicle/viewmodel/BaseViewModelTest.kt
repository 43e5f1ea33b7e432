package app.vehicle.viewmodel

import android.content.Context
import app.account.api.VehicleRepository
import app.network.ActivityBinding
import app.network.SessionHandler
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every view model works with the session that the repository publishes last. */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aSessionPublishedLaterIsTakenUp() {
        val session = SessionHandler(context)
        val repository = VehicleRepository(context, session, ActivityBinding(context, session))
        val viewModel = object : BaseViewModel(repository) {}
        val newSession = SessionHandler(context)
        repository.getSession().value = newSession
        assertSame(newSession, viewModel.session)
    }
}
