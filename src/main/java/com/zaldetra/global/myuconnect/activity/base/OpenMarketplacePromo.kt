/*
 * Fetches promo partner data, hides progress, then opens the promo detail when partner and product
 * details both exist, otherwise the notification tray.
 */
package com.zaldetra.global.myuconnect.activity.base

import app.util.ResultUtils
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.MarketplaceModel

suspend fun MyBaseActivity.openMarketplacePromo(
    id: String,
    type: Long,
    withValidPIN: Boolean
) {
    val resultData = FcaApplication.vehicleRepository().getPromoPartnerData(id, type)
    val data: MarketplaceModel.PromoPartnerData? = ResultUtils.getOrNull(resultData)

    hideProgress()

    // Null data, as well as missing partner details, takes the partner error branch.
    if (data?.partnerDetails == null)
        openNotificationTrayFromMarketPlace(true, partnerApiError = true)
    else if (data.productDetails == null)
        openNotificationTrayFromMarketPlace(true, true)
    else
        openPromotionalNotificationMarketplaceDetail(true, withValidPIN, data)
}
