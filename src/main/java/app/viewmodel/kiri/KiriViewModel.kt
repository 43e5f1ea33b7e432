package app.viewmodel.kiri

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import app.account.api.VehicleRepository
import app.ui.kiri.CoinsState
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.fragment.kiri.KiriSection
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The Kiri rewards of the selected vehicle (KIRI BEV for a battery vehicle, else KIRI PHEV), loaded
 * from the backend when first observed: the dashboard card (coins, logo) and the Kiri screen's pages.
 */
class KiriViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
) : BaseViewModel(repository) {

    private val data: LiveData<KiriData?> = liveData {
        val vin = FcaApplication.sessionHandler().selectedVin()
        emit(if (vin.isNullOrEmpty()) null else repository.fetchKiriData(vin, FcaApplication.sessionHandler().selectedVehicle().isBev))
    }

    fun kiriData(): LiveData<KiriData?> = data

    fun coinsState(): LiveData<CoinsState> = data.map { if (it?.registered == true) CoinsState.Coins(it.coins) else CoinsState.Empty }

    fun partner(): LiveData<MarketplaceModel.MarketplacePartner?> = data.map { it?.partner }

    fun kiriPartner(): LiveData<MarketplaceModel.MarketplacePartner?> = partner()

    fun logoUrl(): LiveData<String?> = data.map { it?.partner?.partnerStackedLogo }

    /** The pages of the Kiri screen: the registration page until the owner is registered, then the last event and this week. */
    fun kiriSections(): Flow<List<KiriSection>> = data.asFlow().map {
        if (it?.registered == true) listOf(KiriSection.LAST_EVENT, KiriSection.THIS_WEEK) else listOf(KiriSection.NOT_REGISTERED)
    }
}
