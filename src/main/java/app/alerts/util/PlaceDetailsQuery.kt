/*
 * Builds a place details request whose one added parameter, set in the constructor, carries the
 * given place id.
 */
package app.alerts.util

import com.google.maps.GeoApiContext
import com.google.maps.PlaceDetailsRequest
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class PlaceDetailsQuery(
    placeId: String,
    context: GeoApiContext
) : PlaceDetailsRequest(context) {
    init {
        param(StringDecryptor.decrypt("", ""), placeId)
    }

    // Skips the base class's request validation.
    override fun validateRequest() {

    }
}
