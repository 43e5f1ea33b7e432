package com.zaldetra.global.myuconnect.model

import java.io.Serializable

/** The off-road trail locator's answers (Gson models). */
class AlvoToLocatorModel {

    /** A trail: where it starts and who manages it. */
    data class JeepTrail(
        val id: String = "",
        val poi: Poi = Poi(),
        val address: Address? = null,
        val position: Position = Position(),
        val distance: Double? = null
    ) : Serializable

    data class Poi(
        val name: String = "",
        val nearestCity: String? = null,
        val managementAgency: ManagementAgency? = null
    ) : Serializable

    data class ManagementAgency(
        val name: String? = null,
        val contactDetails: List<ContactDetail>? = null
    ) : Serializable

    /** A phone number or e-mail address ([value]) of an agency. */
    data class ContactDetail(
        val type: ContactType? = null,
        val value: String = ""
    ) : Serializable

    enum class ContactType { PHONE, EMAIL }

    data class Address(
        val freeformAddress: String? = null
    ) : Serializable

    data class Position(
        val lat: Double = 0.0,
        val lon: Double = 0.0
    ) : Serializable

    /** The trail search: trails around [position] within [radius] km, or inside [polygon] when it has points. */
    class Post {
        data class Request(
            val position: Position? = null,
            val radius: Double? = null,
            val polygon: List<Position>? = null
        ) : Serializable

        data class Response(
            val results: List<JeepTrail> = emptyList()
        ) : Serializable
    }
}
