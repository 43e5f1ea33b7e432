package app.alerts.util

import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory

/**
 * The URL an image is loaded from: an absolute URL as it is given, a path against the host of the
 * backend's content (MyUrlFactory.contentUrl); nothing given, "".
 */
object ImageUrlResolver {

    /** This resolver, for the callers that reach it as ImageUrlResolver.resolver / .instance. */
    val resolver: ImageUrlResolver get() = this
    val instance: ImageUrlResolver get() = this

    fun resolve(value: String?): String = when {
        value.isNullOrBlank() -> ""
        value.startsWith("http://") || value.startsWith("https://") -> value
        else -> java.net.URL(MyUrlFactory.contentUrl).let { "${it.protocol}://${it.authority}/" } + value.trimStart('/')
    }

    fun resolveUrl(url: String?): String = resolve(url)

    fun getImageUrl(url: String?): String = resolve(url)
}
