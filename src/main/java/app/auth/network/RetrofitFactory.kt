package app.auth.network

import android.content.Context
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The HTTP client of the sign-in server at [baseUrl] (the requests of OAuthHttp go there). */
object RetrofitFactory {
    class AuthHttpClient(val baseUrl: HttpUrl, val client: OkHttpClient)

    fun create(context: Context, baseUrl: HttpUrl): AuthHttpClient =
        AuthHttpClient(baseUrl, OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
}
