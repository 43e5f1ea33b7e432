package app.account.api

/** Hands out the places service to use (LocationRepository2: the real one, or the demo one). */
interface LocationProvider {
    fun getLocation(): Location2
}
