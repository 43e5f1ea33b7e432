package app.network

/** The state of a charge command sent to the vehicle, as the charge screens observe it (keyed by command and VIN). */
interface ChargeStateContract {

    sealed class ChargeState {
        object ChargeStateLoading : ChargeState()
        object ChargeStateSuccess : ChargeState()
        /** The command failed; [message] says why when the backend told. */
        data class Failure(val message: String? = null) : ChargeState()
    }
}
