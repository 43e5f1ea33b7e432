package com.zaldetra.global.myuconnect.model.roc2

import androidx.annotation.DrawableRes
import com.fca.myconnect.alfaromeo.iap.R

/** A row of the remote status screen: its title key and its icon. */
enum class RemoteStatusV2(val titleId: String, @DrawableRes val drawableId1: Int) {
    Doors("RS_DOORS", R.drawable.ic_roc2_lock),
    Windows("RS_WINDOWS", R.drawable.ic_roc2_windows),
    Engine("RS_ENGINE", R.drawable.ic_roc2_engine),
    Comfort("RS_COMFORT", R.drawable.ic_roc2_comfort_off),
    Hvac("RS_HVAC", R.drawable.ic_roc2_hvac),
    Trunk("RS_TRUNK", R.drawable.ic_roc2_trunk),
    Liftgate("RS_LIFTGATE", R.drawable.ic_roc2_liftgate)
}
