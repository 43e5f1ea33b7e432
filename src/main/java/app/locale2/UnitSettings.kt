package app.locale2

/** The units the user picks in the settings: the measuring system and the tyre pressure unit. */
object UnitSettings {
    object UnitSystem {
        enum class System { METRIC, IMPERIAL }
        enum class Pressure { BAR, PSI, KPA }
    }
}
