package app.pritarex

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.endpoints.GsonRequest
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPDevicesResponse
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPGetQuickPairingGuideResponse
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPItem
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPSystemsResponse

/**
 * The Bluetooth pairing guide of the digital glovebox, shared by its screens (DigitalPritaRexActivity):
 * the head units and phones loaded from the backend, the ones chosen, and the guide for that pair.
 * The pairing paths have no slots, so the chosen head unit and phone travel in the query string.
 */
class BluetoothPairingViewModel : ViewModel() {
    var systems: BPSystemsResponse? = null
    var devices: BPDevicesResponse? = null
    var system: BPItem? = null
    var phone: BPItem? = null

    /** Loads the head units; [onLoaded] gets null when the backend fails. */
    fun loadSystems(onLoaded: (BPSystemsResponse?) -> Unit) =
        load(MyUrlFactory.getBPDetailedInstructions, BPSystemsResponse::class.java) {
            if (it != null) systems = it
            onLoaded(it)
        }

    /** Loads the phones known for head unit [system]; a phone chosen before stays only if it is among them. */
    fun loadDevices(system: BPItem, onLoaded: (BPDevicesResponse?) -> Unit) =
        load(query(MyUrlFactory.getBPDevices, system, null), BPDevicesResponse::class.java) {
            if (it != null) {
                devices = it
                if (it.devices.orEmpty().none { device -> device.id == phone?.id }) phone = null
            }
            onLoaded(it)
        }

    /** Loads the guide for the chosen head unit and phone. */
    fun loadGuide(onLoaded: (BPGetQuickPairingGuideResponse?) -> Unit) =
        load(query(MyUrlFactory.getBPGuide, system, phone), BPGetQuickPairingGuideResponse::class.java, onLoaded)

    private fun <T> load(url: String, clazz: Class<T>, onLoaded: (T?) -> Unit) {
        FcaApplication.activityBinding().add(GsonRequest(url, clazz, { onLoaded(it) }, { onLoaded(null) }))
    }

    private fun query(url: String, system: BPItem?, phone: BPItem?): String = Uri.parse(url).buildUpon().apply {
        system?.id?.let { appendQueryParameter("system", it) }
        phone?.id?.let { appendQueryParameter("device", it) }
    }.build().toString()
}
