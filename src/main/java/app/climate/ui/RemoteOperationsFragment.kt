package app.climate.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.common.android.core.viewmodel.remote.Roc2ViewModel
import app.zaltetor.ui.BaseFragment
import com.zaldetra.global.myuconnect.databinding.FragmentDashboardRoc2Binding
import com.zaldetra.global.myuconnect.model.roc2.Roc2Op

/**
 * The remote operations (ROC2) on the dashboard: one button per operation; a click asks the host for
 * the PIN token, and the operation is queued with it ([onPinReceived]).
 */
class RemoteOperationsFragment : BaseFragment() {

    private val viewModel: Roc2ViewModel by activityViewModels()
    private var pendingOperation: Roc2Op? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDashboardRoc2Binding.inflate(inflater, container, false)
        val adapter = RemoteOperationAdapter(this)
        binding.roc2Operations.layoutManager = GridLayoutManager(requireContext(), COLUMNS)
        binding.roc2Operations.adapter = adapter
        viewModel.roc2Items().observe(viewLifecycleOwner) { adapter.submitList(it) }
        return binding.root
    }

    /** The item's click: operations other than a loading one ask for the PIN. */
    fun onOperationClicked(update: RemoteOperationState.OperationUpdate) {
        if (update.status != Roc2Op.Status.ENABLED) return
        pendingOperation = update.remoteOperation
        baseActivity.getPinToken(currentFragment = this)
    }

    fun onPinReceived(pinToken: String) {
        pendingOperation?.let { viewModel.performRemoteOp(pinToken, it) }
        pendingOperation = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        baseActivity.onPinRequestResult(requestCode, resultCode, data, this)
    }

    companion object {
        const val COLUMNS = 4
    }
}
