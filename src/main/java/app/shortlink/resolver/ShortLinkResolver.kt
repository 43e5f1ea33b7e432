package app.shortlink.resolver

/**
 * Handles HERE share links, which carry the place in their path: `https://share.here.com/l/52.53,13.38,Name`
 * (also `/r/` route links, whose first point is taken).
 */
class ShortLinkResolver(url: String) : Resolver(url) {

    override fun matches(): Boolean = LINK_PATTERN.containsMatchIn(url)

    override fun resolve(listener: Listener) {
        deliver(toCoordinates(COORDINATES_PATTERN.find(url)), listener)
    }

    companion object {
        private val LINK_PATTERN = "https?://share\\.here\\.com/[lr]/".toRegex()
        private val COORDINATES_PATTERN = "share\\.here\\.com/[lr]/(?:mylocation/)?($NUMBER_PATTERN),($NUMBER_PATTERN)".toRegex()
    }
}
