package app.config.foundation.vehicle

/** A VIN is 17 letters and digits, without I, O and Q. */
object VinValidator {
    private val VIN = Regex("^[A-HJ-NPR-Z0-9]{17}$")

    @JvmStatic
    fun isValid(vin: String?): Boolean = vin != null && VIN.matches(vin.uppercase())
}
