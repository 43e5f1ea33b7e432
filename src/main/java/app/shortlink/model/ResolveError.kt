package app.shortlink.model

/**
 * Typed errors returned by UrlExpander and resolvers.
 */
sealed class ResolveError(val code: Int, val message: String) {

    /** The input URL is malformed or empty. */
    object MalformedUrlError : ResolveError(31400, "Malformed URL")

    /** No resolver matched the expanded URL. */
    object NoResolverError : ResolveError(31404, "URL doesn't match any resolver")

    /** No Internet connection available. */
    object NoInternetError : ResolveError(31450, "No internet available")

    /** Location could not be extracted from the URL. */
    object LocationNotFoundError : ResolveError(31500, "Location not found in URL")
}
