/*
 * Inflates a data-bound layout whose lifecycle owner is the fragment's view. It hands that layout
 * the KiriViewModel shared across the host activity, so the layout reflects state that other
 * fragments can also change.
 */
package app.ui.kiri

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.zaltetor.ui.BaseFragment
import app.viewmodel.kiri.KiriViewModel
import com.zaldetra.global.myuconnect.databinding.FragmentKiriWeekBinding

class KiriWeekFragment : BaseFragment() {
    lateinit var binding: FragmentKiriWeekBinding

    /**
     * activityViewModels returns the instance owned by the activity and creates it the first time
     * it is accessed. The fragment must therefore be attached before this is read.
     */
    val viewModel by activityViewModels<KiriViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentKiriWeekBinding.inflate(inflater, container,false).apply {
            lifecycleOwner = this@KiriWeekFragment.viewLifecycleOwner
            viewModel = this@KiriWeekFragment.viewModel
        }
        return binding.root
    }

    companion object{
        fun newInstance(): KiriWeekFragment {
            return KiriWeekFragment()
        }
    }
}
