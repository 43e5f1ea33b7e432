package app.preferences

import app.alerts.util.LegalTermsCache
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.legal.LegalTerms

typealias LegalTermsMap = HashMap<String, HashMap<String, HashMap<String, HashMap<String, HashMap<String, LegalTerms>>>>>

/** What the app keeps between runs that the view models read. */
interface Preferences {
    /** The legal terms' links saved by the last app configuration, null when none are saved. */
    fun cachedTerms(): LegalTermsMap?
}

class DefaultPreferences : Preferences {
    override fun cachedTerms(): LegalTermsMap? = LegalTermsCache.loadTerms(FcaApplication.getAppContext())
}
