package app.account.api

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.account.models.Phone
import com.gigya.android.sdk.account.models.Profile
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import app.util.mapSuccess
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
        gigya.getAccount(object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(result: GigyaAccount?) {
                account = result
                cont.resume(if (result != null) Result2.Success(result) else Result2.Failure(ApiException2()))
            }

            override fun onError(error: GigyaError?) = cont.resume(Result2.Failure(ApiException2(error)))
        })
    }

    override suspend fun getAccountByUid(uid: String): Result2<GigyaAccount> =
        send(API_GET_ACCOUNT_INFO, mapOf(UID to uid)).mapSuccess { gson.fromJson(it.asJson(), GigyaAccount::class.java) }

    /** The account whose login id is the phone's number. */
    override suspend fun getAccountByPhone(phone: Phone): Result2<GigyaAccount> {
        val number = gson.toJsonTree(phone).asJsonObject.get(NUMBER)?.asString ?: return Result2.Failure(ApiException2())
        return send(API_GET_ACCOUNT_INFO, mapOf(LOGIN_ID to number)).mapSuccess { gson.fromJson(it.asJson(), GigyaAccount::class.java) }
    }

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
                    override fun onSuccess(response: GigyaApiResponse?) =
                        cont.resume(response?.let { Result2.Success(it.errorCode) } ?: Result2.Failure(ApiException2()))

                    // A refused login is a status too: the caller reads the code.
                    override fun onError(error: GigyaError?) =
                        cont.resume(error?.let { Result2.Success(it.errorCode) } ?: Result2.Failure(ApiException2()))
                })
        }

    override suspend fun createAccount(email: String, password: String, params: RegisterParams): Result2<GigyaAccount> =
        send(API_REGISTER, paramsOf(params) + mapOf(EMAIL to email, PASSWORD to password))
            .mapSuccess { gson.fromJson(it.asJson(), GigyaAccount::class.java).also { created -> account = created } }

    override suspend fun register(uid: String?, params: RegisterParams, token: String?): Result2<GigyaApiResponse> =
        send(API_SET_ACCOUNT_INFO, paramsOf(params) + listOfNotNull(uid?.let { UID to it }, token?.let { REG_TOKEN to it }))

    override suspend fun getToken(clientId: String, clientSecret: String): Result2<String> =
        send(API_GET_JWT, mapOf(CLIENT_ID to clientId, CLIENT_SECRET to clientSecret)).flatMap { response ->
            response.getField(ID_TOKEN, String::class.java)?.let { Result2.Success(it) } ?: Result2.Failure(ApiException2())
        }

    override suspend fun login(loginId: String?, rememberMe: Boolean?): Result2<GigyaApiResponse> =
        send(API_NOTIFY_LOGIN, listOfNotNull(loginId?.let { SITE_UID to it }, rememberMe?.let { REMEMBER to it }).toMap())

    override suspend fun getSessionToken(uid: String, secret: String): Result2<String?> =
        send(API_NOTIFY_LOGIN, mapOf(SITE_UID to uid, SECRET to secret)).mapSuccess { it.getField(SESSION_TOKEN, String::class.java) }

    /** The registration fields as the service takes them (the field names of [RegisterParams]). */
    private fun paramsOf(params: RegisterParams): Map<String, Any> =
        gson.toJsonTree(params).asJsonObject.entrySet().associate { (key, value) -> key to (if (value.isJsonPrimitive) value.asString else value.toString()) }

    private suspend fun send(api: String, params: Map<String, Any>): Result2<GigyaApiResponse> =
        suspendCancellableCoroutine { cont ->
            gigya.send(api, params, object : GigyaCallback<GigyaApiResponse>() {
                override fun onSuccess(response: GigyaApiResponse?) = cont.resume(
                    if (response != null && response.errorCode == 0) Result2.Success(response)
                    else Result2.Failure(ApiException2(response?.asJson() ?: api))
                )

                override fun onError(error: GigyaError?) = cont.resume(Result2.Failure(ApiException2(error)))
            })
        }

    private companion object {
        const val API_IS_AVAILABLE_LOGIN_ID = "accounts.isAvailableLoginID"
        const val API_GET_ACCOUNT_INFO = "accounts.getAccountInfo"
        const val API_LOGIN = "accounts.login"
        const val API_REGISTER = "accounts.register"
        const val API_SET_ACCOUNT_INFO = "accounts.setAccountInfo"
        const val API_GET_JWT = "accounts.getJWT"
        const val API_NOTIFY_LOGIN = "accounts.notifyLogin"
        const val LOGIN_ID = "loginID"
        const val IS_AVAILABLE = "isAvailable"
        const val UID = "UID"
        const val NUMBER = "number"
        const val API_KEY = "apiKey"
        const val LANG = "lang"
        const val EMAIL = "email"
        const val PASSWORD = "password"
        const val REG_TOKEN = "regToken"
        const val CLIENT_ID = "clientId"
        const val CLIENT_SECRET = "clientSecret"
        const val ID_TOKEN = "id_token"
        const val SITE_UID = "siteUID"
        const val REMEMBER = "remember"
        const val SECRET = "secret"
        const val SESSION_TOKEN = "sessionToken"
    }
}
