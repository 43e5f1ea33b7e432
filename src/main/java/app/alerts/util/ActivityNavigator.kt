package app.alerts.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The scope of the app-wide jobs that outlive a screen (the pseudo-real-time refresh); one failing job doesn't end the others. */
object ActivityNavigator : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default
}
