package app.config.o2x.data

/** Keys of the values the handlers leave in the subscription manager. */
object ManagerKeys {
    fun resetKey() = "reset"
    fun releaseKey() = "release"
}

/** The values of the release key: a session starts initial and ends released. */
object ManagerFlags {
    fun initialState() = mapOf("released" to false)
    fun releasedState() = mapOf("released" to true)
}
