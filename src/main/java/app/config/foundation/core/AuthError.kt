package app.config.foundation.core

/**
 * The error of the vehicle SDK glue: a numeric code, its message and optional details. It is
 * thrown by the parameter checks and handed back, serialized, in the replies to the app.
 */
open class AuthError(
    val code: Int,
    override val message: String,
    val details: Map<String, Any?>? = null,
) : Exception(message) {
    override fun toString(): String = "AuthError(code=$code, message=$message" + (details?.let { ", details=$it" } ?: "") + ")"
}
