/*
 * Waits for the first session state that is not loading, then calls onSessionFailed, validateEmail
 * or onSessionStarted.
 */
package app.enrollment.viewmodel

import androidx.lifecycle.asFlow
import app.account.api.Resource
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first

// Checks session status and validates email if needed
suspend fun EnrollmentViewModel2.checkStatus(validate: Boolean) {
    // Suspends until observeSession emits a value that is not LOADING, and uses only that first
    // value.
    val result = repository.observeSession(null).asFlow().filterNot {
        it.status == Resource.Status.LOADING
    }.first()
    
    if (result.status == Resource.Status.SUCCESS) {
        if (validate && !errorsEnabled) {
            validateEmail(email)
        } else {
            onSessionStarted()
        }
    } else {
        onSessionFailed()
    }
}
