/*
 * Callback taking a View that hides the fragment's engineLayout; the view argument is ignored.
 */
package app.servicehistory.ui

import android.view.View
import app.util.ViewUtils

class HideAnchorAction(private val fragment: ServiceAndMaintenanceScheduleFragment) : Function1<View, Unit> {
    override fun invoke(p1: View) { hideAnchor(p1) }

    fun hideAnchor(@Suppress("UNUSED_PARAMETER") view: View) {
        // Nothing happens when engineLayout is null.
        fragment.engineLayout?.let { ViewUtils.hide(it) }
    }
}
