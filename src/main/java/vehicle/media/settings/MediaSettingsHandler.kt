/*
 * Applies up to four boolean media settings to the vehicle and reports the vehicle's reply as a
 * map. execute first asks VehicleResultFactory to resolve a vehicle for this request. If that
 * succeeds, applySettings reads the four parameters, wraps them in VCMediaSettings and sends them
 * through vehicleProvider. The reply is flattened into a map for onResult, and any failure is
 * wrapped and serialized by ErrorSerializer and passed to onError. Each branch shown ends by
 * calling callback once, after onResult or onError.
 */
package vehicle.media.settings

import app.config.foundation.core.AuthError
import app.config.foundation.core.logging.Logger
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.core.ErrorSerializer
import app.config.foundation.result.FetchResult
import app.config.foundation.request.BaseRequest
import app.config.vehiclemedia.internal.mapping.ListElementTypeResolver
import app.config.vehiclemedia.internal.mapping.VehicleResultFactory
import app.config.vehiclemedia.internal.mapping.VehicleSettingsMapper
import app.config.vehiclemedia.results.VehicleResult
import app.config.vehiclemedia.provider.VehicleProvider
import com.obreno.cd2.vehicleconnection.model.VCAudioSource
import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import com.obreno.cd2.vehicleconnection.model.VCPreset
import com.obreno.cd2.vehicleconnection.model.VCStation

class MediaSettingsHandler(val vehicleProvider: VehicleProvider) : BaseRequest() {

    override suspend fun execute(callback: () -> Unit) {
        Logger.debug("")

        // Only the success or failure of the resolved vehicle matters here; its value is not used,
        // and the settings go through vehicleProvider instead.
        when (val vehicle = VehicleResultFactory.resolveVehicle(this)) {
            is FetchResult.Success -> {
                applySettings(callback)
            }
            is FetchResult.Failure -> {
                onError(ErrorSerializer.serialize(ErrorSerializer.wrap(vehicle.error())))
                callback()
            }
        }
    }

