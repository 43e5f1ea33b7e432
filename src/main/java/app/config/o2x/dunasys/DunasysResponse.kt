package app.config.o2x.dunasys

import app.bluetooth.BleLayerCallback

/** One packet of the dongle: its kind and its values, as a map the vehicle model reads. */
class DunasysResponse(private val type: BleLayerCallback.PacketType, private val values: Map<String, Any>) {
    fun packetType() = type

    fun payload(): Map<String, Any> = values

    override fun toString() = "DunasysResponse($type, $values)"

    companion object {
        /**
         * Reads the dongle's advertisement data: a kind byte (1 periodic, 2 event), the state of
         * charge (%), the range (km, 2 bytes big-endian) and a flags byte (bit 0 plugged, bit 1
         * charging). Null when the data is not such a packet.
         */
        fun parse(data: ByteArray?): DunasysResponse? {
            if (data == null || data.size < 5) return null
            val type = when (data[0].toInt()) {
                1 -> BleLayerCallback.PacketType.periodic
                2 -> BleLayerCallback.PacketType.event
                else -> return null
            }
            val flags = data[4].toInt()
            return DunasysResponse(
                type,
                mapOf(
                    "soc" to (data[1].toInt() and 0xFF),
                    "range" to (((data[2].toInt() and 0xFF) shl 8) or (data[3].toInt() and 0xFF)),
                    "plugged" to (flags and 1 != 0),
                    "charging" to (flags and 2 != 0),
                ),
            )
        }
    }
}
