package app.account.api

import app.network.ActivityBinding
import app.network.SessionHandler
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.zaldetra.global.myuconnect.model.enrollment.RegisterParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VehicleRepositorySignInTest {

    private val context = RuntimeEnvironment.getApplication()
    private val session = SessionHandler(context)
    private val repository = VehicleRepository(context, session, ActivityBinding(context, session))

    @Test
    fun signInKeepsTheAccountAndRemembersTheEmailOnlyWhenItSucceeds() = runBlocking {
        val email = "driver${System.nanoTime()}@example.com"
        val uid = (DefaultAccountRepository(Gigya.getInstance(GigyaAccount::class.java))
            .createAccount(email, "secret", RegisterParams("Ada", "Lovelace", "secret", email)) as Result2.Success).data.uid

        val refused = repository.signIn(email, "wrong", null, rememberMe = true)
        assertTrue(refused is Result2.Failure)
        assertNull(repository.readStoredEmail(null))

        val signedIn = repository.signIn(email, "secret", null, rememberMe = true)
        assertEquals(uid, (signedIn as Result2.Success).data.uid)
        assertEquals(uid, session.userId())
        assertEquals(email, session.email)
        assertEquals(email, repository.readStoredEmail(null))
        assertEquals(Result2.Success(uid), repository.fetchUid(email, "secret"))
    }

    @Test
    fun passwordResetIsAskedOnlyForAKnownAccount() = runBlocking {
        val email = "reset${System.nanoTime()}@example.com"
        DefaultAccountRepository(Gigya.getInstance(GigyaAccount::class.java))
            .createAccount(email, "secret", RegisterParams("Ada", "Lovelace", "secret", email))

        assertTrue(repository.resetPassword(email, "", "") is Result2.Success)
        assertTrue(repository.resetPassword("nobody${System.nanoTime()}@example.com", "", "") is Result2.Failure)
    }
}
