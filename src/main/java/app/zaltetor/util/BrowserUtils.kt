package app.zaltetor.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens web pages (a charge station's page from the detail sheet). */
object BrowserUtils {
    /** Opens [url] in the browser, the chooser titled [title]; nothing when there is no url or no browser. */
    fun openUrl(context: Context?, url: String?, title: String?) {
        if (context == null || url.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // no browser
        }
    }
}
