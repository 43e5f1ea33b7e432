package app.endpoints

import com.android.volley.toolbox.HurlStack
import java.net.HttpURLConnection
import java.net.URL

/**
 * The HTTP stack of the app's request queue. When the setting `backend.url` (a system property) is
 * set, every request goes to that base instead of the scheme and host that MyUrlFactory names, path
 * and query kept; without it nothing changes.
 */
class BackendStack : HurlStack() {

    override fun createConnection(url: URL): HttpURLConnection = super.createConnection(rewrite(url))

    companion object {
        const val SETTING = "backend.url"

        fun rewrite(url: URL): URL {
            val base = System.getProperty(SETTING)?.trimEnd('/')
            if (base.isNullOrEmpty()) return url
            return URL(base + url.file)
        }
    }
}
