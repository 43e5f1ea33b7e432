package app.auth.util.ext

import android.util.Base64
import app.core.model.Notification
import app.core.model.TokenType

/** The sign-in server of a brand and environment; the setting `pims.auth.url` replaces it (e.g. with a local stand-in). */
object AuthUrls {
    class AuthUrl(val url: String)

    fun resolve(brand: String, environment: String): AuthUrl =
        AuthUrl(System.getProperty("pims.auth.url")?.takeIf { it.isNotBlank() }?.trimEnd('/')
            ?: "https://${brand.lowercase()}-${environment.lowercase()}.auth.vehicle-api.example")
}

/** Reads a JWT's claims: the Base64url middle part as JSON text. */
object IdTokenDecoder {
    fun decode(idToken: String): String {
        val part = idToken.split('.').getOrNull(1) ?: return ""
        return String(Base64.decode(part, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING), Charsets.UTF_8)
    }
}

/** Hides part of a secret in the log. */
object MaskHelper {
    /** [value] with the characters from [start] (inclusive) to [end] (exclusive) replaced by '*'. */
    fun mask(value: String, start: Int, end: Int): String {
        val from = start.coerceIn(0, value.length)
        val to = end.coerceIn(from, value.length)
        return value.substring(0, from) + "*".repeat(to - from) + value.substring(to)
    }
}

/** Which token a notification asks to refresh: token notifications the CVS token, session and account ones the id token. */
object TokenTypeMapper {
    fun toTokenType(notification: Notification): TokenType = when (notification) {
        Notification.Token.Expired, Notification.Token.Requested -> TokenType.CvsToken
        else -> TokenType.IdToken
    }
}
