package app.viewmodel.kiri

import com.zaldetra.global.myuconnect.model.MarketplaceModel

/** The Kiri rewards of the account (Gson model of the Kiri partner's last data): coins, last event, this week. */
data class KiriData(
    val registered: Boolean? = null,
    val coins: Int? = null,
    val lastEventCoins: Int? = null,
    val lastEventDate: String? = null,
    val weekCoins: Int? = null,
    val link: String? = null,
    val partner: MarketplaceModel.MarketplacePartner? = null
)
