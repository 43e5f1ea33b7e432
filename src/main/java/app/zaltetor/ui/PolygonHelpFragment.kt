/*
 * Shows a static help screen inflated from a layout, with no view state to release on destroy.
 */
package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R

/**
 * No data bindings in this fragment
 */
class PolygonHelpFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Passing false lets the fragment manager attach the view itself.
        return inflater.inflate(R.layout.fragment_polygon_help, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
