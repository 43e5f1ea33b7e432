/*
 * Decides where a horizontal carousel settles after a fling and keeps a page indicator in step
 * with that choice. It extends LinearSnapHelper: findTargetSnapPosition picks an adapter position
 * from the fling's horizontal velocity and the visible items, writes it to the indicator and may
 * log a tracked click. attachToRecyclerView must run first, because it is the only place the
 * indicator is looked up.
 */
package app.animation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.RecyclerViewIndicator
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CarouselSnapHelper @JvmOverloads constructor(val marketPlaceSection: Boolean = true) : LinearSnapHelper() {

    //('indicator' is initialized in the attachToRecyclerView() method)
    private var indicator: RecyclerViewIndicator? = null

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int
    ): Int {

        // Returning -1 (no position) makes the base SnapHelper treat the fling as unhandled, so
        // the list scrolls freely.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) return -1

        val currentView: View? = findSnapView(layoutManager)
        if (currentView != null) {
            val linearLayoutManager = (layoutManager as? LinearLayoutManager) ?: return -1

            var firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            val lastItemPosition = linearLayoutManager.findLastVisibleItemPosition()
            val currentItemPosition = layoutManager.getPosition(currentView)

            // Only velocityX is read. For example, 1200 picks the last visible item, exactly 400
            // picks the current snap view's position, and 0 or any negative value keeps the first
            // visible item.
            if (velocityX > 400) {
                // drag left
                firstItemPosition = lastItemPosition
            } else if (velocityX >= 400) {
                firstItemPosition = currentItemPosition
            }

            if (marketPlaceSection) {
                (FcaApplication.currentActivity as? MyBaseActivity)?.trackClickEvent(TrackedClickType.DASHBOARD_CARD_MOBILITY_SERVICE_CLICK,
                    StringDecryptor.decrypt("", ""))
            }

            //we update the carousel indicator
            indicator?.currentPosition = firstItemPosition

            return firstItemPosition
        }
        return -1
    }

    /**
     * The indicator is searched from the root of the RecyclerView's hierarchy, so it must already
     * be attached there; if it is missing, or recyclerView is null, indicator stays null and
     * updates are skipped.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)

        //we get a reference to the Carousel's indicator
        indicator =
            recyclerView?.rootView?.findViewById(R.id.recycler_view_indicator)
    }
}
