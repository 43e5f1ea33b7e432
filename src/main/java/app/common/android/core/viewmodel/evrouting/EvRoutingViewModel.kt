package app.common.android.core.viewmodel.evrouting

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.api.VehicleRepository
import app.vehicle.viewmodel.BaseViewModel
import com.google.maps.model.PlacesSearchResult
import com.zaldetra.global.myuconnect.application.FcaApplication
import java.lang.ref.WeakReference

/**
 * The EV routing screens' shared state: the destination the owner picked in the search
 * ([destination]; null: from the vehicle's position) and the screen that shows it now.
 */
class EvRoutingViewModel(repository: VehicleRepository = FcaApplication.vehicleRepository()) : BaseViewModel(repository) {

    private val mutableDestination = MutableLiveData<PlacesSearchResult?>()
    val destination: LiveData<PlacesSearchResult?> = mutableDestination

    private var boundView: WeakReference<Fragment>? = null

    /** The routing screen now shown. */
    val view: Fragment? get() = boundView?.get()

    fun bindView(fragment: Fragment) {
        boundView = WeakReference(fragment)
    }

    /** Keeps the first of the places the search found as the destination. */
    fun storeSearchResult(results: List<PlacesSearchResult>) {
        mutableDestination.value = results.firstOrNull()
    }

    /** Forgets the searched destination ([result]: the one to keep instead, usually none). */
    fun clearSearchResult(result: PlacesSearchResult?) {
        mutableDestination.value = result
    }
}
