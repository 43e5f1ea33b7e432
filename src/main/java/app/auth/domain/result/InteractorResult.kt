package app.auth.domain.result

import app.config.foundation.core.AuthError

/** What an interactor's work ended with. */
sealed class InteractorResult {
    data class Success(val value: Any? = null) : InteractorResult()
    data class Failure(val error: AuthError?) : InteractorResult()
}
