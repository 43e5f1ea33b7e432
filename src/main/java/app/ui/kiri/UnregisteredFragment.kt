/*
 * Shows a fixed layout with no binding, view model or listeners. newInstance builds it with no
 * arguments.
 */
package app.ui.kiri

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R

class UnregisteredFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_kiri_unregistered, container, false)
    }

    companion object {
        fun newInstance(): UnregisteredFragment {
            return UnregisteredFragment()
        }
    }
}
