package app.config.foundation.command

/**
 * The kind of call a component answers: each api a component supports is registered and looked up
 * as "prefix:api". Each group is its own DEFAULT.
 */
sealed class ApiGroup(val prefix: String) {
    val DEFAULT: ApiGroup get() = this

    /** The lookup key of an api in this group. */
    fun key(api: String) = "$prefix:$api"

    override fun toString() = prefix

    object Actions : ApiGroup("actions")
    object Api : ApiGroup("api")
    object Commands : ApiGroup("commands")
    object Connection : ApiGroup("connection")
    object Events : ApiGroup("events")
    object Fetch : ApiGroup("fetch")
    object Media : ApiGroup("media")
    object Privacy : ApiGroup("privacy")
    object Profile : ApiGroup("profile")
    object Protected : ApiGroup("protected")
    object Public : ApiGroup("public")
    object Request : ApiGroup("request")
    object Sdk : ApiGroup("sdk")
    object Service : ApiGroup("service")
    object Services : ApiGroup("services")
    object Settings : ApiGroup("settings")
    object Subscribe : ApiGroup("subscribe")
    object Vehicle : ApiGroup("vehicle")
}
