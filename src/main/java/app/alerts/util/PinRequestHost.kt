/*
 * Describes a screen that asks the user for a PIN. Implementers supply the hosting Activity and
 * the check, launch and receipt steps. getPinToken and onPinRequestResult pass this host to
 * PinRequestHostDefaults, and because they are marked CallSuper, overrides must still call those
 * default bodies. Every member is annotated for the main thread.
 */
package app.alerts.util

import android.app.Activity
import android.content.Intent
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.PinEntryPoint
import com.zaldetra.global.myuconnect.model.VehiclesServices

interface PinRequestHost {
    @get:MainThread
    val activityHost: Activity

    @CallSuper
    @MainThread
    fun getPinToken(pinEntryPoint: PinEntryPoint = PinEntryPoint.DEFAULT, currentFragment: Fragment? = null): Unit =
        PinRequestHostDefaults.requestPin(this, pinEntryPoint, currentFragment)

    /**
     * Hands the raw request code, result code and result intent to the shared handler, together
     * with the optional fragment.
     */
    @CallSuper
    @MainThread
    fun onPinRequestResult(requestCode: Int, resultCode: Int, data: Intent?, currentFragment: Fragment? = null): Unit =
        PinRequestHostDefaults.handlePinRequestResult(this, requestCode, resultCode, data, currentFragment)

    /**
     * The vehicle services, intent and request code default to null, so implementers decide what
     * an absent one means.
     */
    @MainThread
    fun checkIsPinConfigured(vehiclesServices: VehiclesServices? = null, intent: Intent? = null, requestCode: Int? = null,
        animationId: Int = R.anim.slide_in_up, currentFragment: Fragment? = null)

    @MainThread
    fun startPinRequest(
        intent: Intent, requestCode: Int? = null,
        animationId: Int = R.anim.slide_in_up
    )

    @MainThread
    fun onPinReceived(pinToken: String, requestFragmentName: String?)
}
