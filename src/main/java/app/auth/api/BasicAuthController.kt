package app.auth.api

import android.content.Context
import app.auth.login.AuthLoginFlow
import app.auth.login.AuthRequestBuilder
import app.auth.api.oauth.authorize.response.AuthorizationResultHandler
import app.auth.token.TokenRequester
import app.auth.api.oauth.token.response.TokenResultHandler
import app.auth.cache.TokenCache
import app.auth.domain.interactor.AccountInteractor
import app.auth.domain.interactor.CreateAccountInteractor
import app.auth.domain.interactor.CustomerAtInteractor
import app.auth.domain.interactor.CvsTokenInteractor
import app.auth.domain.interactor.EmailInteractor
import app.auth.domain.interactor.IdTokenInteractor
import app.auth.domain.interactor.LogoutInteractor
import app.auth.domain.interactor.RefreshCvsTokenInteractor
import app.auth.domain.interactor.UpdateLoginInteractor
import app.auth.domain.interactor.UpdatePasswordInteractor
import app.auth.domain.result.InteractorResult
import app.auth.handler.AccountSetupHandler
import app.auth.handler.CustomerDataHandler
import app.auth.handler.UserInfoHandler
import app.auth.network.RetrofitFactory
import app.auth.util.ext.AuthUrls
import app.auth.util.ext.IdTokenDecoder
import app.auth.util.ext.MaskHelper
import app.auth.util.ext.TokenTypeMapper
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorFactory
import app.config.foundation.core.logging.Logger
import app.config.foundation.command.ApiGroup
import app.config.foundation.command.CommandName
import app.config.foundation.result.FetchResult
import app.core.model.Notification
import app.core.model.TokenType
import app.core.model.VehicleProfile
import app.core.network.client.adapter.NetworkAdapter
import app.config.foundation.core.ErrorSerializer
import app.config.foundation.connectivity.BaseConnectivityService
import app.auth.flow.AuthorizationFlow
import app.core.store.SecureStore
import app.core.vehicle.VehicleHttpApi
import com.google.gson.Gson
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.pims.basicauthentication.api.customer.CustomerAtHttp
import com.obreno.pims.basicauthentication.api.oauth.OAuthHttp
import com.obreno.pims.basicauthentication.manager.model.Configuration
import com.obreno.pims.basicauthentication.manager.model.JWTToken
import com.obreno.pims.basicauthentication.manager.model.Payload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Builds the authentication service on top of the connectivity base class. connect turns the
 * parameters into a Configuration, creates the token cache, wires the interactors, reconciles the
 * stored session, registers the command handlers and starts observing notifications, then hands
 * off to the base class. Observed notifications drive refreshTokenIfNeeded, which refreshes the
 * CVS token and then publishes either a token or an error through the session store. The
 * interactors and HTTP clients are all lateinit, so only connect and reconfigure can safely run
 * before connect has completed.
 */
