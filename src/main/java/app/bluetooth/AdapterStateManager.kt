package app.bluetooth

/**
 * Keeps the listening state of the Bluetooth layer across adapter off and on: shutDown stops what
 * listens, wakeUp starts it again.
 */
class AdapterStateManager(
    private val stopListening: () -> Unit = {},
    private val startListening: () -> Unit = {},
) {
    var listeningState: BleLayerCallback.Listening = BleLayerCallback.Listening.STATE_SLEEPING

    fun shutDown() = stopListening()

    fun wakeUp() = startListening()
}
