/*
 * A predicate that keeps stations whose band equals the given band, used to narrow the station
 * list before mapping.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation

internal class StationBandFilter(private val tunerBand: RadioTunerBand) :
    (RadioTunerStation) -> Boolean {
    override fun invoke(station: RadioTunerStation): Boolean {
        return station.band == tunerBand
    }
}
