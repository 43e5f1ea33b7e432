package com.lantera.amimobilemodule.entrypoint

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IUIRoutine
import com.lantera.amimobilemodule.constants.Environment
import com.lantera.amimobilemodule.feature_radiotuner.persistence.RadioTunerPreferences
import com.lantera.amimobilemodule.feature_radiotuner.repository.IRadioTunerLogosRepository
import com.lantera.amimobilemodule.feature_radiotuner.repository.IRadioTunerRepository
import com.lantera.amimobilemodule.feature_radiotuner.repository.RadioTunerLogosFetcherRepository
import com.lantera.amimobilemodule.feature_radiotuner.repository.network.RadioTunerNetworkProvider
import com.lantera.amimobilemodule.feature_radiotuner.repository.network.RadioTunerStationInfoNetworkResources
import com.lantera.amimobilemodule.feature_radiotuner.utils.RadioTunerErrorHandler
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.repository.NfcAutoLaunchRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_nfcmanager.data.NfcManager
import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.UiComponentPreferences
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.WeatherDataRepository
import com.lantera.amimobilemodule.standin.HeadUnitStandIn
import com.lantera.amimobilemodule.tool_audioplayer.handler.AudioPlayerHandler
import com.lantera.amimobilemodule.tool_audioplayer.repository.AudioPlayerRepository
import com.lantera.amimobilemodule.tool_pimswrapper.repository.abstracts.IPimsRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.ISpeakerRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.IVolumeRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.location.LocationRepository
import com.lantera.amimobilemodule.view.routine.ExternalVolumeUIRoutine
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Entry point of the radio and music module. The host applies a vehicle (its VIN and PIN), which
 * registers the module's parts, then starts the station on one of its screens, which runs the
 * module's UI routines there while that screen lives.
 */
class SmartphoneStation private constructor(
    val vin: String,
    val pin: String?,
    val config: Config,
) {
    /** What the host sets when it applies a vehicle. */
    class Config {
        var skipMagicButton: Boolean = true
        var nfcDeepLink: String? = null
        var nfcPackageName: String? = null
    }

    private val routines: List<IUIRoutine> = listOf(ExternalVolumeUIRoutine())

    fun start(activity: FragmentActivity) {
        // Adds the module's theme attributes to the host screen's theme, keeping the host's own.
        activity.theme.applyStyle(R.style.SpsTheme, false)
        routines.forEach { it.start(activity, activity.lifecycleScope) }
        current = this
    }

    companion object {
        var environment: Environment = Environment.PRODUCTION

        /** The station last started. */
        var current: SmartphoneStation? = null
            private set

        fun applyVehicle(
            context: Context,
            vin: String,
            pin: String?,
            configure: (Config) -> Unit,
        ): SmartphoneStation {
            registerDependencies(context.applicationContext)
            return SmartphoneStation(vin, pin, Config().apply(configure))
        }

        /** Registers the module's parts with Koin once; the car's side is the head unit stand-in. */
        fun registerDependencies(context: Context) {
            val koin = GlobalContext.getOrNull()
            if (koin?.getOrNull<AudioPlayerHandler>() != null) return
            val headUnit = HeadUnitStandIn()
            val module = module {
                single<Context> { context }
                single { AudioPlayerHandler() }
                single { AudioPlayerRepository(get()) }
                single { ContactRepository(get()) }
                single { RadioTunerPreferences(get()) }
                single { RadioTunerErrorHandler() }
                single { LocationRepository(get()) }
                single { RadioTunerNetworkProvider() }
                single { RadioTunerStationInfoNetworkResources(get(), get()) }
                single<IRadioTunerLogosRepository> { RadioTunerLogosFetcherRepository() }
                single { headUnit }
                single<ISpeakerRepository> { headUnit }
                single<IVolumeRepository> { headUnit }
                single<IRadioTunerRepository> { headUnit }
                single<IPimsRepository> { headUnit }
                single<AUseCaseOrchestrator> { headUnit.Orchestrator() }
                single<SmartAudioRepository> { headUnit.SmartAudio() }
                single { RadioPlayerRepository(get(), get()) }
                single { WeatherDataRepository() }
                single { UiComponentPreferences(get()) }
                single { NfcManager(get()) }
                single { NfcAutoLaunchRepository() }
            }
            if (koin == null) startKoin { }
            loadKoinModules(module)
        }
    }
}
