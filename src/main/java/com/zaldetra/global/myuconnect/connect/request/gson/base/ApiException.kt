package com.zaldetra.global.myuconnect.connect.request.gson.base

/**
 * An error the backend answered: its name (key), HTTP or backend code and message; [exception] is
 * the network error that carried it. Requests hand it on as the cause of a VolleyError.
 */
class ApiException(
    val errorName: String,
    val errorCode: Int,
    val errorMessage: String?
) : Exception(errorMessage) {

    var exception: Exception? = null

    // p2
    /** The error body of the response that [exception] carries, when it has one. */
    val volleyErrorResponse: VolleyErrorResponse?
        get() = (exception as? com.android.volley.VolleyError)?.networkResponse?.data?.let {
            runCatching { com.google.gson.Gson().fromJson(String(it, Charsets.UTF_8), VolleyErrorResponse::class.java) }.getOrNull()
        }
}
