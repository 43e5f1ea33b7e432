package app.account.api

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.zaldetra.global.myuconnect.model.enrollment.RegisterParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DefaultAccountRepositoryTest {

    private val gigya = Gigya.getInstance(GigyaAccount::class.java)
    private val api = DefaultAccountRepository(gigya)

    @Test
    fun aCreatedAccountIsFoundSignedInAndGivesItsSessionToken() = runBlocking {
        val email = "user${System.nanoTime()}@example.com"
        assertEquals(Result2.Success(false), api.hasAccount(email))

        val created = api.createAccount(email, "secret", RegisterParams(firstName = "Ada", lastName = "Lovelace", password = "secret", email = email))
        val uid = (created as Result2.Success).data.uid
        assertTrue(api.isLoggedIn)
        assertEquals(uid, api.userId)
        assertEquals(Result2.Success(true), api.hasAccount(email))
        assertEquals("Ada", (api.getProfileFor(uid) as Result2.Success).data.firstName)
        assertEquals(Result2.Success(gigya.session.sessionToken), api.getSessionToken(uid, ""))
        assertTrue(api.getSessionToken("someone-else", "") is Result2.Failure)
    }

    @Test
    fun aWrongPasswordGivesTheServiceErrorCode() = runBlocking {
        val email = "user${System.nanoTime()}@example.com"
        api.createAccount(email, "secret", RegisterParams("Ada", "Lovelace", "secret"))
        assertEquals(Result2.Success(0), api.getStatusCode("key", "en", email, "secret"))
        val refused = api.getStatusCode("key", "en", email, "wrong") as Result2.Success
        assertNotEquals(0, refused.data)
        gigya.logout()
        assertFalse(api.isLoggedIn)
        assertTrue(api.getAccount() is Result2.Failure)
    }
}
