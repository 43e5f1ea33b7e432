/*
 * Shows the remote status as an expandable list and a timestamp line, both fed by a
 * RemoteStatusViewModel shared with the host activity. onCreateView inflates the binding and gives
 * it the view model and view lifecycle owner. onViewCreated then creates the adapter and starts
 * observing, so binding and adapter are set before any observer runs. Each operations emission
 * replaces the adapter's items, and each timestamp emission rewrites the timestamp text view.
 */
package app.climate.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.alerts.util.DateFormatter
import app.zaltetor.ui.BaseFragment
import app.util.TextHelper
import app.vehicle.viewmodel.RemoteStatusViewModel
import com.zaldetra.global.myuconnect.databinding.FragmentRemoteStatusBinding
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Date

/**
 * The fragment displaying the remote status
 */
class RemoteStatusFragment : BaseFragment() {
    private lateinit var binding: FragmentRemoteStatusBinding
    private lateinit var adapter: StatusExpandableAdapter

    /**
     * Shared with the host activity
     */
    private val viewModel: RemoteStatusViewModel by activityViewModels()

    /**
     * @see Fragment.onCreateView
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRemoteStatusBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        this.binding = binding

        return binding.root
    }

    /**
     * @see Fragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = StatusExpandableAdapter()
        binding.listView.setAdapter(adapter)

        // Observing with viewLifecycleOwner ties updates to the view, so they stop once the view
        // is destroyed and resume against a fresh view.
        viewModel.operations.observe(viewLifecycleOwner, this::updateOperations)
        viewModel.timestamp.observe(viewLifecycleOwner, this::updateTimestamp)
    }

    private fun updateOperations(items: List<StatusItem>) {
        adapter.setItems(items)
    }

    private fun updateTimestamp(timestamp: Date?) {
        // A null timestamp leaves text null and skips DateFormatter entirely.
        val text = timestamp?.let { DateFormatter.format(context, it) }
        // With a date, the text is a localized label, a space, and the formatted date; with no
        // date, it is only the fallback string.
        binding.timestampTextView.text = text?.let { TextHelper.localize(StringDecryptor.decrypt("", "")) + " " + it } ?: StringDecryptor.decrypt("", "")
    }

    /**
     * @see Fragment.onDestroyView
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): RemoteStatusFragment {
            return RemoteStatusFragment()
        }
    }
}
