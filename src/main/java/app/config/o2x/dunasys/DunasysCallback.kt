package app.config.o2x.dunasys

/** What the dongle link reports: each packet read, or an error code (Dunasys.ERROR_CONNECTION). */
interface DunasysCallback {
    fun onError(code: Int)

    fun onResponse(response: DunasysResponse)
}
