/*
 * Inflates a data-bound layout and gives it the KiriViewModel scoped to the host activity, so the
 * layout reads the same state as the activity's other fragments. newInstance only builds the
 * fragment and passes no arguments.
 */
package app.ui.kiri

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.zaltetor.ui.BaseFragment
import app.viewmodel.kiri.KiriViewModel
import com.zaldetra.global.myuconnect.databinding.FragmentKiriLastEventBinding

class KiriLastEventFragment : BaseFragment() {
    lateinit var binding: FragmentKiriLastEventBinding

    val viewModel by activityViewModels<KiriViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentKiriLastEventBinding.inflate(inflater, container,false).apply {
            // The view lifecycle owner stops LiveData bindings when the view is destroyed, even if
            // the fragment instance lives on in the back stack.
            lifecycleOwner = this@KiriLastEventFragment.viewLifecycleOwner
            viewModel = this@KiriLastEventFragment.viewModel
        }
        return binding.root
    }

    companion object{
        fun newInstance(): KiriLastEventFragment {
            return KiriLastEventFragment()
        }
    }
}
