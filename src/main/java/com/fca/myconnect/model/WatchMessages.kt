package com.fca.myconnect.model

/** The watch's PIN message (Path.PIN): the user, the PIN the user typed and the vehicle's sdp. */
data class PinMessage(
    val userId: String = "",
    val pin: String = "",
    val sdp: String? = null,
)

/** The PIN token the watch holds. */
data class WatchPin(
    val token: String? = null,
    val expiry: Long = 0L,
)

/** The watch's remote command (Path.REMOTE / Path.CHARGE_NOW): the vehicle, the service and the watch's PIN token. */
data class RemoteMessage(
    val vin: String = "",
    val serviceCode: String = "",
    val pin: WatchPin = WatchPin(),
)
