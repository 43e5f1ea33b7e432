/*
 * Holds one timestamp that Gson reads from the JSON "timestamp" key.
 */
package app.mqtt.message

import com.google.gson.annotations.SerializedName

data class Timestamp(
    @SerializedName("timestamp")
    val timestamp: Long
)
