package app.config.foundation.core

/** Errors of the component layer: requests that nothing handles and components that can't load. */
object ErrorFactory {
    @JvmField
    val facadeAlreadyInitializedError = AuthError(2311, "PIMS facade already initialized")

    @JvmField
    val facadeInitializedInProgressError = AuthError(2312, "PIMS facade initialization in progress")

    @JvmStatic
    @JvmOverloads
    fun create(code: Int, message: String?, details: Map<String, Any?>? = null) = AuthError(code, message.orEmpty(), details)

    @JvmStatic
    fun apiNotSupportedError(api: String?) = AuthError(2301, "API not supported: $api")

    @JvmStatic
    fun componentNotLoadedError(name: String?) = AuthError(2302, "Component not loaded: $name")

    @JvmStatic
    fun missingParam(key: String) = ErrorFactory2.missingParameter(key)

    @JvmStatic
    fun invalidParamType(key: String) = ErrorFactory2.invalidParameterType(key)
}
