package app.account.api

import app.util.mapSuccess
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.account.models.Phone
import com.gigya.android.sdk.account.models.Profile
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.google.gson.Gson
import com.zaldetra.global.myuconnect.model.enrollment.RegisterParams
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The account API on the sign-in service (Gigya): account lookup, profile, registration, login
 * and tokens. Every call answers with [Result2]; a service error becomes [Result2.Failure] holding
 * an [ApiException2] with the service's error.
 */
class DefaultAccountRepository(
    private val gigya: Gigya<GigyaAccount> = Gigya.getInstance(GigyaAccount::class.java)
) : AccountApi {

    private val gson = Gson()

    /** The account last read, so that [userId] is known without a call. */
    private var account: GigyaAccount? = null

    override val isLoggedIn: Boolean
        get() = gigya.session?.isValid == true

    override val userId: String?
        get() = account?.uid

    override suspend fun hasAccount(uid: String): Result2<Boolean> =
        send(API_IS_AVAILABLE_LOGIN_ID, mapOf(LOGIN_ID to uid)).mapSuccess { it.getField(IS_AVAILABLE, Boolean::class.java) != true }

    override suspend fun getAccount(): Result2<GigyaAccount> = suspendCancellableCoroutine { cont ->
        gigya.getAccount(accountCallback { cont.resume(it) })
    }

    override suspend fun getAccountByUid(uid: String): Result2<GigyaAccount> =
        send(API_GET_ACCOUNT_INFO, mapOf(UID to uid)).mapSuccess { gson.fromJson(it.asJson(), GigyaAccount::class.java) }

    /** The account whose login id is the phone's number. */
    override suspend fun getAccountByPhone(phone: Phone): Result2<GigyaAccount> =
        send(API_GET_ACCOUNT_INFO, mapOf(LOGIN_ID to phone.number)).mapSuccess { gson.fromJson(it.asJson(), GigyaAccount::class.java) }

    @Throws(ApiException2::class)
    override suspend fun getProfile(): Profile? = when (val result = getAccount()) {
        is Result2.Success -> result.data.profile
        is Result2.Failure -> throw (result.error as? ApiException2 ?: ApiException2())
        Result2.Loading -> null
    }

    override suspend fun getProfileFor(uid: String): Result2<Profile> =
        getAccountByUid(uid).flatMap { it.profile?.let { profile -> Result2.Success(profile) } ?: Result2.Failure(ApiException2()) }

    override suspend fun getStatusCode(apiKey: String, lang: String, email: String, password: String): Result2<Int> =
        suspendCancellableCoroutine { cont ->
            gigya.send(API_LOGIN, mapOf(API_KEY to apiKey, LANG to lang, LOGIN_ID to email, PASSWORD to password),
                object : GigyaCallback<GigyaApiResponse>() {
                    override fun onSuccess(result: GigyaApiResponse?) =
                        cont.resume(result?.let { Result2.Success(it.errorCode) } ?: Result2.Failure(ApiException2()))

                    // A refused login is a status too: the caller reads the code.
                    override fun onError(error: GigyaError?) =
                        cont.resume(error?.let { Result2.Success(it.errorCode) } ?: Result2.Failure(ApiException2()))
                })
        }

    /** Registers [email] with [password]; the other fields of [params] go to the account's profile. */
    override suspend fun createAccount(email: String, password: String, params: RegisterParams): Result2<GigyaAccount> =
        suspendCancellableCoroutine { cont ->
            gigya.register(email, password, mapOf(PROFILE to gson.toJsonTree(params)), accountCallback { cont.resume(it) })
        }

    override suspend fun register(uid: String?, params: RegisterParams, token: String?): Result2<GigyaApiResponse> =
        send(API_SET_ACCOUNT_INFO, listOfNotNull(uid?.let { UID to it }, token?.let { REG_TOKEN to it }, PROFILE to gson.toJsonTree(params)).toMap())

    override suspend fun getToken(clientId: String, clientSecret: String): Result2<String> =
        send(API_GET_JWT, mapOf(CLIENT_ID to clientId, CLIENT_SECRET to clientSecret)).flatMap { response ->
            response.getField(ID_TOKEN, String::class.java)?.let { Result2.Success(it) } ?: Result2.Failure(ApiException2())
        }

    override suspend fun login(loginId: String?, rememberMe: Boolean?): Result2<GigyaApiResponse> =
        send(API_NOTIFY_LOGIN, listOfNotNull(loginId?.let { SITE_UID to it }, rememberMe?.let { REMEMBER to it }).toMap())

    /** The token of the signed-in session, when the session is [uid]'s. */
    override suspend fun getSessionToken(uid: String, secret: String): Result2<String?> =
        getAccount().flatMap { signedIn ->
            val session = gigya.session
            if (signedIn.uid == uid && session?.isValid == true) Result2.Success(session.sessionToken)
            else Result2.Failure(ApiException2())
        }

    /** Keeps the account answered and hands on the result. */
    private fun accountCallback(deliver: (Result2<GigyaAccount>) -> Unit) = object : GigyaLoginCallback<GigyaAccount>() {
        override fun onSuccess(result: GigyaAccount?) {
            account = result ?: account
            deliver(if (result != null) Result2.Success(result) else Result2.Failure(ApiException2()))
        }

        override fun onError(error: GigyaError?) = deliver(Result2.Failure(ApiException2(error)))
    }

    private suspend fun send(api: String, params: Map<String, Any>): Result2<GigyaApiResponse> =
        suspendCancellableCoroutine { cont ->
            gigya.send(api, params, object : GigyaCallback<GigyaApiResponse>() {
                override fun onSuccess(result: GigyaApiResponse?) = cont.resume(
                    if (result != null && result.errorCode == 0) Result2.Success(result)
                    else Result2.Failure(ApiException2(result?.asJson() ?: api))
                )

                override fun onError(error: GigyaError?) = cont.resume(Result2.Failure(ApiException2(error)))
            })
        }

    private companion object {
        const val API_IS_AVAILABLE_LOGIN_ID = "accounts.isAvailableLoginID"
        const val API_GET_ACCOUNT_INFO = "accounts.getAccountInfo"
        const val API_SET_ACCOUNT_INFO = "accounts.setAccountInfo"
        const val API_LOGIN = "accounts.login"
        const val API_GET_JWT = "accounts.getJWT"
        const val API_NOTIFY_LOGIN = "accounts.notifyLogin"
        const val LOGIN_ID = "loginID"
        const val IS_AVAILABLE = "isAvailable"
        const val UID = "UID"
        const val API_KEY = "apiKey"
        const val LANG = "lang"
        const val PASSWORD = "password"
        const val PROFILE = "profile"
        const val REG_TOKEN = "regToken"
        const val CLIENT_ID = "clientId"
        const val CLIENT_SECRET = "clientSecret"
        const val ID_TOKEN = "id_token"
        const val SITE_UID = "siteUID"
        const val REMEMBER = "remember"
    }
}
