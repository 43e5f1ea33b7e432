/*
 * Base for resolvers: a subclass tests its url with matches(), then resolve() reports through
 * deliver, which turns a null result into LocationNotFoundError. toCoordinates reads latitude and
 * longitude from the first two regex capture groups.
 */
package app.shortlink.resolver

import app.shortlink.model.Coordinates
import app.shortlink.model.ResolveError

abstract class Resolver(var url: String) {

    interface Listener {
        fun onResolved(coordinates: Coordinates)
        fun onError(error: ResolveError)
    }

    abstract fun matches(): Boolean

    abstract fun resolve(listener: Listener)

    fun deliver(coordinates: Coordinates?, listener: Listener) {
        if (coordinates != null) {
            listener.onResolved(coordinates)
        } else {
            listener.onError(ResolveError.LocationNotFoundError)
        }
    }

    /**
     * Expects groups 1 and 2 to hold the numbers, so captured "52.5" and "13.4" give
     * Coordinates(52.5, 13.4).
     */
    fun toCoordinates(result: MatchResult?): Coordinates? {
        result ?: return null
        val latitudeGroup = result.groupValues[1]
        val longitudeGroup = result.groupValues[2]
        val latitude = latitudeGroup.toDouble()
        val longitude = longitudeGroup.toDouble()
        return Coordinates(latitude, longitude)
    }
    companion object {
        const val NUMBER_PATTERN = "[-+]?[0-9]*\\.?[0-9]*"
    }

}
