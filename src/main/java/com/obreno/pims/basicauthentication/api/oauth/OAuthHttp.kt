package com.obreno.pims.basicauthentication.api.oauth

import app.auth.api.AuthDependencies
import app.auth.network.RetrofitFactory
import app.oauth.TokenBody
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.Request

/** The OAuth calls after the sign-in: refreshing the tokens and revoking them at logout (blocking; call off the main thread). */
class OAuthHttp(private val dependencies: AuthDependencies, private val http: RetrofitFactory.AuthHttpClient) {

    /** New tokens for [refreshToken]; null when the server refuses. */
    fun refresh(refreshToken: String): TokenBody? {
        val credential = dependencies.configuration.credential
        val form = FormBody.Builder()
            .add("grant_type", "refresh_token")
            .add("refresh_token", refreshToken)
            .add("client_id", credential.clientId)
            .add("client_secret", credential.clientSecret)
            .build()
        return http.client.newCall(Request.Builder().url(dependencies.configuration.tokenEndpointUri).post(form).build()).execute().use { response ->
            if (response.isSuccessful) Gson().fromJson(response.body?.string(), TokenBody::class.java) else null
        }
    }

    /** Revokes [token]; true when the server accepted. */
    fun revoke(token: String): Boolean {
        val credential = dependencies.configuration.credential
        val form = FormBody.Builder()
            .add("token", token)
            .add("client_id", credential.clientId)
            .add("client_secret", credential.clientSecret)
            .build()
        return http.client.newCall(Request.Builder().url(dependencies.configuration.url + "/am/oauth2/token/revoke").post(form).build()).execute().use { it.isSuccessful }
    }
}
