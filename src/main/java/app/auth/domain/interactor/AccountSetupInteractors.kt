package app.auth.domain.interactor

import app.auth.api.AuthDependencies
import app.auth.domain.result.InteractorResult
import app.config.foundation.core.AuthError
import app.core.network.client.adapter.NetworkAdapter

/** Sends one account set-up request to the sign-in server's user API (blocking; call off the main thread). */
abstract class AccountSetupInteractor(
    private val networkAdapter: NetworkAdapter,
    val dependencies: AuthDependencies,
    private val path: String,
    private val method: String,
) {
    fun run(parameters: Map<String, Any?>): InteractorResult = runCatching {
        val (status, text) = networkAdapter.send(dependencies.configuration.url + path, parameters, method = method)
        if (status in 200..299) InteractorResult.Success(text) else InteractorResult.Failure(AuthError(2204, "Server Error $status"))
    }.getOrElse { InteractorResult.Failure(AuthError(2002, it.message ?: "Connection unavailable")) }
}

class CreateAccountInteractor(networkAdapter: NetworkAdapter, dependencies: AuthDependencies) :
    AccountSetupInteractor(networkAdapter, dependencies, "/am/json/users/create", "POST")

class UpdatePasswordInteractor(networkAdapter: NetworkAdapter, dependencies: AuthDependencies) :
    AccountSetupInteractor(networkAdapter, dependencies, "/am/json/users/password", "PUT")

class UpdateLoginInteractor(networkAdapter: NetworkAdapter, dependencies: AuthDependencies) :
    AccountSetupInteractor(networkAdapter, dependencies, "/am/json/users/login", "PUT")
