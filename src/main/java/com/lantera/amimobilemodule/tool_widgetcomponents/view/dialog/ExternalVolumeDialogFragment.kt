package com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.IVolumeRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import org.koin.java.KoinJavaComponent

/**
 * Shows the car's volume when it was changed on the car, and closes itself [SHOW_MILLIS] ms after
 * the last change.
 */
class ExternalVolumeDialogFragment : DialogFragment() {

    private val volumeRepository: IVolumeRepository by KoinJavaComponent.inject<IVolumeRepository>(IVolumeRepository::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_external_volume, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<ProgressBar>(R.id.volumeProgressBar)
        val value = view.findViewById<TextView>(R.id.volumeValueTextView)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            volumeRepository.externalSpeakerVolumePercentageFlow.collectLatest { percentage ->
                progress.progress = percentage
                value.text = "$percentage%"
                delay(SHOW_MILLIS)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        const val SHOW_MILLIS = 3000L

        fun newInstance(): ExternalVolumeDialogFragment = ExternalVolumeDialogFragment()
    }
}
