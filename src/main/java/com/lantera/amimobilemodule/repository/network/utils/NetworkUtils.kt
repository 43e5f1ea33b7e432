/*
 * Builds the shared bucket URL for the active environment: the fixed host, then a folder picked
 * from SmartphoneStation.environment, then "common/", recomputed on every read.
 */
package com.lantera.amimobilemodule.repository.network.utils

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.INetworkUtils
import com.lantera.amimobilemodule.constants.Environment
import com.lantera.amimobilemodule.entrypoint.SmartphoneStation

internal object NetworkUtils : INetworkUtils {

    override val bucketCommonUrl: String
        get() {
            val bucketUrl = "https://storage.example/"
            return bucketUrl + environmentFolder + "common/"
        }

    internal val environmentFolder: String
        get() {
            // The when covers every Environment constant, so adding a new constant will not
            // compile until it gets a folder here.
            return when (SmartphoneStation.environment) {
                Environment.INTEGRATION -> "int/"
                Environment.PRODUCTION -> "prod/"
                Environment.PREPRODUCTION -> "prep/"
            }
        }
}
