/*
 * Derives electric-vehicle charging data for the screen from the base view model's vehicle details
 * stream. Each public stream is rebuilt from vehicleDetailsLiveData. The EV flag comes from the
 * vehicle's service types, and the charge status comes from four registry entries keyed by vin.
 * Schedules and battery are read from the first vehicle info report. Schedules pass only while the
 * status is ChargeStateSuccess, V2 for vehicles not flagged EV and V3 for flagged ones, and
 * batteryPair appears only when some schedule list is non-empty.
 */
package app.vehicle.viewmodel

import app.account.api.VehicleRepository
import app.alerts.util.ChargeStateRegistry
import app.alerts.util.buildKey
import app.network.ChargeStateContract
import app.util.LiveDataCombiner
import app.util.combine
import app.util.hasAnyService
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.BatteryEntity
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.EvScheduleModel.ScheduleV2
import com.zaldetra.global.myuconnect.model.EvScheduleModel.ScheduleV3
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EvChargeViewModel(
   vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository(),
) : BaseViewModel(vehicleRepository) {

   /**
    * True when the vehicle has at least one of the four charging service types; CPCHRG2 alone is
    * enough, so whenever isCpChrg2Vehicle is true this is true too.
    */
   val isEvVehicle: LiveData<Boolean> = vehicleDetailsLiveData.map { vehicleDetails ->
      vehicleDetails.hasAnyService(VehicleServiceType.CPPLUSBEV) ||
         vehicleDetails.hasAnyService(VehicleServiceType.CPPLUSPHEV) ||
         vehicleDetails.hasAnyService(VehicleServiceType.CPCHRG2) ||
         vehicleDetails.hasAnyService(VehicleServiceType.BCPPLUS)
   }

   val isCpChrg2Vehicle: LiveData<Boolean> = vehicleDetailsLiveData.map { vehicleDetails ->
      vehicleDetails.hasAnyService(VehicleServiceType.CPCHRG2)
   }

   /**
    * switchMap drops the previous vehicle's status source and observes the registry keys built for
    * the new vin.
    */
   val preferredStatus: LiveData<ChargeStateContract.ChargeState> = vehicleDetailsLiveData.switchMap { vehicleDetails ->
      getStatusForVehicle(this, vehicleDetails)
   }

   /**
    * Emits the V2 schedules only when the vehicle is not flagged EV and the status is success; a
    * loading or other status, or a flagged vehicle, yields null.
    */
   val schedulesV2: LiveData<Array<ScheduleV2>?> = LiveDataCombiner.combine(
      isEvVehicle,
      preferredStatus,
      vehicleDetailsLiveData.switchMap { vehicle ->
         getSchedulesV2For(vehicleRepository, vehicle)
      }
   ) { isBevVehicle, state, schedules ->
      if (isBevVehicle == false && state is ChargeStateContract.ChargeState.ChargeStateSuccess) schedules else null
   }
   /**
    * Mirror of schedulesV2: V3 schedules pass only when the EV flag is true and the status is
    * success.
    */
   val schedulesV3: LiveData<Array<ScheduleV3>?> = LiveDataCombiner.combine(
      isEvVehicle,
      preferredStatus,
      vehicleDetailsLiveData.switchMap { vehicle ->
         getSchedulesV3For(vehicleRepository, vehicle)
      }
   ) { isBevVehicle, state, schedules ->
      if (isBevVehicle == true && state is ChargeStateContract.ChargeState.ChargeStateSuccess) schedules else null
   }

   private val battery: LiveData<BatteryEntity?> = vehicleDetailsLiveData.switchMap { vehicle ->
      getBatteryFor(vehicleRepository, vehicle)
   }

   /**
    * Example: schedulesV2 null and schedulesV3 with two entries gives Pair(battery, true); both
    * null or empty gives null, even when a battery is known.
    */
   val batteryPair: LiveData<Pair<BatteryEntity?, Boolean?>?> = LiveDataCombiner.combine(
      isEvVehicle,
      schedulesV2,
      schedulesV3,
      battery
   ) { isBevVehicle, schedules, schedulesv3, battery ->
      if ((!schedulesv3.isNullOrEmpty()) || (!schedules.isNullOrEmpty())) {
         Pair(battery, isBevVehicle)
      } else {
         null
      }
   }

   // Uses the first of the three statuses that is still loading, otherwise the fallback status.
   fun combineStatuses(
      fallbackStoreKey: String,
      firstStoreKey: String,
      secondStoreKey: String,
      thirdStoreKey: String,
   ): LiveData<ChargeStateContract.ChargeState> {
      // Each key is observed through ChargeStateRegistry; values arrive wrapped in holders whose
      // nullableValue may be null.
      val firstStatus = ChargeStateRegistry.instance.observeAsLiveData(firstStoreKey)
      val secondStatus = ChargeStateRegistry.instance.observeAsLiveData(secondStoreKey)
      val thirdStatus = ChargeStateRegistry.instance.observeAsLiveData(thirdStoreKey)
      val fallbackStatus = ChargeStateRegistry.instance.observeAsLiveData(fallbackStoreKey)

      return LiveDataCombiner.combine(firstStatus, secondStatus, thirdStatus, fallbackStatus)
      { firstStatusValueHolder, secondStatusValueHolder, thirdStatusValueHolder, fallbackStatusValueHolder ->
         val status = if (
            firstStatusValueHolder?.nullableValue is ChargeStateContract.ChargeState.ChargeStateLoading
         ) {
            firstStatusValueHolder
         } else if (
            secondStatusValueHolder?.nullableValue is ChargeStateContract.ChargeState.ChargeStateLoading
         ) {
            secondStatusValueHolder
         } else if (
            thirdStatusValueHolder?.nullableValue is ChargeStateContract.ChargeState.ChargeStateLoading
         ) {
            thirdStatusValueHolder
         } else {
            fallbackStatusValueHolder
         }
         // Example: first holds Success and second holds Loading, so second is chosen and its
         // Loading value is returned. A null chosen holder, or a null value inside it, becomes
         // ChargeStateSuccess, so consumers never receive a missing state.
         status?.nullableValue ?: ChargeStateContract.ChargeState.ChargeStateSuccess
      }
   }

   /**
    * Helpers receive the view model or repository as parameters because they live outside the
    * instance.
    */
   companion object {
      private fun getStatusForVehicle(
         viewModel: EvChargeViewModel,
         vehicleDetails: VehicleDetails?,
      ): LiveData<ChargeStateContract.ChargeState> {
         // A missing vehicle or vin is replaced by a fixed value so the four keys can still be
         // built.
         val vin = vehicleDetails?.vehicle?.vin ?: StringDecryptor.decrypt("", "")
         val fallbackStoreKey = buildKey(StringDecryptor.decrypt("", ""), vin)
         val firstStoreKey = buildKey(StringDecryptor.decrypt("", ""), vin)
         val secondStoreKey = buildKey(StringDecryptor.decrypt("", ""), vin)
         val thirdStoreKey = buildKey(StringDecryptor.decrypt("", ""), vin)
         // Keys are passed in the order combineStatuses declares: fallback first, then the three
         // checked for loading.
         return viewModel.combineStatuses(fallbackStoreKey, firstStoreKey, secondStoreKey, thirdStoreKey).map { it }
      }

      private fun getSchedulesV2For(
         vehicleRepository: VehicleRepository,
         vehicleDetails: VehicleDetails?,
      ): LiveData<Array<ScheduleV2>?> {
         val vin = vehicleDetails?.vehicle?.vin ?: StringDecryptor.decrypt("", "")

         // Only the first vehicle info report is read; an empty report list, a missing phevInfo or
         // missing schedules all give null.
         return vehicleRepository.vehicleInfoReports(vin).map { it.firstOrNull()?.phevInfo?.schedules }
      }

      private fun getSchedulesV3For(
         vehicleRepository: VehicleRepository,
         vehicleDetails: VehicleDetails?,
      ): LiveData<Array<ScheduleV3>?> {
         val vin = vehicleDetails?.vehicle?.vin ?: StringDecryptor.decrypt("", "")

         // Same source as getSchedulesV2For, reading chargeSchedulesV3 instead.
         return vehicleRepository.vehicleInfoReports(vin).map { it.firstOrNull()?.phevInfo?.chargeSchedulesV3 }
      }

      private fun getBatteryFor(
         vehicleRepository: VehicleRepository,
         vehicleDetails: VehicleDetails?,
      ): LiveData<BatteryEntity?> {
         val vin = vehicleDetails?.vehicle?.vin ?: StringDecryptor.decrypt("", "")

         // Battery comes from the same first report; it is null when no report or phevInfo exists.
         return vehicleRepository.vehicleInfoReports(vin).map { it.firstOrNull()?.phevInfo?.battery }
      }
   }
}
