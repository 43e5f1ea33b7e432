/*
 * Signs in through the repository and acts on the first result that is no longer loading. The
 * LiveData is turned into a Flow and wrapped in LoadingFilterFlow, so first() skips loading
 * states. Success then leads either to email validation or to session start, and any other status
 * leads to session failure.
 */
package app.enrollment.viewmodel

import androidx.lifecycle.asFlow
import app.account.api.Resource.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class FirstResultBlock(
    val vm: EnrollmentViewModel2,
    val email: String,
    val password: String,
    val rememberMe: Boolean,
    val validateEmail: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val flow =
            vm.repository.signInFlow(
                email,
                password,
                null,
                true,
                rememberMe
            ).asFlow()

        // Waits for the first result that is no longer loading
        when (LoadingFilterFlow(flow).first().status) {
            Status.SUCCESS -> {
                // Validation runs only when validateEmail is true and errorsEnabled is false. It
                // checks vm.email, not the email passed to this block.
                if (validateEmail && !vm.errorsEnabled)
                    vm.validateEmail(vm.email)
                else
                    vm.onSessionStarted()
            }
            else -> vm.onSessionFailed()
        }
    }
}