    private suspend fun applySettings(callback: () -> Unit) {
        Logger.debug("")

        // Each setting has three outcomes: the key is absent (null), the key maps to null (also
        // null), or there is a non-null value read as Boolean. A null setting is passed on as
        // null, not as false. An AuthError raised while reading a value is reported, and the
        // callback fires before returning, so the vehicle is never contacted.
        val serviceAnnouncements = if (parameters?.containsKey("serviceAnnouncements") == true) {
            if (parameters?.get("serviceAnnouncements") != null) {
                try {
                    parameters.extractValueFromParameters<Boolean>("serviceAnnouncements") as Boolean
                } catch (error: AuthError) {
                    onError(ErrorSerializer.serialize(ErrorSerializer.wrap(error)))
                    callback()
                    return
                }
            } else {
                null
            }
        } else {
            null
        }

        // Same three-way read as serviceAnnouncements.
        val sourceHandover = if (parameters?.containsKey("sourceHandover") == true) {
            if (parameters?.get("sourceHandover") != null) {
                try {
                    parameters.extractValueFromParameters<Boolean>("sourceHandover") as Boolean
                } catch (error: AuthError) {
                    onError(ErrorSerializer.serialize(ErrorSerializer.wrap(error)))
                    callback()
                    return
                }
            } else {
                null
            }
        } else {
            null
        }

        // Same three-way read as serviceAnnouncements.
        val alternativeFrequency = if (parameters?.containsKey("alternativeFrequency") == true) {
            if (parameters?.get("alternativeFrequency") != null) {
                try {
                    parameters.extractValueFromParameters<Boolean>("alternativeFrequency") as Boolean
                } catch (error: AuthError) {
                    onError(ErrorSerializer.serialize(ErrorSerializer.wrap(error)))
                    callback()
                    return
                }
            } else {
                null
            }
        } else {
            null
        }

        // Same three-way read as serviceAnnouncements.
        val trafficAnnouncements = if (parameters?.containsKey("trafficAnnouncements") == true) {
            if (parameters?.get("trafficAnnouncements") != null) {
                try {
                    parameters.extractValueFromParameters<Boolean>("trafficAnnouncements") as Boolean
                } catch (error: AuthError) {
                    onError(ErrorSerializer.serialize(ErrorSerializer.wrap(error)))
                    callback()
                    return
                }
            } else {
                null
            }
        } else {
            null
        }

        // The constructor arguments are positional, and trafficAnnouncements comes before
        // alternativeFrequency here, unlike the order in which they were read. Swapping them would
        // silently exchange the two settings.
        when (val vehicle = vehicleProvider.applySettings(VCMediaSettings(serviceAnnouncements, sourceHandover, trafficAnnouncements, alternativeFrequency))) {
            is VehicleResult.VehicleError -> {
                onError(ErrorSerializer.serialize(ErrorSerializer.wrap(vehicle.error())))
                callback()
            }
            is VehicleResult.VehicleSuccess -> {
                // A list reply is grouped under one key chosen by the runtime type of its
                // elements. Any other reply is handled in the branch below.
                if (vehicle.value() is List<*>) {
                    val vcList = (vehicle.value() as List<*>)
                    // An empty list yields an empty map rather than a key holding an empty list.
                    if (vcList.isEmpty()) {
                        onResult(emptyMap<String, Any>())
                    } else {
                        val contentListMap: MutableList<Map<String, Any?>> = ArrayList()
                        var map: MutableMap<String, Any?> = LinkedHashMap()

                        if (vcList.isEmpty()) {
                            map = mutableMapOf()
                        } else {
                            // The element type decides the key. For example, two VCPreset items
                            // give {"presets": [{sid, band, ...}, {sid, band, ...}]}. If the type
                            // matches none of the three cases, map stays empty and an empty map is
                            // reported.
                            val listClazz = ListElementTypeResolver.elementType(vcList)
                            if (listClazz == VCAudioSource::class.java) {
                                // filterIsInstance keeps only elements of the matched type, so any
                                // elements of another type are left out of the output.
                                val contentList: ArrayList<VCAudioSource> = vcList
                                        .filterIsInstance<VCAudioSource>()
                                        .toMutableList() as ArrayList<VCAudioSource>
                                for (source in contentList) {
                                    // A LinkedHashMap keeps the keys in insertion order, so every
                                    // entry lists its fields in the order written below.
                                    val data: MutableMap<String, Any?> = LinkedHashMap()
                                    data["id"] = source.id
                                    // Enum values are stored by their name, so the result holds
                                    // plain strings, not enum objects.
                                    data["type"] = source.type.name
                                    data["name"] = source.name
                                    contentListMap.add(data)
                                }
                                map["sources"] = contentListMap

                            } else if (listClazz == VCPreset::class.java) {
                                val contentList: ArrayList<VCPreset> = vcList
                                        .filterIsInstance<VCPreset>()
                                        .toMutableList() as ArrayList<VCPreset>
                                for (dr in contentList) {
                                    val data: MutableMap<String, Any?> = LinkedHashMap()
                                    data["sid"] = dr.sid
                                    // The band is also stored by its enum name.
                                    data["band"] = dr.band.name
                                    data["name"] = dr.name
                                    data["preset"] = dr.preset
                                    data["frequency"] = dr.frequency
                                    data["channel"] = dr.channel
                                    data["serviceCount"] = dr.serviceCount
                                    data["serviceIndex"] = dr.serviceIndex
                                    contentListMap.add(data)
                                }
                                map["presets"] = contentListMap

                            } else if (listClazz == VCStation::class.java) {
                                val contentList: ArrayList<VCStation> = vcList
                                        .filterIsInstance<VCStation>()
                                        .toMutableList() as ArrayList<VCStation>
                                for (station in contentList) {
                                    val data: MutableMap<String, Any?> = LinkedHashMap()
                                    data["sid"] = station.sid
                                    // The station's channel field is exposed under the key
                                    // "channelName", while presets use "channel".
                                    data["channelName"] = station.channel
                                    data["frequency"] = station.frequency
                                    data["preset"] = station.preset
                                    data["name"] = station.name
                                    data["programName"] = station.programName
                                    data["serviceCount"] = station.serviceCount
                                    data["serviceIndex"] = station.serviceIndex
                                    data["used"] = station.used
                                    data["band"] = station.band.name
                                    contentListMap.add(data)
                                }
                                map["stations"] = contentListMap
                            }
                        }
                        Logger.info(map.toString())
                        // toMap hands onResult a read-only copy rather than the mutable working
                        // map.
                        onResult(map.toMap())
                    }

                } else {
                    // This compares the exact runtime class, so a subclass of either model type
                    // falls to else. A null value gives a null class and also lands in else.
                    when (vehicle.value()?.javaClass) {
                        VCMediaSettings::class.java -> {
                            val item: Map<String, Any> = VehicleSettingsMapper.mediaSettingsToMap(vehicle.value() as VCMediaSettings)

                            Logger.info(item.toString())
                            onResult(item)
                        }

                        VCFrequencyRanges::class.java -> {
                            val item: Map<String, Any> = VehicleSettingsMapper.frequencyRangesToMap(vehicle.value() as VCFrequencyRanges)

                            Logger.info(item.toString())
                            onResult(item)
                        }

                        else -> {
                            Logger.info(vehicle.value().toString())
                            // Any other value is wrapped under "value", for example true becomes
                            // {"value": true}. A null value becomes an empty map.
                            onResult(if (vehicle.value() != null) mapOf("value" to vehicle.value()) else emptyMap<String, Any>())
                        }
                    }
                }

                // Runs after every success branch, whichever shape the result took.
                callback()
            }
        }
    }
}

/**
 * Reads the parameter [key] as [T], throwing when the parameters are missing or empty,
 * the key is absent or blank, or the value has another type.
 */
private inline fun <reified T> Map<String, Any?>?.extractValueFromParameters(key: String): T {
    // A null map and an empty map are both reported as a missing parameter, not as a type error.
    if (this == null) {
        throw ErrorFactory2.missingParameter(key)
    }
    if (isEmpty()) {
        throw ErrorFactory2.missingParameter(key)
    }
    if (!containsKey(key)) {
        throw ErrorFactory2.missingParameter(key)
    }
    // The reified T allows a runtime type check. A null stored value fails this check for a
    // non-null T such as Boolean.
    if (get(key) !is T) {
        throw ErrorFactory2.invalidParameterType(key)
    }
    // A blank string counts as missing. This only matters when T accepts a String.
    if (get(key) is String) {
        if ((get(key) as String).isBlank()) {
            throw ErrorFactory2.missingParameter(key)
        }
    }
    if (get(key) !is T) {
        throw ErrorFactory2.missingParameter(key)
    }
    return get(key) as T
}
