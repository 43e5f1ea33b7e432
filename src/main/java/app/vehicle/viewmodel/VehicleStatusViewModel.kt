/*
 * Derives a vehicle status screen's observable state from the base view model's vehicle details.
 * Each change of details starts fresh repository or cache lookups keyed by the VIN. Report fields
 * read the first report, and dealerStatus merges the dealer response with two flags taken from the
 * cached charge state.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.SubjectCache
import app.alerts.util.ValueWrappers
import app.network.ChargeStateContract
import app.util.EmptyLiveData
import app.util.LiveDataCombiner
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class VehicleStatusViewModel(repo: VehicleRepository = FcaApplication.vehicleRepository()) :
    BaseViewModel(repo) {

    /**
     * With no vehicle or VIN, an empty LiveData is substituted, so downstream observers get
     * nothing from that source.
     */
    private val dealerInfo = vehicleDetailsLiveData.switchMap {
        it?.vehicle?.vin?.let { vin -> repo.getMyDealer(vin) }
            ?: EmptyLiveData.empty()
    }

    /**
     * The cache key pairs a decrypted string with the VIN, so each vehicle observes its own
     * charge-state entry.
     */
    private val dealerChargeState = vehicleDetailsLiveData.switchMap { details ->
        details?.vehicle?.let { vehicle ->
            SubjectCache.getInstance<ChargeStateContract.ChargeState>().observeAsLiveData(
                ValueWrappers.buildKey(
                    StringDecryptor.decrypt("", ""),
                    vehicle.vin
                )
            )
        } ?: EmptyLiveData.empty()
    }


    private val isDealerReady =
        dealerChargeState.map {
            // True only while the cached state is the loading object; a null wrapper gives false.
            it?.nullableValue == ChargeStateContract.ChargeState.ChargeStateLoading
        }

    private val isDealerFailed =
        dealerChargeState.map {
            it?.nullableValue is ChargeStateContract.ChargeState.Failure
        }

    val vehicleReports = vehicleDetailsLiveData.switchMap {
        it?.vehicle?.vin?.let { vin -> repo.vehicleInfoReports(vin) } ?: EmptyLiveData.empty()
    }

    /**
     * An empty or null report list yields null here, and so null odometer, trips and service
     * fields.
     */
    val vehicleReport = vehicleReports.map { it?.firstOrNull() }

    val hasCslPartner = vehicleDetailsLiveData.switchMap {
        it?.vehicle?.vin?.let { vin -> repo.marketplacePartners(vin) } ?: EmptyLiveData.empty()
    }
        .map { pl -> pl?.partners?.any {
            it.serviceID.equals(VehicleServiceType.CSL.name, ignoreCase = true) ||
                    it.serviceID.equals(VehicleServiceType.CSL_2.name, ignoreCase = true)
        } ?: false }

    /**
     * An empty odometer string becomes null.
     */
    val odometer = vehicleReport.map { vs -> vs?.vehicleInfo?.odometer?.takeIf { it.isNotEmpty() } }

    fun isTpmsVehicle(vin: String) :Boolean{
        // Reads the current value without observing; with no reports, no VIN match or a null flag
        // it returns true.
        return vehicleReports.value?.find { it.vin == vin }?.vehicleInfo?.isTPMSVehicle?:true
    }

    val trips = vehicleReport.map { vi -> vi?.vehicleInfo?.tripsInfo?.trips }

    val serviceInfo = vehicleReport.map {
        val dts = it?.vehicleInfo?.distanceToService
        val days = it?.vehicleInfo?.daysToService
        return@map ServiceInfo(dts, days )
    }

    val nowStatus = repo.cNowStatus()

    // Sources: [0] dealer response, [1] failed flag, [2] loading flag
    val dealerStatus: LiveData<Result2<GetMyDealerResponse>?> = LiveDataCombiner.combine<Result2<GetMyDealerResponse>?>(
        dealerInfo,isDealerFailed,
        isDealerReady) {
        return@combine when {
            // Failure outranks loading, so a true failed flag wins even when the loading flag is
            // also true; otherwise a dealer response becomes Success and anything else null.
            it[1] == true -> Result2.Failure()
            it[2] == true -> Result2.Loading
            else -> (it[0] as? GetMyDealerResponse)?.let { dealer -> Result2.Success(dealer) }
        }
    }
}
