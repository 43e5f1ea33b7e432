/*
 * Shows the pre-delivery container layout as this fragment's view.
 */
package app.zaltavex.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R

/**
 * Container fragment for the pre-delivery screens
 */
class ZaltaVexContainerFragment : BaseFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here; the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_pre_delivery_container, container, false)
    }
}
