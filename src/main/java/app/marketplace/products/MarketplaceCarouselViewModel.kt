package app.marketplace.products

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.api.VehicleRepository
import app.network.SessionHandler
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.MarketplaceModel.MarketplacePartner
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The dashboard's marketplace carousel: the selected vehicle's partners, and the page shown, which
 * moves on by itself every [pageMillis] while the user doesn't scroll the carousel.
 */
class MarketplaceCarouselViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    session: SessionHandler = FcaApplication.sessionHandler(),
    private val pageMillis: Long = 5_000L
) : ViewModel() {

    private val partners: LiveData<Array<MarketplacePartner>?> =
        repository.marketplacePartners(session.selectedVin().orEmpty()).map { it?.partners }

    private val position = MutableLiveData<Int>()
    /** The page to show: the next one each period while nobody scrolls (unset until the first period ends). */
    val currentPosition: LiveData<Int> = position

    private var turning: Job? = null

    fun getPartnersLiveData(): LiveData<Array<MarketplacePartner>?> = partners

    /** The carousel shows [page] (the user scrolled to it, or it was centred). */
    fun setCurrentPosition(page: Int) {
        if (position.value != page) position.value = page
    }

    fun onUserScrollStart() {
        turning?.cancel()
        turning = null
    }

    fun onUserScrollEnd() {
        if (turning != null) return
        turning = viewModelScope.launch {
            while (isActive) {
                delay(pageMillis)
                position.value?.let { position.value = it + 1 }
            }
        }
    }
}
