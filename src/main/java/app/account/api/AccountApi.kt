package app.account.api

import com.zaldetra.global.myuconnect.model.enrollment.RegisterParams
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.account.models.Phone
import com.gigya.android.sdk.account.models.Profile
import com.gigya.android.sdk.api.GigyaApiResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Manage account client api calls
 */
interface AccountApi {

    /**
     * Get the current logged in state
     */
    val isLoggedIn: Boolean

    /**
     * Retrieve current logged user id
     */
    val userId: String?

    /**
     * Check if user id is linked to a valid account
     */
    suspend fun hasAccount(uid: String): Result2<Boolean>

    /**
     * Get the user account from its identifiers
     */
    suspend fun getAccount(): Result2<GigyaAccount>

    /**
     * Get the user account from its uid
     */
    suspend fun getAccountByUid(uid: String): Result2<GigyaAccount>

    /**
     * Get a [GigyaAccount] corresponding to the supplied phone
     */
    suspend fun getAccountByPhone(phone: Phone): Result2<GigyaAccount>

    /**
     * Get the [Profile] for current user
     */
    @Throws(ApiException2::class)
    suspend fun getProfile(): Profile?

    /**
     * Get a [Profile] for the supplied uid
     */
    suspend fun getProfileFor(uid: String): Result2<Profile>

    /**
     * Get a result status code for the supplied credentials
     * [Result2.Failure] on error
     */
    suspend fun getStatusCode(
        apiKey: String = StringDecryptor.decrypt("", ""),
        lang: String = StringDecryptor.decrypt("", ""),
        email: String,
        password: String
    ): Result2<Int>

    /**
     * Register the account with supplied email and password
     */
    suspend fun createAccount(email: String, password: String, params: RegisterParams): Result2<GigyaAccount>

    /**
     * Register the user in the backend with the supplied details
     */
    suspend fun register(uid: String?, params: RegisterParams, token: String? = null): Result2<GigyaApiResponse>

    /**
     * Get token for the supplied credentials
     */
    suspend fun getToken(
        clientId: String = StringDecryptor.decrypt("", ""),
        clientSecret: String = StringDecryptor.decrypt("", ""),
    ): Result2<String>

    /**
     * Login user with the supplied credentials
     */
    suspend fun login(loginId: String? = null, rememberMe: Boolean? = null): Result2<GigyaApiResponse>

    /**
     * Get session token for the supplied credentials
     */
    suspend fun getSessionToken(uid: String, secret: String): Result2<String?>

    /** The signed-in user's UID (null when nobody is signed in). */
    suspend fun getUserId(): String? = (getAccount() as? Result2.Success)?.data?.uid
}
