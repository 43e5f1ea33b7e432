/*
 * Gates every send call on a lifecycle state and hands allowed calls to action objects built
 * around this facade. initialize moves the state from NotInitialized to Initializing and validates
 * parameters through the response mapper. It then starts the service factory on a private
 * coroutine scope with a wrapping callback. The send methods share guardInitialized, which answers
 * at once with a FAILED result unless the state is Initialized. release returns the state to
 * NotInitialized and releases the factory, so initialize can run again.
 */
package app.facade

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.command.CommandDispatcher
import app.command.CommandGateway
import app.config.foundation.core.AuthError
import app.config.foundation.core.logging.Logger
import app.config.foundation.core.ErrorSerializer
import app.response.ResponseMapper
import app.response.ResponseMapperImpl
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.pims.core.v2.messageBroker.InitState
import com.obreno.pims.core.v2.serviceFactory.IServiceFactory
import com.obreno.pims.core.v2.serviceFactory.ServiceFactoryImp
import app.config.foundation.core.ErrorFactory
import com.obreno.pims.core.v2.tools.PimsCoreConstants
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class PimsFacadeImpl(
    val context: Context
) : PimsFacade {
    /**
     * Created per facade instance and shared with commandGateway, so initialize, release and
     * dispatched calls all act on the same factory.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val serviceFactory: IServiceFactory = ServiceFactoryImp()

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val commandGateway: CommandGateway = CommandDispatcher(serviceFactory)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val responseMapper: ResponseMapper = ResponseMapperImpl(context)

    /** Lifecycle state of the facade. */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var initState: InitState = InitState.NotInitialized

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others in this scope,
     * which runs on the Default dispatcher and is handed to serviceFactory.initialize.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)

    /**
     * Synchronized, so two concurrent callers cannot both see NotInitialized and both start the
     * factory. The second waits and then sees whatever state the first left.
     */
    @Synchronized
    override fun initialize(
        parameters: Map<String, Any>,
        callback: (Map<String, Any>) -> Unit
    ) {
        Logger.info("$parameters, initializationState: $initState")

        when (val currentState = initState) {
            InitState.Initialized -> {
                callback(
                    responseMapper.mapFailure(
                        ErrorFactory.facadeAlreadyInitializedError,
                        parameters
                    )
                )
            }
            InitState.Initializing -> {
                callback(
                    responseMapper.mapFailure(
                        ErrorFactory.facadeInitializedInProgressError,
                        parameters
                    )
                )
            }
            InitState.NotInitialized -> {
                // The state changes before any mapping. A repeat call that arrives after this
                // method returns, while the factory is still starting, therefore takes the
                // Initializing branch.
                initState = InitState.Initializing

                // A non-null "error" entry in the mapped output means the parameters were
                // rejected, and then the factory is not started.
                val updatedParameters = responseMapper.mapResult(parameters)
                if (updatedParameters["error"] == null) {
                    // The wrapper keeps the facade, the caller's callback and the original
                    // parameters, while the factory receives the mapped ones.
                    val callbackFailedInitialization = InitializeCallback(
                        facade = this,
                        callback = callback,
                        parameters = parameters
                    )
                    serviceFactory.initialize(
                        scope,
                        context,
                        updatedParameters,
                        callbackFailedInitialization
                    )
                } else {
                    Logger.error("error: ${updatedParameters["error"]}")
                    // Rolling back lets the caller retry initialize with corrected parameters. The
                    // mapped map, error included, is what the callback receives.
                    initState = InitState.NotInitialized
                    callback(updatedParameters)
                }
            }
        }
    }

    override fun sendCommand(
        api: String,
        parameters: Map<String, Any>?,
        callback: (Map<String, Any>) -> Unit
    ): String {
        Logger.debug("api: $api parameters: $parameters")
        // The action is built on every call, but guardInitialized invokes it only when the state
        // is Initialized. Otherwise this returns an empty string.
        return guardInitialized(
            parameters,
            callback,
            SendCommandAction(
                this,
                api,
                parameters,
                callback
            )
        )
    }

    override fun sendRequest(
        api: String,
        parameters: Map<String, Any>?,
        callback: (Map<String, Any>) -> Unit
    ): String {
        Logger.debug("api: $api parameters: $parameters")
        return guardInitialized(
            parameters,
            callback,
            SendRequestAction(
                this,
                api,
                parameters,
                callback
            )
        )
    }

    override fun sendSubscription(
        api: String,
        parameters: Map<String, Any>?,
        callback: (Map<String, Any>) -> Unit
    ): String {
        Logger.debug("api: $api parameters: $parameters")
        return guardInitialized(
            parameters,
            callback,
            SendSubscriptionAction(
                this,
                api,
                parameters,
                callback
            )
        )
    }

    override fun sendQuery(
        api: String,
        parameters: Map<String, Any>?,
        callback: (Map<String, Any>) -> Unit
    ): String {
        Logger.debug("api: $api parameters: $parameters")
        return guardInitialized(
            parameters,
            callback,
            SendQueryAction(
                this,
                api,
                parameters,
                callback
            )
        )
    }

    /**
     * The state is reset first, so send calls made from here on are turned away by
     * guardInitialized.
     */
    override fun release() {
        Logger.debug("release")
        initState = InitState.NotInitialized
        serviceFactory.release()
    }

    /**
     * Initialization gate:
     * - If not initialized (or initializing), delivers a failure result immediately via callback and returns "".
     * - If initialized, executes [action] and returns its result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun guardInitialized(
        parameters: Map<String, Any>?,
        callback: (Map<String, Any>) -> Unit,
        action: () -> String
    ): String {
        Logger.debug("")

        // Example: sendQuery called while the factory is starting gets
        // facadeInitializedInProgressError, and called before initialize or after release it gets
        // facadeNotInitialized.
        return if (initState != InitState.Initialized) {
            val error: AuthError = when (initState) {
                InitState.Initializing -> ErrorFactory.facadeInitializedInProgressError
                // Inside this branch the Initialized arm cannot be reached. It is listed so the
                // when expression covers every state.
                InitState.NotInitialized, InitState.Initialized ->
                    PimsCoreConstants.facadeNotInitialized
            }
            // Values may be null because parameters may be null. The unchecked cast below hands
            // this map to a callback typed for non-null values.
            val result = mutableMapOf<String, Any?>()
            result["parameters"] = parameters
            result["status"] = CommandStatus.FAILED.name
            result["error"] = ErrorSerializer.serialize(error)
            Logger.info("isSDKInitialized <-- result: ${result.toMap()}")
            callback(result as Map<String, Any>)
            ""
        } else {
            action()
        }
    }
}
