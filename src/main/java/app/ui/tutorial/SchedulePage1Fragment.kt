/*
 * Shows a schedule tutorial page from fragment_schedule_tutorial_page_1. create() returns a new
 * instance with no arguments, and onDestroyView only calls through to BaseFragment.
 */
package app.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R

class SchedulePage1Fragment : BaseFragment() {

    companion object {
        fun create(): SchedulePage1Fragment {
            return SchedulePage1Fragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes false so that the fragment manager, not the inflater, attaches the returned view
        // to the container.
        return inflater.inflate(R.layout.fragment_schedule_tutorial_page_1, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
