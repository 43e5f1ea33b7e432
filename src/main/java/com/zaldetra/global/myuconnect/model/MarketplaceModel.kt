package com.zaldetra.global.myuconnect.model

import java.io.Serializable

/** The marketplace: partners, their products and deep links, and the backend's answers about them (Gson models). */
object MarketplaceModel {

    /** The partners the app treats apart; [id] is the partner id the backend uses. */
    enum class Partner {
        JEEPWAVE, WAGONEER_CLIENT_SERVICES, CONNECTED_SERVICE_MANAGEMENT, STOLEN_VEHICLE_LOCATOR,
        MASERATI_PUBLIC_CHARGE, MASERATI_PUBLIC_CHARGE_NAFTA, ESOLUTIONS_CHARGING, FREE2MOVE_CHARGE, EROUTE,
        GENERALI, ENGIE, KIRI_BEV, KIRI_PHEV, ASSISTANCE_ADVISOR, SXM;

        val id: Long
            get() = ordinal + 1L
    }

    /** Where a partner is listed. */
    enum class Section { MARKETPLACE, MARKET, ASSISTANCE, DIGITAL_PRITAREX, PROMO_NOTIFICATION }

    enum class ProductStatus { ACTIVE, ACTIVATING, PENDING, EXPIRED, PURCHASABLE }

    /** Actions a product's call to action can open inside the app. */
    enum class InAppAction { SEARCH_CS, JEEP_WAVE_INFO, LOYALTY_PROGRAM_INFO }

    /** Keys of a partner's deep links. */
    enum class DeeplinkKey { MASERATI_CHARGING_STATION, OWNERS_MANUAL }

    data class MarketplacePartner(
        val partnerID: Long? = null,
        private val partnerName: String? = null,
        val partnerCode: String? = null,
        val serviceID: String? = null,
        val section: String? = null,
        val partnerImage: String? = null,
        val partnerThumbnail: String? = null,
        val partnerStackedLogo: String? = null,
        val customExtension: CustomExtension? = null,
        val contextHelp: String? = null,
        val isConsentApplicable: Boolean = false,
        val consents: Consents? = null,
        val backgroundColor: Int? = null
    ) : Serializable {
        /** The partner's display name (the same for every vehicle). */
        fun partnerName(vin: String? = null): String? = partnerName
    }

    /** The consents the owner gave to a partner (its two kinds). */
    data class Consents(val consent: Boolean = false, val consent4: Boolean = false) : Serializable

    data class CustomExtension(
        val deeplinks: List<DeepLink>? = null,
        val appIds: AppIds? = null
    ) : Serializable

    data class DeepLink(
        val key: String? = null,
        val androidLink: String = ""
    ) : Serializable

    /** The partner's app ids per platform. */
    data class AppIds(val android: String? = null) : Serializable

    data class PartnerProduct(
        val productTitle: String? = null,
        val status: String? = null,
        val productStatus: ProductStatus? = null,
        val productUrls: ProductUrls = ProductUrls(),
        val encryptionKeyParameter: String? = null,
        val callToAction: String? = null,
        val callToActionIcon: String? = null,
        val expirationDate: String? = null,
        val ssoCapable: Boolean = false,
        val destinationDomain: String? = null,
        val productShortDescription: String? = null
    ) : Serializable

    data class ProductUrls(
        val android: String = "",
        val web: String = ""
    ) : Serializable

    object Get {
        /** The products of a partner for a vehicle. */
        data class ProductResponse(val productsList: Array<PartnerProduct>? = null, val consent: Boolean = false) : Serializable
    }

    object Post {
        /** Answer to a marketplace request (no field of it is read). */
        class Response : Serializable
    }

    /** The partner and products a promotional notification points at. */
    data class PromoPartnerData(
        val partnerDetails: MarketplacePartner? = null,
        val productDetails: Get.ProductResponse? = null
    ) : Serializable

    /**
     * The partner a promotional notification points at, with its products and, for a charging
     * partner, the user's charging wallet (its products under the partner's code).
     */
    data class PromotedPartnerDetail(
        val partner: MarketplacePartner? = null,
        val products: Get.ProductResponse? = null,
        var wallet: Get.ProductResponse? = null
    ) : Serializable

    /** The single-sign-on session the marketplace opens for the user. */
    data class SSOMarketplaceSessionInfo(val cookieName: String? = null, val cookieValue: String? = null) : Serializable

    /** The url of a partner image, as the backend gives it (absolute), in demo mode too. */
    fun getFormattedImageUrl(image: String?, demoMode: Boolean): String? = image
}

/** Some partner of these has the id [partnerId]. */
fun Array<MarketplaceModel.MarketplacePartner>?.hasPartner(partnerId: Long): Boolean =
    this?.any { it.partnerID == partnerId } == true

/** [partnerId] is one of the public charging partners of the Maserati app (the EMEA or the NAFTA one). */
fun isMaseratiPartner(partnerId: Long): Boolean =
    partnerId == MarketplaceModel.Partner.MASERATI_PUBLIC_CHARGE.id || partnerId == MarketplaceModel.Partner.MASERATI_PUBLIC_CHARGE_NAFTA.id
