/*
 * Shows an external volume dialog when the external speaker volume changes while no drag is under
 * way. Each time dragging ends, it stamps the time and relays later volume emissions that arrive
 * more than 3.sec after that stamp. Each relayed change shows one reused dialog fragment if it is
 * not already added. Collection lasts as long as the scope passed to start.
 */
package com.lantera.amimobilemodule.view.routine

import androidx.fragment.app.FragmentActivity
import org.koin.java.KoinJavaComponent.inject
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IUIRoutine
import com.lantera.amimobilemodule.basics_common.commons.extensions.getValue
import com.lantera.amimobilemodule.basics_common.commons.extensions.sec
import com.lantera.amimobilemodule.basics_common.commons.extensions.setValue
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.IVolumeRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.ExternalVolumeDialogFragment
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

//音量相关
class ExternalVolumeUIRoutine : IUIRoutine {

    val volumeRepository: IVolumeRepository by inject(IVolumeRepository::class.java)


    /**
     * Read and written through the imported getValue/setValue delegate extensions on
     * AtomicReference, so the same instance is reused across volume changes.
     */
    var volumeDialogFragment: ExternalVolumeDialogFragment? by AtomicReference<ExternalVolumeDialogFragment?>(null)


    /**
     * Zero means no drag has ended yet, and the filter rejects every emission while it stays zero.
     */
    private var lastTimeDragging = AtomicLong(0L)


    override fun start(activity: FragmentActivity, scope: CoroutineScope) {
        scope.launch {

            /**
             * Each time isDraggingFlow changes, the previous subscription is replaced.
             * When dragging stops, volume changes from externalSpeakerVolumePercentageFlow
             * are only passed on once more than 3 seconds have gone by.
             */
            volumeRepository.isDraggingFlow
                .transformLatest { isDragging ->
                    if (!isDragging) {
                        // Stamped before subscribing, so the filter measures time since this drag
                        // ended: a change within 3.sec of the stamp is dropped, and a later one
                        // passes.
                        lastTimeDragging.set(System.currentTimeMillis())
                        emitAll(volumeRepository.externalSpeakerVolumePercentageFlow
                            .drop(1)// Skip the first emission
                            .filter {
                                val lastTime = lastTimeDragging.get()
                                lastTime != 0L && System.currentTimeMillis() - lastTime > 3.sec
                            }

                        )
                    } else { // While dragging, emit nothing
                        // The empty flow completes at once, so nothing is shown until dragging
                        // next reports false.
                        emitAll(emptyFlow())
                    }
                }.collect {
                    /** Reuse a single dialog instance. */
                    if (volumeDialogFragment == null) {
                        volumeDialogFragment = ExternalVolumeDialogFragment.newInstance()
                    }

                    // A null fragment gives null, not false, so show is skipped in that case.
                    if (volumeDialogFragment?.isAdded == false) {
                        // runCatching keeps an exception from show from ending the collection.
                        activity.runCatching {
                            //显示
                            volumeDialogFragment?.show(
                                activity.supportFragmentManager,
                                "VolumeDialogFragment"
                            )
                        }
                    }
                }
        }
    }

}