class BasicAuthController(
        context: Context
): BaseConnectivityService(context), PimsBasicAuthentication {

    /**
     * Assigned by connect or reconfigure; apiProvider and parseIdToken read it, so calling either
     * before one of those throws UninitializedPropertyAccessException.
     */
    private lateinit var configuration: Configuration
    private lateinit var cache: TokenCache
    private lateinit var customerAtHttp: CustomerAtHttp
    private lateinit var oauthHttp: OAuthHttp

    /**
     * Getters read the controller's fields on every access instead of capturing values, so
     * interactors built once in initInteractors see a configuration later replaced by reconfigure.
     * Reading a property before connect has run fails because the backing field is still
     * uninitialized.
     */
    private val apiProvider = object: AuthDependencies {
        override val configuration: Configuration
            get() = this@BasicAuthController.configuration

        override val oAuthHttp: OAuthHttp
            get() = oauthHttp

        override val customerAtHttp: CustomerAtHttp
            get() = this@BasicAuthController.customerAtHttp
    }
    /**
     * All of these are created in initInteractors; several of them receive the same
     * refreshCvsTokenInteractor instance.
     */
    private lateinit var customerAtInteractor: CustomerAtInteractor
    private lateinit var refreshCvsTokenInteractor: RefreshCvsTokenInteractor
    private lateinit var createAccountInteractor: CreateAccountInteractor
    private lateinit var updatePasswordInteractor: UpdatePasswordInteractor
    private lateinit var updateLoginInteractor: UpdateLoginInteractor
    private lateinit var accountInteractor: AccountInteractor
    private lateinit var idTokenInteractor: IdTokenInteractor
    private lateinit var emailInteractor: EmailInteractor
    private lateinit var loginInteractor: AuthorizationFlow
    private lateinit var logoutInteractor: LogoutInteractor
    private lateinit var cvsTokenInteractor: CvsTokenInteractor

    /**
     * Routing keys under which subscribeInteractors registers the user, account and token
     * handlers.
     */
    private val userKey = CommandName("authentication", "user")
    private val accountKey = CommandName("authentication", "account")
    private val tokenKey = CommandName("authentication", "token")

    /**
     * observeTokenTypes watches these notifications; each one is mapped to a TokenType by
     * TokenTypeMapper and triggers refreshTokenIfNeeded.
     */
    private val supportedTokenTypes = listOf(
        Notification.Session.Started,
        Notification.Token.Expired,
        Notification.Account.Updated,
        Notification.Session.Resumed,
        Notification.Token.Requested
    )

    /**
     * The supervisor job keeps one failing coroutine launched on scope from cancelling the others;
     * notifyError uses this scope on the Default dispatcher.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + supervisorJob)

    /**
     * Pending flag that refreshTokenIfNeeded sets before a refresh and clears in the refresh
     * callback.
     */
    private val tokenState = TokenState()

    /**
     * Main-dispatcher scope shared by the refresh, logout and customer interactors.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)

    override var authType: String? = "basic"
    override var appName: String? = "PIMSBasicAuthentication"
    override var version: String? = "1.1.11"

    /**
     * Order matters. A configuration error is reported to the callback as a serialized error, and
     * the method returns without connecting. Otherwise the cache must exist before the interactors
     * that take it. updateSession reads tokens from those interactors, and the handlers and
     * observers need them too. Only then does the base connect run with the same callback.
     */
    override fun connect(context: Context, parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit) {
        Logger.debug("parameters ${parameters.keys}")
        try {
            configuration = Configuration.create(parameters)
        } catch (e: AuthError) {
            Logger.error(e, "Failed to create configuration")
            callback(ErrorSerializer.serialize(e))
            return
        }

        cache = TokenCache(context, storage())
        initInteractors()
        updateSession(configuration)

        subscribeInteractors()
        observeTokenTypes()

        super.connect(context, parameters, callback)
    }

    /**
     * Replaces the configuration. When the environment, brand or client credentials differ from
     * the stored session, it saves a fresh session. If the stored session has an email, the
     * previous configuration is restored (when there was one) and an error is thrown, so the
     * caller must log out first.
     */
    @Throws(AuthError::class)
    override fun reconfigure(parameters: Map<String, Any>) {
        Logger.info("parameters: ${parameters.keys}")
        val previousConfiguration = if (this::configuration.isInitialized) configuration else null
        try {
            configuration = Configuration.create(parameters)
        } catch (e: AuthError) {
            Logger.error(e, "Failed to create configuration")
            throw e
        }

        // Update only if environment, brand or credentials have changed
        val s = sessionStore().currentSession()
        // A null session makes the first comparison true, so s is known to be non-null in the
        // remaining checks.
        if (s?.environment != this.configuration.environment ||
                s.brand != this.configuration.profile.brand ||
                s.clientSecret != this.configuration.credential.clientSecret ||
                s.clientId != this.configuration.credential.clientId) {
            val session = sessionStore().currentSession()
            if (session?.email != null) {
                previousConfiguration?.let { configuration = it }
                val exception = ErrorFactory.create(2385, "logout needed before change configuration", null)
                Logger.logException(exception)
                throw exception
            }
            // The fresh profile holds only environment, brand and credentials; stored tokens,
            // customer id and email are not carried over.
            val newSession = VehicleProfile()
            newSession.environment = this.configuration.environment
            newSession.brand = this.configuration.profile.brand
            newSession.clientId = this.configuration.credential.clientId
            newSession.clientSecret = this.configuration.credential.clientSecret
            sessionStore().save(newSession, null)
        }
    }

    /**
     * While a refresh is pending, further calls are dropped rather than queued, so a second
     * notification mid-refresh gets no result of its own. The forced refresh leads to publishing
     * the requested type on success, or to handleErrorForType on failure. The pending flag is
     * cleared only inside the callback, after either outcome or any other result type.
     */
    fun refreshTokenIfNeeded(type: TokenType) {
        Logger.debug("")
        if(!tokenState.isPending()) {
            tokenState.markPending()
            cvsTokenInteractor.refresh(true) { result ->
                Logger.debug("result: $result")
                if (result is InteractorResult.Success) {
                    handleTokenType(type)
                } else if (result is InteractorResult.Failure) {
                    handleErrorForType(type, result.error)
                }
                tokenState.markDone()
            }
        }
    }

    /**
     * Copies the configuration, both tokens and the CVS expiration into the current session,
     * creating one if none exists. Customer id and email are set, and the email cached, only when
     * the id token parses and validates; otherwise the stored values stay.
     */
    private fun storeSession() {
        Logger.debug("")
        val session = sessionStore().currentSession() ?: VehicleProfile()
        session.environment = configuration.environment
        session.brand = configuration.profile.brand
        session.clientId = configuration.credential.clientId
        session.clientSecret = configuration.credential.clientSecret
        session.tokens[TokenType.CvsToken.toString()] = cvsTokenInteractor.getToken()
        session.tokens[TokenType.IdToken.toString()] = idTokenInteractor.getToken()
        session.tokenExpirations[TokenType.CvsToken.toString()] = cvsTokenInteractor.getExpiration()
        val idToken = idTokenInteractor.getToken()
        if (idToken != null) {
            val result = parseIdToken(idToken)
            if (result is FetchResult.Success) {
                session.customerId = result.value.customerID
                session.email = result.value.email
                cache.saveEmail(result.value.email)
            }
        }
        sessionStore().save(session, null)
    }

    /**
     * Used on the logout path in handleErrorForType: it drops the stored session and the secure
     * "username" entry.
     */
    fun clearSession() {
        Logger.debug("")
        sessionStore().clear(null)
        SecureStore.remove(storage(), "username", StoreMode.SECURE)
    }

    /**
     * Init Interactors
     */
    private fun initInteractors() {
        Logger.debug("")
        // The cast requires vehicleApi() to return a VehicleHttpApi; any other implementation
        // throws ClassCastException here.
        customerAtHttp = CustomerAtHttp(vehicleApi() as VehicleHttpApi)
        // The OAuth client's base URL comes from configuration.url, so configuration must already
        // be set. refreshCvsTokenInteractor is built first because most interactors below take it
        // as a dependency.
        oauthHttp = OAuthHttp(apiProvider, RetrofitFactory.create(context, apiProvider.configuration.url.toHttpUrl()))
        refreshCvsTokenInteractor = RefreshCvsTokenInteractor(
            mainScope,
            cache,
            apiProvider
        )
        logoutInteractor = LogoutInteractor(
            scope = mainScope,
            dependencies = apiProvider,
            cache = cache,
            refreshCvsTokenInteractor = refreshCvsTokenInteractor,
            vehicleApi = vehicleApi()
        )
        emailInteractor = EmailInteractor(refreshCvsTokenInteractor)
        // Login is composed from request building, the login flow, authorization result handling,
        // token requesting, and a token result handler that writes to the cache.
        loginInteractor = AuthorizationFlow(
            AuthRequestBuilder(apiProvider),
            AuthLoginFlow(),
            AuthorizationResultHandler(),
            TokenRequester(apiProvider),
            TokenResultHandler(cache)
        )
        idTokenInteractor = IdTokenInteractor(cache, apiProvider, refreshCvsTokenInteractor)
        accountInteractor = AccountInteractor(apiProvider, cache, refreshCvsTokenInteractor)
        customerAtInteractor = CustomerAtInteractor(mainScope, apiProvider, cache)
        cvsTokenInteractor = CvsTokenInteractor(refreshCvsTokenInteractor)

        // Account setup
        val networkAdapter = NetworkAdapter(context)
        // The three account-setup interactors share one NetworkAdapter instance.
        createAccountInteractor = CreateAccountInteractor(networkAdapter, apiProvider)
        updatePasswordInteractor =
            UpdatePasswordInteractor(networkAdapter, apiProvider)
        updateLoginInteractor =
            UpdateLoginInteractor(networkAdapter, apiProvider)
    }

    /**
     * Registers the authentication command handlers on the API client.
     */
    private fun subscribeInteractors() {
        Logger.debug("")
        // The user handler goes in the Public group, while the account and token handlers go in
        // Protected; what each group permits is decided by the router.
        requestRouter().register(
            AccountSetupHandler(
                context,
                createAccountInteractor,
                updatePasswordInteractor,
                updateLoginInteractor,
                loginInteractor,
                logoutInteractor
            ),
            userKey,
            ApiGroup.Public)

        requestRouter().register(
            UserInfoHandler(),
            accountKey,
            ApiGroup.Protected)

        // CustomerDataHandler gets its own new Main-dispatcher scope, separate from mainScope.
        requestRouter().register(
            CustomerDataHandler(
                idTokenInteractor,
                customerAtInteractor,
                cvsTokenInteractor,
                cache,
                CoroutineScope(Dispatchers.Main)
            ),
            tokenKey,
            ApiGroup.Protected)
    }

    /**
     * With the same environment and brand, the stored session is kept and only its client
     * credentials are refreshed. Otherwise a new profile is seeded with whatever tokens the
     * interactors already hold. Email is set whenever an id token exists, but customerId is set
     * only if that token validates.
     */
    private fun updateSession(configuration: Configuration) {
        var session = sessionStore().currentSession()
        if (session?.environment != configuration.environment || session.brand != configuration.profile.brand) {
            session = VehicleProfile()
            session.environment = configuration.environment
            session.brand = configuration.profile.brand
            session.clientId = configuration.credential.clientId
            session.clientSecret = configuration.credential.clientSecret

            cvsTokenInteractor.getToken()?.let {
                session.tokens[TokenType.CvsToken.toString()] = it
            }
            idTokenInteractor.getToken()?.let { idToken ->
                session.tokens[TokenType.IdToken.toString()] = idToken
                val result = parseIdToken(idToken)
                if (result is FetchResult.Success) {
                    session.customerId = result.value.customerID
                }
                session.email = emailInteractor.getEmail()
            }
            sessionStore().save(session, null)
        } else {
            session.clientId = configuration.credential.clientId
            session.clientSecret = configuration.credential.clientSecret
            sessionStore().save(session, null)
        }
    }

    /**
     * CvsToken publishes the token with refreshCvsTokenInteractor's expiration, and every other
     * type is handled as an id token. A missing token is reported as error 2000 through
     * notifyError, which is asynchronous. A valid id token first updates the stored session's
     * customer id and email (skipped when there is no session), while a failed validation is
     * published synchronously.
     */
    private fun handleTokenType(tokenType: TokenType) {
        Logger.debug("")
        if (tokenType == TokenType.CvsToken) {
            val cvsToken = cvsTokenInteractor.getToken()
            if (cvsToken == null) {
                notifyError(AuthError(2000, "Unknown error"), TokenType.CvsToken)
            } else {
                sessionStore().publishTokenWithExpiry(cvsToken, TokenType.CvsToken, refreshCvsTokenInteractor.getExpiration())
            }
        } else {
            val idToken = idTokenInteractor.getToken()
            Logger.info("idToken present: ${idToken != null}")
            if (idToken == null) {
                val error = AuthError(
                    2000,
                    "Unknown error"
                )
                Logger.info(error.toString())
                notifyError(
                    error,
                    TokenType.IdToken
                )
            } else {
                // The parse result passes through ErrorSerializer.inspect before the success or
                // failure branch is chosen.
                val result = ErrorSerializer.inspect(parseIdToken(idToken))
                when (result) {
                    is FetchResult.Success -> {
                        val session = sessionStore().currentSession()
                        session?.customerId = result.value.customerID
                        session?.email = result.value.email
                        session?.let { sessionStore().save(it, null) }
                        notifySuccess(idToken, TokenType.IdToken)
                    }

                    is FetchResult.Failure -> notifyFailure(result.error, TokenType.IdToken)
                }
            }
        }
    }

    /**
     * Launching on scope means this returns before the error reaches the session store, and the
     * publish runs on the Default dispatcher.
     */
    private fun notifyError(error: AuthError, type: TokenType) {
        Logger.warn("error: $error, type: $type")
        scope.launch {
            notifyFailure(error, type)
        }
    }

    /**
     * The match relies on AuthError equality with code 2301 and its message. On a match, logout
     * runs, and in its callback the session is cleared, the error is published for the type and
     * LoggedOut is broadcast. Other non-null errors are only published. A null error publishes
     * nothing, and any type other than CvsToken is reported as IdToken.
     */
    private fun handleErrorForType(type: TokenType, error: AuthError?) {
        Logger.warn("error: $error")
        if (error == AuthError(2301, "Need Basic Authentication")) {
            logoutInteractor.logout(true) {
                clearSession()

                if (type == TokenType.CvsToken) {
                    notifyError(error, TokenType.CvsToken)
                } else {
                    notifyError(
                        error,
                        TokenType.IdToken
                    )
                }
                vehicleApi().publish(Notification.User.LoggedOut)
            }
        } else if (error != null) {
            if (type == TokenType.CvsToken) {
                notifyError(error, TokenType.CvsToken)
            } else {
                notifyError(
                    error,
                    TokenType.IdToken
                )
            }
        }
    }

    /**
     * The decoded payload is parsed as JSON into Payload, so malformed JSON makes Gson throw
     * instead of returning a Failure. The expected issuer is derived from the configured brand and
     * environment.
     */
    private fun parseIdToken(idToken: String): FetchResult<JWTToken, AuthError> {
        Logger.debug("parsing idToken")
        val base64String = IdTokenDecoder.decode(idToken)
        val payload = Gson().fromJson(base64String, Payload::class.java)
        val token = JWTToken(payload)
        val clientId = configuration.credential.clientId
        val baseUrl = AuthUrls.resolve(configuration.profile.brand, configuration.environment).url
        return validateIdToken(token, clientId, baseUrl)
    }

    private fun validateIdToken(jwtToken: JWTToken, clientId: String, baseUrl: String): FetchResult<JWTToken, AuthError> {
        Logger.debug("clientId: ${MaskHelper.mask(clientId, 3, clientId.length - 3)}, baseUrl: $baseUrl, jwtToken: ${jwtToken.customerID}")
        // The expected issuer is the resolved base URL with ":443/am/oauth2" appended; a token
        // failing the check for either the client id or that issuer becomes error 2318.
        return if (!jwtToken.isValid(clientId, "$baseUrl:443/am/oauth2"))
            FetchResult.Failure(ErrorFactory.create(2318, "Id Token Invalid"))
        else
            FetchResult.Success(jwtToken)
    }

    /**
     * Listen for notifications that require a token refresh.
     */
    private fun observeTokenTypes() {
        // Each matching notification calls refreshTokenIfNeeded; the pending check there absorbs
        // bursts of notifications.
        Logger.debug("")
        vehicleApi().observe(supportedTokenTypes) {
            refreshTokenIfNeeded(TokenTypeMapper.toTokenType(it))
        }
    }

    /**
     * Notify token value through SessionStore.
     */
    private fun notifySuccess(token: String, type: TokenType) {
        // Publishes the token without an expiry, unlike the CVS path in handleTokenType.
        Logger.debug("type: $type")
        sessionStore().publishToken(token, type)
    }

    /**
     * Notify token failure through SessionStore.
     */
    private fun notifyFailure(error: AuthError, type: TokenType) {
        // Called directly for id-token validation failures, and from notifyError's coroutine for
        // all other errors.
        Logger.debug("error: $error, type: $type")
        sessionStore().publishError(type, error)
    }
}
