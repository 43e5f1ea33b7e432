package app.core.model

/** The tokens the basic authentication hands out: the CVS access token and the OpenID id token. */
enum class TokenType { CvsToken, IdToken }

/**
 * The signed-in user's PIMS profile: the environment and brand it was configured for, the client's
 * credentials, the user's customer id and e-mail, and the tokens by [TokenType] name.
 */
class VehicleProfile {
    var environment: String? = null
    var brand: String? = null
    var clientId: String? = null
    var clientSecret: String? = null
    var customerId: String? = null
    var email: String? = null
    /** The vehicle the profile is for (set by the vehicle components). */
    var vehicleId: String? = null
    val tokens: MutableMap<String, String?> = mutableMapOf()
    val tokenExpirations: MutableMap<String, Long?> = mutableMapOf()
}

/** The notifications the PIMS components publish to each other on the vehicle API's bus. */
sealed class Notification(val name: String) {
    override fun toString() = name

    object Session {
        object Started : Notification("session.started")
        object Resumed : Notification("session.resumed")
    }

    object Token {
        object Expired : Notification("token.expired")
        object Requested : Notification("token.requested")
    }

    object Account {
        object Updated : Notification("account.updated")
    }

    object User {
        object LoggedOut : Notification("user.loggedOut")
    }
}
