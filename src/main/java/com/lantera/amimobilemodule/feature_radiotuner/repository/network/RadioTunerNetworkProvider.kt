package com.lantera.amimobilemodule.feature_radiotuner.repository.network

import com.lantera.amimobilemodule.repository.network.utils.NetworkUtils

/** Addresses of the tuner's files on the module's storage. */
class RadioTunerNetworkProvider {
    fun getLogoUrl(logoId: Long): String = NetworkUtils.bucketCommonUrl + "radio/logos/$logoId.png"

    val stationInfoUrl: String
        get() = NetworkUtils.bucketCommonUrl + "radio/station_info.json"
}
