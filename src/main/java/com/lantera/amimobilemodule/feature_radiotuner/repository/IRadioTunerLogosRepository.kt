package com.lantera.amimobilemodule.feature_radiotuner.repository

import com.lantera.amimobilemodule.feature_radiotuner.model.LogoUrl
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import kotlinx.coroutines.flow.Flow

/** The logos of tuner stations. */
interface IRadioTunerLogosRepository {
    fun getRadioStationLogoFlow(station: RadioTunerStation): Flow<Pair<RadioTunerStation, LogoUrl>>

    fun getRadioStationsLogoFlow(stationsList: List<RadioTunerStation>): Flow<List<Pair<RadioTunerStation, LogoUrl>>>
}
