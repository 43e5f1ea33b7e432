package com.zaldetra.global.myuconnect.model.csl

import java.io.Serializable

/** The charge station locator's answers (Gson models). */
class ChargeStationLocatorModel {

    /**
     * A charging station: where it is, who runs it, its connectors and how many of them (by speed,
     * and for the compatible ones) there are and are free. The Bosch counts come from that provider.
     */
    data class ChargeStation(
        val id: String? = null,
        val placeId: String? = null,
        val poi: Poi = Poi(),
        val address: Address = Address(),
        val position: Position = Position(),
        val distance: Double? = null,
        val operator: String? = null,
        val brandName: String? = null,
        val partnerApp: String? = null,
        val partnerApp2AppLink: String? = null,
        val connectors: List<Connector> = emptyList(),
        val isUnknown: Boolean? = null,
        val hasCompatibleConnectors: Boolean? = null,
        val totalCountAvailable: Int? = null,
        val totalCountOutOfService: Int? = null,
        val fastCompatConnectorCount: Int? = null,
        val fastCompatConnectorAvailableCount: Int? = null,
        val regularCompatConnectorCount: Int? = null,
        val regularCompatConnectorAvailableCount: Int? = null,
        val slowConnectorCountBosch: Int = 0,
        val slowConnectorAvailableCountBosch: Int = 0,
        val slowConnectorCountUnknownBosch: Int = 0,
        val regularConnectorCountBosch: Int = 0,
        val regularConnectorAvailableCountBosch: Int = 0,
        val regularConnectorCountUnknownBosch: Int = 0,
        val fastConnectorCountBosch: Int = 0,
        val fastConnectorAvailableCountBosch: Int = 0,
        val fastConnectorCountUnknownBosch: Int = 0
    ) : Serializable

    data class Poi(
        val name: String? = null,
        val phone: String? = null,
        val accessType: String? = null
    ) : Serializable

    data class Address(
        val freeformAddress: String? = null
    ) : Serializable

    data class Position(
        val lat: Double = 0.0,
        val lon: Double = 0.0
    ) : Serializable

    data class Connector(
        val powerLevel: PowerLevel? = null
    ) : Serializable

    data class PowerLevel(
        val chargingCapacities: List<ChargingCapacity>? = null
    ) : Serializable

    data class ChargingCapacity(
        val powerKw: Double? = null
    ) : Serializable

    /** The search of charge stations around a position (ChargeStationPostRequest) and its answer. */
    class Post {
        data class Request(
            val latitude: Double,
            val longitude: Double,
            val radius: Int? = null,
            val connectorTypes: List<ConnectorType>? = null
        )

        data class Response(
            val results: List<ChargeStation> = emptyList()
        )
    }

    /** The plug standards a station's connectors (and a vehicle's filter) name. */
    enum class ConnectorType {
        TYPE_1_YAZAKI, TYPE_2_MENNEKES, TYPE_1_CCS, TYPE_2_CCS, CHADEMO, GBT_PART_2, GBT_PART_3, NEMA_5_20, INDUSTRIAL
    }
}
