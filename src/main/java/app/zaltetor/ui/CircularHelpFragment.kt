/*
 * Shows a static help screen: onCreateView inflates the circular help layout without attaching it
 * to the container, and onDestroyView only defers to the base class.
 */
package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R

class CircularHelpFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_circular_help, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
