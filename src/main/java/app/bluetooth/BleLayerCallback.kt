package app.bluetooth

/**
 * What the Bluetooth layer reports upwards: the adapter's state, whether it is listening for the
 * vehicle's packets, and of which kind a received packet is.
 */
interface BleLayerCallback {
    fun onBluetoothState(state: Int)

    fun onListeningState(state: Listening)

    enum class Listening { STATE_LISTENING, STATE_SLEEPING }

    @Suppress("EnumEntryName")
    enum class PacketType { periodic, event }
}
