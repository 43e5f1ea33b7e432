package app.shortlink.resolver

/**
 * Handles Google Maps links: the place is the `@lat,lng` of the path, else the `q=`, `ll=` or
 * `query=` parameter when it holds `lat,lng`.
 */
class MapsLinkResolver(url: String) : Resolver(url) {

    override fun matches(): Boolean = LINK_PATTERN.containsMatchIn(url)

    override fun resolve(listener: Listener) {
        val result = AT_PATTERN.find(url) ?: PARAM_PATTERN.find(url)
        deliver(toCoordinates(result), listener)
    }

    companion object {
        private val LINK_PATTERN = "https?://(?:www\\.|maps\\.)?google\\.[a-z.]+/(?:maps)?".toRegex()
        private val AT_PATTERN = "@($NUMBER_PATTERN),($NUMBER_PATTERN)".toRegex()
        private val PARAM_PATTERN = "[?&](?:q|ll|query)=($NUMBER_PATTERN),\\s*($NUMBER_PATTERN)".toRegex()
    }
}
