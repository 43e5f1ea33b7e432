package app.zaltetor.ui

import app.alert.navigation.AppIds
import app.alerts.util.DebugLog
import app.alerts.util.LocationTextLoader
import app.util.ViewUtils
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.gms.maps.model.LatLng
import com.google.maps.model.DistanceMatrix
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.jvm.internal.Ref

class JeepTrailDetailFragment : FragmentContainer.BaseFragment() {
    class FragmentProvider(private val fragment: androidx.fragment.app.Fragment) : () -> androidx.fragment.app.Fragment {
        override fun invoke() = fragment
    }

    class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any) :   () -> ViewModelStore {
        override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }

    class ViewModelStoreProvider(private val fragment: androidx.fragment.app.Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    class DefaultViewModelFactoryProvider(private val fragment: androidx.fragment.app.Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }

    class ViewModelFactoryOwnerProvider(private val ownerProducer: () -> Any, private val fragment: androidx.fragment.app.Fragment) :   () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = with(ownerProducer()) {
            this@with as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }

    class FlagSetter(private val flag: Ref.BooleanRef) : (Boolean) -> Unit {
        override fun invoke(value:Boolean) {
            flag.element = value
        }
    }

    class FlagResetAction(private val flag: Ref.BooleanRef,private  val owner: JeepTrailDetailFragment) :   () -> Unit {
        override fun invoke() {
            if (flag.element) {
                owner.setCollapsed(false)
                owner.activityViewModel().updateSelection(!flag.element)
            }
            owner.reloadContent()
        }
    }

    class DistanceMatrixCallback(private val owner: JeepTrailDetailFragment, private val group: ViewGroup, private val latLng: LatLng) :      com.google.maps.PendingResult.Callback<DistanceMatrix> {
        override fun onResult(result:DistanceMatrix?){
            owner.baseActivity.runOnUiThread{
                updateDistance(result, latLng, owner, group)
            }
        }

        override fun onFailure(e:Throwable?){
            DebugLog.logError(e)
            owner.baseActivity.let {
                when (it) {
                    is com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity -> it.updateLilManWalking(StringDecryptor.decrypt("", ""), viewGroup = group)
                    else -> {}
                }
            }
        }

        companion object {
            private fun updateDistance(result:DistanceMatrix?, latLng:LatLng, owner:JeepTrailDetailFragment, group:ViewGroup) {
                if (null != result?.rows?.takeIf { it.isNotEmpty() }?.get(0)?.elements?.takeIf { it.isNotEmpty() }?.get(0)?.duration &&
                    null != result?.rows?.takeIf { it.isNotEmpty() }?.get(0)?.elements?.takeIf { it.isNotEmpty() }?.get(0)?.distance) {

                    val geoLocation = "${latLng.latitude},${latLng.longitude}"

                    val duration = result?.rows?.get(0)?.elements?.get(0)?.duration?.inSeconds?.div(60) ?: 0L
                    val distance = result?.rows?.get(0)?.elements?.get(0)?.distance?.inMeters?.toDouble() ?: 0.0

                    owner.baseActivity.let {
                        when (it) {
                            is com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity -> it.updateLilManWalking(LocationTextLoader.formatWalkingInfo(duration, distance), geoLocation, group)
                            else -> {}
                        }
                    }

                    val distanceStr = result?.rows?.get(0)?.elements?.get(0)?.distance?.humanReadable
                    if (distanceStr != null) {
                        val textView = owner.requireView().findViewById<LocalizedTextView>(AppIds.id.edy)
                        textView.text = distanceStr
                        ViewUtils.makeVisible(textView)
                    }
                }
            }
        }
    }
}
