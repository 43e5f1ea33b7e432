package app.zaltetor.ui.bodyshop

import com.zaldetra.global.myuconnect.model.dealer.OpeningDays
import java.io.Serializable

/** The body shop handed to its business-hours screen. */
data class ShopInfo(
    val shop: BodyShop? = null
) : Serializable

/** A body shop: where it is, how to reach it and when it is open. */
data class BodyShop(
    val name: String? = null,
    val address: String? = null,
    val phoneNumber: String? = null,
    val businessHours: OpeningDays? = null
) : Serializable
