package app.vehicle.viewmodel

import android.content.Intent
import androidx.fragment.app.Fragment

/** Where to go once the PIN check answers: the PIN screen's intent, its request code and animation, and the asking fragment. */
data class ScreenNavigation(
    val intent: Intent?,
    val requestCode: Int?,
    val animationId: Int,
    val fragment: Fragment?
)
