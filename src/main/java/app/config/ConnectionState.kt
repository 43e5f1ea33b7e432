package app.config

/** The state of the Bluetooth link to the vehicle's head unit. */
enum class ConnectionState { NONE, CONNECTING, CONNECTED, DISCONNECTED;

    // p9
    /** The link's state as the Bluetooth connectivity last set it, for the components that talk to the head unit. */
    companion object {
        @Volatile
        var current: ConnectionState = NONE
    }
}
