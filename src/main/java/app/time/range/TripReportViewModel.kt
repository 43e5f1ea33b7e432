package app.time.range

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.vehicle.viewmodel.BaseViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel
import com.zaldetra.global.myuconnect.fragment.drivingReports.DrivingReportsSection
import com.zaldetra.global.myuconnect.model.EcoAssessment
import com.zaldetra.global.myuconnect.model.TipType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The driving reports of the selected vehicle, shared by the tabs of DrivingReportsActivity: the
 * trip summary of the selected period (all trips, a day, a week or a month) and the eco coaching of
 * the selected trip (the last one until a trip is chosen).
 */
class TripReportViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
) : BaseViewModel(repository) {

    /** The summary sentence of a period: a text with its values. */
    data class ReportSummary(val text: String, val textArgs: List<String>) {
        fun localizeAndFormat(args: List<String>): String = String.format(text, *args.toTypedArray())
    }

    private val range = MutableStateFlow<TimeRange>(TimeRange.Unlimited)
    val rangeState: StateFlow<TimeRange> = range

    private val summaryResult = MutableStateFlow<Result2<TripReportModel.TripReportSummary>?>(null)
    private val ecoTrip = MutableStateFlow<Result2<EcoCoachingModel.EcoCoachingV2>?>(null)
    private val section = MutableStateFlow(DrivingReportsSection.TRIP_REPORT)
    private var selectedTripId: String? = null
    private var reportJob: Job? = null
    private var ecoJob: Job? = null

    val drivingStats: Flow<ReportStats> = summaryResult.map { result ->
        when (result) {
            null, Result2.Loading -> ReportStats.Loading
            is Result2.Success -> result.data.times?.firstOrNull()?.let { ReportStats.Available(it) } ?: ReportStats.Unavailable
            is Result2.Failure -> ReportStats.Unavailable
        }
    }

    val summaryState: Flow<ReportSummary?> = summaryResult.map { result ->
        (result as? Result2.Success)?.data?.summary?.let { summary ->
            ReportSummary(
                FcaApplication.getAppContext().getString(R.string.p7_trip_report_summary),
                listOf((summary.numberOfTrips ?: 0).toString(), String.format("%.1f", summary.distance ?: 0.0))
            )
        }
    }

    /** The overall eco score of the selected period, once the summary has arrived. */
    val overallEcoIndex: Flow<Double?> = summaryResult.map { (it as? Result2.Success)?.data?.summary?.ecoIndex }

    /** The summary sentence last shown, for the accessibility label of the summary. */
    val summaryText = MutableLiveData<String?>()

    val timeSelection: Flow<TimeRange?> = range
    val dateRangeState: Flow<TimeRange.Bounded?> = range.map { it as? TimeRange.Bounded }

    /** The drivers' average eco scores of the period, once the summary has arrived. */
    val ecoScoreList: Flow<List<TripReportModel.EcoScore>> = summaryResult
        .filter { it is Result2.Success || it is Result2.Failure }
        .map { (it as? Result2.Success)?.data?.ecoScores.orEmpty() }

    val hasFuelData = MutableLiveData(false)
    val hasEnergyData = MutableLiveData(false)

    /** The tab shown. */
    val selectedSection: StateFlow<DrivingReportsSection> = section

    /** The overall advice on the selected trip. */
    val overallAssessment: Flow<Result2<EcoCoachingModel.Suggestion?>?> = ecoTrip.map { result ->
        when (result) {
            is Result2.Success -> Result2.Success(result.data.suggestions?.firstOrNull())
            is Result2.Failure -> result
            Result2.Loading -> Result2.Loading
            null -> null
        }
    }

    /** The selected trip's score for each driving behaviour, with the tip that goes with it. */
    val assessments: Flow<List<EcoAssessment>?> = ecoTrip.map { result ->
        (result as? Result2.Success)?.data?.let { trip ->
            listOf(
                TipType.ACCELERATION to trip.accelerationIndex,
                TipType.DECELERATION to trip.decelerationIndex,
                TipType.SPEED to trip.speedIndex,
                TipType.SHIFTING to trip.shiftingIndex,
                TipType.REGENERATION to trip.regenerationIndex
            ).mapNotNull { (type, index) ->
                index?.let {
                    val tip = trip.suggestions?.firstOrNull { s -> s.tipType.equals(type.name, true) }
                        ?: EcoCoachingModel.Suggestion(tipType = type.name)
                    EcoAssessment(type, it.toInt(), tip)
                }
            }
        }
    }

    /** The other tips on the selected trip. */
    val suggestions: Flow<Result2<EcoCoachingModel.EcoCoachingSuggestions>?> = ecoTrip.map { result ->
        when (result) {
            is Result2.Success -> Result2.Success(EcoCoachingModel.EcoCoachingSuggestions(result.data.suggestions.orEmpty()))
            is Result2.Failure -> result
            Result2.Loading -> Result2.Loading
            null -> null
        }
    }

    /** Loads the reports the first time a tab opens. */
    fun initialize() {
        if (summaryResult.value == null) refreshReports()
        if (ecoTrip.value == null) loadEcoTrip()
    }

    /** Asks the backend again for the summary of the selected period. */
    fun refreshReports() {
        val vin = vehicleDetailsLiveData.value?.vehicle?.vin ?: sessionVin()
        reportJob?.cancel()
        summaryResult.value = Result2.Loading
        reportJob = viewModelScope.launch {
            val result = if (vin.isNullOrEmpty()) Result2.Failure() else repository.fetchTripSummary(vin, range.value)
            (result as? Result2.Success)?.data?.times?.firstOrNull()?.let { time ->
                hasFuelData.value = time.fuelConsumptionRate != null
                hasEnergyData.value = time.energyConsumptionRate != null
            }
            (result as? Result2.Success)?.data?.summary?.let {
                summaryText.value = String.format(
                    FcaApplication.getAppContext().getString(R.string.p7_trip_report_summary),
                    (it.numberOfTrips ?: 0).toString(), String.format("%.1f", it.distance ?: 0.0)
                )
            }
            (result as? Result2.Success)?.data?.ecoScores?.mapNotNull { it.profileName }?.takeIf { it.isNotEmpty() }
                ?.let { app.vehicle.viewmodel.UserSelectionViewModel.rememberUsers(it) }
            summaryResult.value = result
        }
    }

    /** Shows the period [selected] and loads its summary. */
    fun selectRange(selected: TimeRange) {
        if (range.value == selected && summaryResult.value != null) return
        range.value = selected
        refreshReports()
    }

    fun selectSection(selected: DrivingReportsSection) {
        section.value = selected
    }

    /** Makes [tripId] the trip whose eco coaching the eco tab shows. */
    fun selectTrip(tripId: String) {
        selectedTripId = tripId
        loadEcoTrip()
    }

    /** The trip settings changed: the summary is asked for again. */
    fun onSettingsChanged() = refreshReports()

    /** The trip [tripId] ("last" for the last one) with its route and drive alerts; null when it cannot be loaded. */
    suspend fun tripDetail(tripId: String): TripReportModel.TripReportV2Data? {
        val vin = vehicleDetailsLiveData.value?.vehicle?.vin ?: sessionVin() ?: return null
        return (repository.fetchTripDetail(vin, tripId) as? Result2.Success)?.data
    }

    private fun loadEcoTrip() {
        val vin = vehicleDetailsLiveData.value?.vehicle?.vin ?: sessionVin()
        ecoJob?.cancel()
        ecoTrip.value = Result2.Loading
        ecoJob = viewModelScope.launch {
            ecoTrip.value = if (vin.isNullOrEmpty()) Result2.Failure() else repository.fetchEcoTrip(vin, selectedTripId)
        }
    }

    private fun sessionVin(): String? = FcaApplication.sessionHandler().selectedVin()
}
