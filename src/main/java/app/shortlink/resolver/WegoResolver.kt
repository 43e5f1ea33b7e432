/*
 * Recognises wego.here.com links and reads coordinates from their map query parameter, delivering
 * LocationNotFoundError when none is found.
 */
package app.shortlink.resolver

import app.shortlink.model.Coordinates

/**
 * Handles here wego navigation links
 */
class WegoResolver(url: String) : Resolver(url) {

    override fun matches(): Boolean = WEGO_PATTERN.containsMatchIn(url)

    override fun resolve(listener: Listener) {
        val coordinates = parseMapParam()
        deliver(coordinates, listener)
    }

    private fun parseMapParam(): Coordinates? {
        val result = MAP_PARAM_PATTERN.find(url)
        return result?.let { toCoordinates(it) }
    }

    companion object {
        private const val MAP_PARAM = "\\?map="
        private const val MAP_COORDINATES = "($NUMBER_PATTERN),($NUMBER_PATTERN)"

        /**
         * For "...?map=52.5,13.4,15", this pattern matches "?map=52.5,13.4" and captures 52.5 and
         * 13.4. A map parameter is found only when it follows "?", not "&".
         */
        private val MAP_PARAM_PATTERN = "$MAP_PARAM$MAP_COORDINATES".toRegex()

        private val WEGO_PATTERN = "https?://wego\\.here\\.com.*".toRegex()

    }
}
