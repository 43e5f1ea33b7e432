package app.config

/** The state of the Bluetooth link to the vehicle's head unit. */
enum class ConnectionState { NONE, CONNECTING, CONNECTED, DISCONNECTED }
