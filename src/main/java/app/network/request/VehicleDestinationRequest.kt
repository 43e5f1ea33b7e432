/*
 * Sends a destination to the vehicle and builds the body in one of two ways. Google Maps
 * destinations, or any supplied SendAndGoRequest, are serialized by Gson. Other providers get JSON
 * text assembled by hand from decrypted fragments and escaped field values. Each optional POI
 * field picks its fragments by which later fields are present, and the reply is typed as
 * VehicleDestinationResponse.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.VehicleDestinationResponse
import com.zaldetra.global.myuconnect.model.sendandgo.PoiInfoProvider
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoRequest
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.maps.model.LatLng
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class VehicleDestinationRequest(
    url: String,
    val placeId: String?,
    val coordinates: LatLng? = null,
    val poiName: String? = null,
    val poiDescription: String? = null,
    val poiIcon: String? = null,
    val phoneNumber: String? = null,
    val poiInfoProvider: PoiInfoProvider?,
    val sendAndGoRequest: SendAndGoRequest? = null,
    listener: Response.Listener<VehicleDestinationResponse>,
    errorListener: Response.ErrorListener
) : ApiRequest<VehicleDestinationResponse>(
    url = url,
    clazz = VehicleDestinationResponse::class.java,
    listener = listener,
    errorListener = errorListener
) {
    override fun getBodyString(): String {
        // Either condition selects Gson. For example, a non-Google provider that also has a
        // SendAndGoRequest takes this branch, so the individual POI fields are not used.
        return if (poiInfoProvider == PoiInfoProvider.GOOGLE_MAPS || sendAndGoRequest != null) {
            Gson().toJson(sendAndGoRequest)
        } else {
            // The longitude entry ends differently when no optional POI fields follow it
            val longitudeJson = if (poiName == null && poiDescription == null && poiIcon == null) {
                StringDecryptor.decrypt("", "") + coordinates?.lng + "\n"
            } else {
                StringDecryptor.decrypt("", "") + coordinates?.lng + StringDecryptor.decrypt("", "")
            }

            // The name's closing fragment depends on whether a description or icon follows it,
            // like the longitude rule. A missing name adds a fixed fragment instead.
            val poiNameJson = if (poiName != null) {
                if (poiDescription == null && poiIcon == null) {
                    StringDecryptor.decrypt("", "") + escapeJsonString(poiName) + StringDecryptor.decrypt("", "")
                } else {
                    StringDecryptor.decrypt("", "") + escapeJsonString(poiName) + StringDecryptor.decrypt("", "")
                }
            } else {
                StringDecryptor.decrypt("", "")
            }

            // The closing fragment after the description depends only on whether an icon follows.
            val poiDescriptionJson =
                if (poiDescription != null) {
                    if (poiIcon != null) {
                        StringDecryptor.decrypt("", "") + escapeJsonString(poiDescription) + StringDecryptor.decrypt("", "")
                    } else {
                        StringDecryptor.decrypt("", "") + escapeJsonString(poiDescription) + StringDecryptor.decrypt("", "")
                    }
                } else {
                    StringDecryptor.decrypt("", "")
                }

            val poiIconJson = if (poiIcon == null) {
                StringDecryptor.decrypt("", "")
            } else {
                StringDecryptor.decrypt("", "") + escapeJsonString(poiIcon) + StringDecryptor.decrypt("", "")
            }

            // The phone number has a single form with no look-ahead, because no optional field
            // comes after it.
            val phoneNumberJson =
                if (phoneNumber == null) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "") + escapeJsonString(phoneNumber) + StringDecryptor.decrypt("", "")

            // Pieces are joined in the fixed order placeId, latitude, longitude, name,
            // description, icon, phone, provider. The provider is added in its toString form,
            // without escaping.
            return StringDecryptor.decrypt("", "") + placeId?.let { escapeJsonString(it) } + StringDecryptor.decrypt("", "") + coordinates?.lat + StringDecryptor.decrypt("", "") + longitudeJson + poiNameJson + poiDescriptionJson + poiIconJson + phoneNumberJson + StringDecryptor.decrypt("", "") + poiInfoProvider + StringDecryptor.decrypt("", "")
        }
    }

    /**
     * Turns a raw value into the inside of a JSON string literal so it can sit between
     * hand-written quotes. For example, She said "hi" <b> becomes She said \"hi\" <b>, because
     * HTML escaping is off.
     */
    private fun escapeJsonString(value: String): String {
        val quoted = GsonBuilder().disableHtmlEscaping().create().toJson(value)
        // Dropping the first and last characters removes the quotes that Gson puts around a
        // serialized String.
        return quoted.substring(1, quoted.length - 1)
    }
}
