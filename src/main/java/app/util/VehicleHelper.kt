/*
 * Gathers helpers that turn stored vehicle records and server responses into display names,
 * service and enrollment flags, map coordinates, marker icons and battery or fuel cases. Service
 * checks go through hasServiceEnabled for stored Vehicle objects and allServicesEnabled for
 * VehicleResponse objects, and most feature checks combine these two. Battery and fuel records are
 * first reduced to a BevCase or PhevCase by getBevCase or getPhevCase, and the color helpers then
 * map that case to a color, so the case has to be computed before a color is asked for. The one
 * piece of shared state is markerIconCache, which getStationMarkerIcon passes to getMarkerIcon so
 * that each drawable is turned into a map bitmap once and then reused.
 */
package app.util

import android.content.Context
import android.location.Geocoder
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.alerts.util.AlertUtils
import app.alerts.util.GraphicsUtilKt
import app.alerts.util.drawableToBitmap
import app.alerts.util.getGraphicStyle
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.DaysOfWeek
import com.fca.myconnect.utils.PrivacyMode
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.BatteryEntity
import com.zaldetra.global.myuconnect.data.local.Fuel
import com.zaldetra.global.myuconnect.data.local.Schedule
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.EvScheduleModel
import com.zaldetra.global.myuconnect.model.MarketplaceModel.MarketplacePartner
import com.zaldetra.global.myuconnect.model.MarketplaceModel.Partner
import com.zaldetra.global.myuconnect.model.MarketplaceModel.Section
import com.zaldetra.global.myuconnect.model.TcuType
import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.zaldetra.global.myuconnect.model.calendarsync.CalendarEventValue
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel
import com.zaldetra.global.myuconnect.model.csl.CslProvider
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmService
import com.zaldetra.global.myuconnect.model.ev.BevCase
import com.zaldetra.global.myuconnect.model.ev.PhevCase
import com.zaldetra.global.myuconnect.model.mockVehicleService
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.DoorsEntity
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.Status
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.Status.AUTO
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.Status.CLOSED
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.Status.LOCKED
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.Status.NA
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.Status.ON
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.Status.OPENED
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.Status.UNLOCKED
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.VehicleType._2DP
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.VehicleType._2DS
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.VehicleType._4DH
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.VehicleType._4DMP
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.VehicleType._4DP
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.VehicleType._4DS
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.VehicleType._CONV
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.VehicleType._WAGON
import com.zaldetra.global.myuconnect.model.routing.RoutingLeg
import com.zaldetra.global.myuconnect.model.tripreport.TripRouteTrace
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.maps.model.LatLng
import com.google.maps.model.PlacesSearchResult
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.WeakHashMap

object VehicleHelper {

    /**
     * Maps a drawable resource id to its built BitmapDescriptor; because it is a WeakHashMap, an
     * entry can be dropped once its boxed Int key is no longer strongly referenced, and the next
     * lookup simply rebuilds the descriptor.
     */
    val markerIconCache = WeakHashMap<Int, BitmapDescriptor>()

    /**
     * Yields a position only when privacyMode is INACTIVE; any other privacy mode, a null response
     * or a missing location gives null, so callers cannot show a location while privacy is on.
     */
    fun toLatLng(response: VehicleResponse?): LatLng? {
        return if (response?.privacyMode === PrivacyMode.INACTIVE)
            response.location?.let { LatLng(it.latitude, it.longitude) }
        else null
    }

    /**
     * Prefers the nickname; a null, empty or whitespace-only nickname falls back to the model
     * description, which may itself be null, so the result is nullable.
     */
    fun getDisplayName(vehicle: Vehicle?) =
        if (vehicle?.nickname.isNullOrBlank()) vehicle?.modelDescription else vehicle?.nickname

    /**
     * Mirror of getDisplayName with the priority reversed: the model description wins and the
     * nickname is only the fallback.
     */
    fun getDisplayModelName(vehicle: Vehicle?) =
        if (vehicle?.modelDescription.isNullOrBlank()) vehicle?.nickname else vehicle?.modelDescription

    fun getVehicleDisplayName(vehicleDetails: VehicleDetails?) =
        getDisplayName(vehicleDetails?.vehicle)

    fun getVehicleModelName(vehicleDetails: VehicleDetails?) =
        getDisplayModelName(vehicleDetails?.vehicle)

    /**
     * The brand comes from the details, or from the application's default brand in lower case when
     * the details are null or give no brand. The sdp value is compared with two fixed strings in
     * turn, and each match returns its own pair of localized strings; only the last branch
     * localizes its first string with the brand name. A null sdp matches neither comparison and
     * reaches the last branch.
     */
    fun getVehicleNamePair(vehicleDetails: VehicleDetails?): Pair<String, String> {
        val trueBrandName = vehicleDetails?.getBrandName() ?: FcaApplication.getDefaultBrand().lowercase()
        val sdp = vehicleDetails?.vehicle?.sdp
        return if (sdp == StringDecryptor.decrypt("", "")) {
            StringDecryptor.decrypt("", "").localize() to StringDecryptor.decrypt("", "").localize()
        } else if (sdp == StringDecryptor.decrypt("", "")) {
            StringDecryptor.decrypt("", "").localize() to StringDecryptor.decrypt("", "").localize()
        } else
            StringDecryptor.decrypt("", "")
                .localize(trueBrandName) to StringDecryptor.decrypt("", "").localize()
    }

    /**
     * Unlike getDisplayModelName this reads a non-null VehicleResponse, so only a blank model
     * description, not a null one, switches to the nickname.
     */
    fun getResponseModelName(response: VehicleResponse?) =
        if (response == null) null
        else if (response.modelDescription.isNotBlank()) response.modelDescription else response.nickname

    /**
     * Each missing part is replaced by its own fixed fallback before joining, so the result always
     * has the shape "year model", for example year 2021 with model name X gives "2021 X".
     */
    fun getYearAndModel(vehicleDetails: VehicleDetails?): String {
        val model = getVehicleModelName(vehicleDetails) ?: StringDecryptor.decrypt("", "")
        val year = vehicleDetails?.vehicle?.year?.toString() ?: StringDecryptor.decrypt("", "")
        return "$year $model"
    }

    /**
     * True only when the tcuType string equals one of the two listed TcuType values; a null
     * vehicle or null tcuType gives false.
     */
    fun isBrimenoVehicle(vehicle: Vehicle?): Boolean {
        val tcuType = vehicle?.tcuType
        return tcuType == TcuType.BSRF_VEHICLES_BRIMENO.value ||
                tcuType == TcuType.RTBM_VEHICLES_BRIMENO.value
    }

    fun isFlightModeBrimeno(vehicle: Vehicle?) =
        vehicle?.privacyMode == PrivacyMode.FLIGHT_MODE && isBrimenoVehicle(vehicle)

    /**
     * Privacy counts as active either when the mode is ACTIVE, or when the mode is FLIGHT_MODE on
     * a vehicle that passes isBrimenoVehicle; flight mode on any other vehicle does not count.
     */
    fun isPrivacyActive(vehicle: Vehicle?) =
        vehicle?.privacyMode == PrivacyMode.ACTIVE || isFlightModeBrimeno(vehicle)

    /**
     * Compares the fuel type against a fixed string ignoring case; a null vehicle or null fuel
     * type gives false because the other side is never null.
     */
    fun isEvFuelType(vehicle: Vehicle?) = vehicle?.fuelType.equals(StringDecryptor.decrypt("", ""), true)

    fun isAlternativeFuelType(vehicle: Vehicle?) =
        vehicle?.fuelType.equals(StringDecryptor.decrypt("", ""), true)

    fun isOtherFuelType(vehicle: Vehicle?) =
        vehicle?.fuelType.equals(StringDecryptor.decrypt("", ""), true)

    /**
     * Confirms that all the services are enabled
     */
    fun hasServiceEnabled(vehicle: Vehicle?, vararg service: VehicleServiceType): Boolean {
        // A null vehicle or a null services list gives false at once; an empty vararg with a
        // non-null list falls through to true.
        val services = vehicle?.services ?: return false
        service.forEach {
            // A mocked service ends the whole check with true immediately, before any later
            // service in the vararg is examined.
            if (mockVehicleService(vehicle.vin, it)) return true
            // Services are matched by comparing the stored service string with the enum constant's
            // name; if the list holds duplicates, only the first matching entry decides.
            val vehicleService = services.firstOrNull() { vs ->
                vs.service == it.name
            }
            if (vehicleService == null || !vehicleService.serviceEnabled) return false
        }
        return true
    }

    /**
     * Either of the two CSL service types is enough; each is checked on its own call so one
     * missing type does not fail the other.
     */
    fun hasCslService(vehicle: Vehicle?) =
        hasServiceEnabled(vehicle, VehicleServiceType.CSL) ||
                hasServiceEnabled(vehicle, VehicleServiceType.CSL_2)

    /**
     * Returns a DrmService enum value that corresponds to the provided Vehicle
     */
    fun getDrmService(vehicle: Vehicle?): DrmService {
        // Branch order sets priority: a vehicle with both the DRM 2.0 and an older DRM service
        // reports DRM_2, and either older service alone reports DRM_1.
        return when {
            hasServiceEnabled(vehicle, VehicleServiceType.NAV_OB_ROUTE_DRM20) -> DrmService.DRM_2
            hasServiceEnabled(vehicle, VehicleServiceType.NAV_OB_ROUTE_DRM) ||
                    hasServiceEnabled(vehicle, VehicleServiceType.NAV_OB_ROUTE_DRM15) -> DrmService.DRM_1
            else -> DrmService.NO_DRM
        }
    }

    /**
     * Returns a DrmService enum value that corresponds to the provided VehicleResponse
     */
    fun getDrmServiceFromResponse(response: VehicleResponse): DrmService {
        // Same priority as getDrmService, but reads a VehicleResponse through allServicesEnabled,
        // so the mocked-service shortcut of hasServiceEnabled does not apply here.
        when {
            allServicesEnabled(response, VehicleServiceType.NAV_OB_ROUTE_DRM20) -> return DrmService.DRM_2
            allServicesEnabled(response, VehicleServiceType.NAV_OB_ROUTE_DRM) ||
                    allServicesEnabled(response, VehicleServiceType.NAV_OB_ROUTE_DRM15) -> return DrmService.DRM_1
            else -> return DrmService.NO_DRM
        }
    }

    /**
     * Any one of the three EV routing service types being present and enabled is enough.
     */
    fun hasEvRouting(response: VehicleResponse) =
        allServicesEnabled(response, VehicleServiceType.EVROUT) ||
                allServicesEnabled(response, VehicleServiceType.EVROUT1) ||
                allServicesEnabled(response, VehicleServiceType.EVROUT2)

    /**
     * Confirms the availability of the charge point charge service
     */
    fun hasCpChargeService(response: VehicleResponse) =
        allServicesEnabled(response, VehicleServiceType.CPCHRG2)

    /**
     * A null vehicle or null tcuType counts as not connected, as does the NON_CONNECTED value;
     * every other TCU type counts as connected.
     */
    fun isConnectedTcu(vehicle: Vehicle?): Boolean {
        return vehicle?.tcuType != null && vehicle.tcuType != TcuType.NON_CONNECTED.value
    }

    /**
     * Confirms that the vehicle is enrolled by checking the enrolment status
     */
    fun isEnrolled(vehicle: Vehicle?) =
        vehicle?.enrollmentStatus != null &&
                vehicle.enrollmentStatus == StringDecryptor.decrypt("", "")

    /**
     * Confirms that the vehicle is enrolled by checking the enrolment status
     */
    fun isEnrollmentComplete(vehicle: Vehicle?) =
        vehicle?.enrollmentStatus != null &&
                vehicle.enrollmentStatus == StringDecryptor.decrypt("", "")

    /**
     * Checks the vehicle's enrollment status
     */
    fun isEnrollmentRegistered(vehicle: Vehicle?) =
        vehicle?.enrollmentStatus != null &&
                vehicle.enrollmentStatus == StringDecryptor.decrypt("", "")

    /**
     * Confirms that the enrollment status is one of two given states
     */
    fun isEnrollmentInStates(vehicle: Vehicle?) =
        vehicle?.enrollmentStatus != null &&
                (vehicle.enrollmentStatus == StringDecryptor.decrypt("", "") ||
                        vehicle.enrollmentStatus == StringDecryptor.decrypt("", ""))

    /**
     * Confirms both the enrollment status and the registration status
     */
    fun isEnrolledAndRegistered(vehicle: Vehicle?): Boolean =
        vehicle?.enrollmentStatus != null &&
                vehicle.regStatus != null &&
                vehicle.enrollmentStatus == StringDecryptor.decrypt("", "") &&
                vehicle.regStatus == StringDecryptor.decrypt("", "")

    /**
     * Confirms the enrollment status
     */
    fun isEnrollmentConfirmed(vehicle: Vehicle?) =
        vehicle?.enrollmentStatus != null &&
                vehicle.enrollmentStatus == StringDecryptor.decrypt("", "")

    /**
     * Checks if the vehicle has all of the specified services enabled
     */
    fun hasAnyService(vehicleDetails: VehicleDetails?, vararg service: VehicleServiceType) =
        hasServiceEnabled(vehicleDetails?.vehicle, *service)

    fun hasCslServiceDetails(vehicleDetails: VehicleDetails?) =
        hasAnyService(vehicleDetails, VehicleServiceType.CSL) ||
                hasAnyService(vehicleDetails, VehicleServiceType.CSL_2)

    /**
     * Confirms if the vehicle does not have the specified services enabled
     */
    fun lacksService(vehicleDetails: VehicleDetails, vararg service: VehicleServiceType) =
        !hasAnyService(vehicleDetails, *service)

    /**
     * Both the NAV_CALINT service and a remote config boolean flag must be true; the flag is read
     * from Firebase Remote Config's current values at each call.
     */
    fun isNavCalIntEnabled(vehicleDetails: VehicleDetails?) =
        hasServiceEnabled(vehicleDetails?.vehicle, VehicleServiceType.NAV_CALINT) &&
                Firebase.remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))

    /**
     * Returns true if none of the vehicle's services is enabled and its SVLA status is false
     */
    fun isSvlaDisabled(vehicleDetails: VehicleDetails): Boolean {
        // A null or empty services list counts as having no enabled service.
        val services = vehicleDetails.vehicle?.services
        val hasService = services?.run {
            isNotEmpty() && any { it.serviceEnabled }
        } ?: false

        // Returns true only when no service is enabled and svlaStatus is exactly false; a null
        // svlaStatus gives false. Example: services all disabled with svlaStatus false gives true,
        // the same services with svlaStatus null gives false.
        if (!hasService && vehicleDetails.vehicle?.svlaStatus == false) return true
        return false
    }

    /**
     * Gets an ArrayList that contains the names of the services enabled for the vehicle
     */
    fun getEnabledServiceNames(vehicleDetails: VehicleDetails): ArrayList<String> {
        // Checks six service types one by one in a fixed order and appends the enum names of those
        // enabled, so the list order follows the checks and never holds duplicates.
        val serviceNames: ArrayList<String> = arrayListOf()
        if (hasAnyService(vehicleDetails, VehicleServiceType.ECALL)) {
            serviceNames.add(VehicleServiceType.ECALL.name)
        }
        if (hasAnyService(vehicleDetails, VehicleServiceType.BCALL)) {
            serviceNames.add(VehicleServiceType.BCALL.name)
        }
        if (hasAnyService(vehicleDetails, VehicleServiceType.SVLA)) {
            serviceNames.add(VehicleServiceType.SVLA.name)
        }
        if (hasAnyService(vehicleDetails, VehicleServiceType.ASSIST)) {
            serviceNames.add(VehicleServiceType.ASSIST.name)
        }
        if (hasAnyService(vehicleDetails, VehicleServiceType.IVA)) {
            serviceNames.add(VehicleServiceType.IVA.name)
        }
        if (hasAnyService(vehicleDetails, VehicleServiceType.BRAND)) {
            serviceNames.add(VehicleServiceType.BRAND.name)
        }
        return serviceNames
    }

    /**
     * Converts ArrayList of type "Schedule" to list of type "DaysOfWeek"
     */
    fun ArrayList<Schedule>.toDaysOfWeek(): List<DaysOfWeek> {
        // Keeps the input order and any repeated days; valueOf throws IllegalArgumentException
        // when a day string does not exactly match a DaysOfWeek constant name, case included.
        val daysOfWeek = ArrayList<DaysOfWeek>()
        forEach { schedule ->
            daysOfWeek.add(DaysOfWeek.valueOf(schedule.day))
        }
        return daysOfWeek
    }

    /**
     * Calculates and updates the starting index value to the specified array of schedule objects
     */
    fun updateTimingStartIndex(evSchedule: ArrayList<Schedule>): Int {
        // Only the first timing of the first schedule is parsed and written back into that
        // caller-owned object; the returned value is the stored index, and an empty list returns
        // -1 without changes.
        return if (evSchedule.isNotEmpty()) {
            // Needs the first schedule to have at least one timing, otherwise the index access
            // throws.
            evSchedule[0].timings[0].startIndex =
                AlertUtils.parseSlot(evSchedule[0].timings[0].startTime)
            evSchedule[0].timings[0].startIndex
        } else -1
    }

    /**
     * Calculates and updates the ending index value to the specified array of schedule objects
     */
    fun updateTimingEndIndex(evSchedule: ArrayList<Schedule>): Int {
        // Same rule as updateTimingStartIndex, applied to the end time and endIndex of the first
        // timing of the first schedule.
        return if (evSchedule.isNotEmpty()) {
            evSchedule[0].timings[0].endIndex =
                AlertUtils.parseSlot(evSchedule[0].timings[0].endTime)
            evSchedule[0].timings[0].endIndex
        } else -1
    }

    /**
     * Checks if all the specified services are enabled in VehicleResponse
     *
     * @param response The VehicleResponse object representing the vehicle response to check.
     * @param service Vararg parameter of VehicleServiceType specifying the services to check.
     * @return True if all the specified services are enabled in VehicleResponse, false otherwise.
     */
    fun allServicesEnabled(response: VehicleResponse, vararg service: VehicleServiceType): Boolean {
        // Matches by service name against the enum name, and only the first matching entry counts,
        // so a duplicate later in the list is ignored.
        service.forEach {
            val vehicleService = response.services.firstOrNull() { vs ->
                vs.service == it.name
            }
            if (vehicleService == null || !vehicleService.serviceEnabled) {
                return false
            }
        }
        return true
    }

    /**
     * A null response gives false; otherwise either CSL service type is enough.
     */
    fun hasCslServiceResponse(response: VehicleResponse?) =
        (response != null && allServicesEnabled(response, VehicleServiceType.CSL)) ||
                (response != null && allServicesEnabled(response, VehicleServiceType.CSL_2))

    /**
     * A cache hit returns at once; on a miss the drawable is loaded from the application context,
     * drawn into a bitmap and stored under its resource id. The drawable must resolve, since a
     * null result throws at the non-null assertion, and the Maps SDK must be initialized before
     * BitmapDescriptorFactory is used.
     */
    fun getMarkerIcon(cache: WeakHashMap<Int, BitmapDescriptor>, @DrawableRes marker: Int): BitmapDescriptor = cache[marker] ?: run {
        val applicationContext = FcaApplication.instance.applicationContext
        val drawable = GraphicsUtilKt.getDrawable(applicationContext, marker)!!
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(drawable.drawableToBitmap())
        cache[marker] = bitmapDescriptor
        bitmapDescriptor
    }

    /**
     * Picks the resource with getStationMarkerRes and always uses the shared markerIconCache, so
     * repeated stations with the same icon share one descriptor.
     */
    fun getStationMarkerIcon(
        station: ChargeStationLocatorModel.ChargeStation,
        provider: CslProvider?
    ): BitmapDescriptor =
        getMarkerIcon(markerIconCache, getStationMarkerRes(station, provider))

    /**
     * Picks the marker drawable from the provider, the connector counts and the availability of the station
     */
    @DrawableRes
    fun getStationMarkerRes(station: ChargeStationLocatorModel.ChargeStation, provider: CslProvider?): Int {
        // Assigned exactly once in every branch below, which lets it be a val that the compiler
        // checks for definite assignment.
        val iconRes: Int
        // Compared against a fixed brand string ignoring case; used only in the two non-provider
        // branches to choose between two icon families.
        val isBrandMatch = station.brandName.equals(StringDecryptor.decrypt("", ""), true)

        // For this provider the connector counts are checked fast, then regular, then slow, and
        // the first non-zero count picks the icon set; inside each set the order is unknown, then
        // available, then out of service, then generic. Example: fast 0, regular 2, isUnknown
        // false, available 0, out of service 1 gives the regular out-of-service icon.
        if (provider == CslProvider.BOSCH) {
            when {
                station.fastConnectorCountBosch > 0 ->
                    when {
                        // isUnknown, totalCountAvailable and totalCountOutOfService must be
                        // non-null whenever they are reached, since each is read with a non-null
                        // assertion and a null throws.
                        station.isUnknown!! -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_fast_unknown
                        }
                        station.totalCountAvailable!! > 0 -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_fast_available
                        }
                        station.totalCountOutOfService!! > 0 -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_fast_out_of_service
                        }
                        else -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_fast_generic
                        }
                    }
                station.regularConnectorCountBosch > 0 ->
                    when {
                        station.isUnknown!! -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_regular_unknown
                        }
                        station.totalCountAvailable!! > 0 -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_regular_available
                        }
                        station.totalCountOutOfService!! > 0 -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_regular_out_of_service
                        }
                        else -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_regular_generic
                        }
                    }
                station.slowConnectorCountBosch > 0 ->
                    when {
                        station.isUnknown!! -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_slow_unknown
                        }
                        station.totalCountAvailable!! > 0 -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_slow_available
                        }
                        station.totalCountOutOfService!! > 0 -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_slow_out_of_service
                        }
                        else -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_slow_generic
                        }
                    }
                else ->
                    when {
                        station.isUnknown!! -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_default_unknown
                        }
                        station.totalCountAvailable!! > 0 -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_default_available
                        }
                        station.totalCountOutOfService!! > 0 -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_default_out_of_service
                        }
                        else -> {
                            iconRes = R.drawable.ic_ev_maserati_csl_default_generic
                        }
                    }
            }
        } else if (station.operator == null) {
            when {
                station.isUnknown!! -> {
                    iconRes = R.drawable.ic_charge_station_unknown
                }
                station.totalCountAvailable!! > 0 -> {
                    iconRes = R.drawable.ic_charge_station_available
                }
                else -> {
                    iconRes = R.drawable.ic_charge_station_occupied
                }
            }
        } else if ((station.fastCompatConnectorCount!!) > 0) {
            when {
                station.isUnknown!! -> {
                    iconRes = if (isBrandMatch) R.drawable.ic_ev_carrefour_csl_fast_unknown else R.drawable.ic_ev_partner_csl_fast_unknown
                }
                station.totalCountAvailable!! > 0 -> {
                    iconRes = if (isBrandMatch) R.drawable.ic_ev_carrefour_csl_fast_available else R.drawable.ic_ev_partner_csl_fast_available
                }
                else -> {
                    iconRes = if (isBrandMatch) R.drawable.ic_ev_carrefour_csl_fast_occupied else R.drawable.ic_ev_partner_csl_fast_occupied
                }
            }
        } else {
            when {
                station.isUnknown!! -> {
                    iconRes = if (isBrandMatch) R.drawable.ic_ev_carrefour_csl_unknown else R.drawable.ic_ev_partner_csl_unknown
                }
                station.totalCountAvailable!! > 0 -> {
                    iconRes = if (isBrandMatch) R.drawable.ic_ev_carrefour_csl_available else R.drawable.ic_ev_partner_csl_available
                }
                else -> {
                    iconRes = if (isBrandMatch) R.drawable.ic_ev_carrefour_csl_occupied else R.drawable.ic_ev_partner_csl_occupied
                }
            }
        }

        return iconRes
    }

    /**
     * Fault maps to the high notification color, both low-fuel cases to medium, the four normal
     * charging states to low, and no signal to plain light grey; all three notification colors
     * come from one named graphic style.
     */
    @ColorInt
    fun getBevCaseColor(bc: BevCase, context: Context) =
        when (bc) {
            BevCase.ChargeFault -> getGraphicStyle(StringDecryptor.decrypt("", "")).notificationHighColor
            BevCase.PluggedNotChargingLowFuel,
            BevCase.NotPluggedLowFuel -> getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor

            BevCase.ChargeComplete,
            BevCase.NotPluggedAllGood,
            BevCase.Charging,
            BevCase.PluggedNotChargingAllGood -> getGraphicStyle(StringDecryptor.decrypt("", "")).notificationLowColor

            BevCase.SignalNotAvailable -> context.getColor(R.color.light_grey)
        }

    @ColorInt
    fun getPhevBatteryColor(pc: PhevCase, battery: BatteryEntity?, context: Context) =
        when (pc) {
            PhevCase.ChargeFault -> getGraphicStyle(StringDecryptor.decrypt("", "")).notificationHighColor
            PhevCase.PluggedNotChargingLowFuel,
            PhevCase.NotPluggedLowFuel -> getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor

            PhevCase.Charging -> getGraphicStyle(StringDecryptor.decrypt("", "")).notificationLowColor
            PhevCase.ChargeComplete,
            PhevCase.NotPluggedAllGood,
            PhevCase.PluggedNotChargingAllGood,
            PhevCase.FuelNotAvailable -> {
                if ((battery?.stateOfCharge?.toFloat() ?: 0f) <= 12.5)
                    getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor
                else getGraphicStyle(StringDecryptor.decrypt("", "")).notificationLowColor
            }

            PhevCase.SignalNotAvailable,
            PhevCase.BatteryNotAvailable -> context.getColor(R.color.marketplace_placeholder_color)
        }

    @ColorInt
    fun getPhevFuelColor(pc: PhevCase, fuel: Fuel?, context: Context, fuelKey: String?) =
        when (pc) {
            PhevCase.SignalNotAvailable,
            PhevCase.FuelNotAvailable -> context.getColor(R.color.marketplace_placeholder_color)

            else -> {
                val fuelLowEmpty = (fuel?.fuelAmountLevel ?: 0) <= 12.5
                if (fuelLowEmpty) {
                    getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor
                } else if (fuelKey.equals(StringDecryptor.decrypt("", ""), true)) {
                    context.getColor(R.color.default_blue)
                } else {
                    getGraphicStyle(StringDecryptor.decrypt("", "")).notificationLowColor
                }
            }
        }

    /**
     * Converts the services-client LatLng into the Android Maps LatLng with the same latitude and
     * longitude.
     */
    fun LatLng.toMapsLatLng() = com.google.android.gms.maps.model.LatLng(lat, lng)

    /**
     * Flattens all legs into one list in leg order, dropping any point that lacks a latitude or a
     * longitude; an empty leg list gives an empty list.
     */
    fun List<RoutingLeg>.toRoutePoints(): ArrayList<com.google.android.gms.maps.model.LatLng> {
        val routePoints = ArrayList<com.google.android.gms.maps.model.LatLng>()
        forEach { leg ->
            leg.points.forEach { point ->
                val latitude = point.latitude
                val longitude = point.longitude
                if (latitude != null && longitude != null) {
                    routePoints.add(
                        com.google.android.gms.maps.model.LatLng(
                            latitude.toDouble(),
                            longitude.toDouble()
                        )
                    )
                }
            }
        }
        return routePoints
    }

    /**
     * Returns the north-east corner of the bounds of the given points.
     */
    fun List<com.google.android.gms.maps.model.LatLng>.northEastBound(): com.google.android.gms.maps.model.LatLng? {
        // Maximum latitude and maximum longitude are taken independently, so the corner need not
        // be one of the points. Example: points (1, 5) and (3, 2) give a north-east corner of (3,
        // 5). An empty list gives null.
        val longitude = maxByOrNull { it.longitude }?.longitude
        val latitude = maxByOrNull { it.latitude }?.latitude
        return if (longitude != null && latitude != null) {
            com.google.android.gms.maps.model.LatLng(latitude, longitude)
        } else null
    }

    /**
     * Returns the south-west corner of the bounds of the given points.
     */
    fun List<com.google.android.gms.maps.model.LatLng>.southWestBound(): com.google.android.gms.maps.model.LatLng? {
        // Uses the independent minimums; for the points (1, 5) and (3, 2) the south-west corner is
        // (1, 2). An empty list gives null.
        val longitude = minByOrNull { it.longitude }?.longitude
        val latitude = minByOrNull { it.latitude }?.latitude
        return if (longitude != null && latitude != null) {
            com.google.android.gms.maps.model.LatLng(latitude, longitude)
        } else null
    }

    /**
     * Counts windows whose status is UNLOCKED, returning null as soon as any window the body type
     * needs has no status. Driver, passenger and sunroof are always needed; the four-door types
     * listed below also need both rear windows, and the pickup-style types need the rear slider.
     * Example: a _4DP response needs six statuses and can count up to 6, a _2DP needs four, and
     * any other type needs three.
     */
    val RemoteStatusV2Model.Get.Response?.windowsUnlockedCount: Int?
        get() {
            if (this == null ||
                windows == null ||
                vehicleType == null ||
                windows?.driver?.status == null ||
                windows?.passenger?.status == null ||
                windows?.sunroof?.status == null) {
                return null
            }
            var unlockedWindows = 0
            if (windows?.driver?.status == UNLOCKED) unlockedWindows++
            if (windows?.passenger?.status == UNLOCKED) unlockedWindows++
            if (windows?.sunroof?.status == UNLOCKED) unlockedWindows++

            when (vehicleType) {
                // Body types that count both rear side windows; any other type skips them without
                // requiring their status.
                _4DS, _WAGON, _4DH, _4DP, _4DMP -> {
                    if (windows?.leftRear?.status == null || windows?.rightRear?.status == null) {
                        return null
                    }
                    if (windows?.leftRear?.status == UNLOCKED) unlockedWindows++
                    if (windows?.rightRear?.status == UNLOCKED) unlockedWindows++
                }
                else -> {
                }
            }

            when (vehicleType) {
                // _4DP and _4DMP pass both this block and the rear-window block above, so they
                // need both rear windows and the rear slider.
                _4DP, _4DMP, _2DP -> {
                    if (windows?.ramRear?.status == null) {
                        return null
                    }
                    if (windows?.ramRear?.status == UNLOCKED) unlockedWindows++
                }
                else -> {
                }
            }
            return unlockedWindows
        }

    /**
     * Returns null when the response, the doors, the vehicle type or the driver or passenger
     * status is missing. Every door checked must be exactly LOCKED, so a status such as NA counts
     * as not locked and gives false rather than null.
     */
    val RemoteStatusV2Model.Get.Response?.doorsLocked: Boolean?
        get() {
            if (this == null ||
                doors == null ||
                vehicleType == null ||
                doors?.driver?.status == null ||
                doors?.passenger?.status == null) {
                return null
            }

            when (vehicleType) {
                // The listed two-door body types check only driver and passenger; every other type
                // also needs both rear doors, which are checked before the front doors.
                _2DP, _CONV, _2DS -> {
                }
                else -> {
                    if (doors?.leftRear?.status == null || doors?.rightRear?.status == null) {
                        return null
                    }
                    if (doors?.leftRear?.status != LOCKED) return false
                    if (doors?.rightRear?.status != LOCKED) return false
                }
            }

            if (doors?.driver?.status != LOCKED) return false
            if (doors?.passenger?.status != LOCKED) return false

            return true
        }


    /**
     * Checks if all doors are locked based on the status of each door.
     * @return `true` if all doors are locked, `false` if any door is unlocked,
     * or `null` if the status of a door is not available.
     */
    fun DoorsEntity.areAllDoorsLocked(): Boolean? {
        // An absent door is skipped, but a present door with no status stops the check with null,
        // even when a later door is unlocked. Only UNLOCKED gives false, so a status such as NA
        // passes as locked.
        if (driver != null) {
            if (driver?.status == null) return null
            if (driver?.status == UNLOCKED) return false
        }
        if (passenger != null) {
            if (passenger?.status == null) return null
            if (passenger?.status == UNLOCKED) return false
        }
        if (leftRear != null) {
            if (leftRear?.status == null) return null
            if (leftRear?.status == UNLOCKED) return false
        }
        if (rightRear != null) {
            if (rightRear?.status == null) return null
            if (rightRear?.status == UNLOCKED) return false
        }
        return true
    }

    /**
     * Only OPENED and CLOSED map to a value; every other status, including lock and NA states,
     * gives null.
     */
    fun Status.toOpenState() =
        when (this) {
            OPENED -> true
            CLOSED -> false
            else -> null
        }

    /**
     * NA gives null, the four listed statuses count as active, and every other status, such as
     * CLOSED or LOCKED, counts as inactive.
     */
    fun Status.toActiveState() =
        when (this) {
            OPENED, UNLOCKED, ON, AUTO -> true
            NA -> null
            else -> false
        }

    /**
     * Adds the start and end point of every leg, so n legs give 2n points and a point shared by
     * two consecutive legs appears twice.
     */
    fun TripRouteTrace.toLatLngList(): ArrayList<com.google.android.gms.maps.model.LatLng> {
        val latLngList = arrayListOf<com.google.android.gms.maps.model.LatLng>()
        legs.forEach { leg ->
            latLngList.add(
                com.google.android.gms.maps.model.LatLng(
                    leg.startPoint.latitude,
                    leg.startPoint.longitude
                )
            )
            latLngList.add(
                com.google.android.gms.maps.model.LatLng(
                    leg.endPoint.latitude,
                    leg.endPoint.longitude
                )
            )
        }
        return latLngList
    }

    /**
     * The formatted address is used whenever it is non-null, even if empty; only a null address
     * falls back to the place name.
     */
    val PlacesSearchResult.addressOrName: String
        get() = formattedAddress ?: name

    /**
     * Only an empty sdp is replaced by the fixed default; a string of spaces is kept as is.
     */
    val VehicleResponse.sdpOrDefault: String
        get() = sdp.ifEmpty { StringDecryptor.decrypt("", "") }

    /**
     * Order of checks: no record, ignoreLowFuel, or a fixed charging status with neither range nor
     * state of charge gives SignalNotAvailable; then another fixed status gives ChargeFault.
     * Otherwise a missing state of charge is read as 0, so low fuel means at or below 12.5
     * percent. Example: unplugged at 12 percent gives NotPluggedLowFuel; plugged at 100 percent
     * gives ChargeComplete whatever the charging status.
     */
    fun BatteryEntity?.getBevCase(ignoreLowFuel: Boolean = false): BevCase {
        val isEstimatedRangeAvailable = this?.distanceToEmpty?.value != null
        val isSocAvailable = this?.stateOfCharge != null

        return if (this == null ||
            (
                    (chargingStatus == StringDecryptor.decrypt("", "")) &&
                            !isEstimatedRangeAvailable &&
                            !isSocAvailable) || ignoreLowFuel) {
            BevCase.SignalNotAvailable
        } else if (chargingStatus == StringDecryptor.decrypt("", "")) {
            BevCase.ChargeFault
        } else {
            val isLowFuel = (stateOfCharge?.toFloat() ?: 0f) <= 12.5

            // A null plug-in status counts as not plugged.
            if (plugInStatus != true) {
                if (isLowFuel) BevCase.NotPluggedLowFuel else BevCase.NotPluggedAllGood
            } else {
                when {
                    (stateOfCharge == 100) || (chargingStatus == StringDecryptor.decrypt("", "")) -> BevCase.ChargeComplete

                    chargingStatus == StringDecryptor.decrypt("", "") -> BevCase.Charging

                    isLowFuel -> BevCase.PluggedNotChargingLowFuel

                    else -> BevCase.PluggedNotChargingAllGood
                }
            }
        }
    }

    /**
     * A missing fuel level or ignoreLowFuel picks between SignalNotAvailable and FuelNotAvailable
     * by battery data, and ignoreLowFuel always ends in SignalNotAvailable. With fuel known,
     * missing battery data gives BatteryNotAvailable, then a fixed status gives ChargeFault.
     * Unplugged counts as low only when battery and fuel are both at or below 12.5, while plugged
     * low counts on battery alone. Example: unplugged with battery 10 and fuel 50 gives
     * NotPluggedAllGood.
     */
    fun BatteryEntity?.getPhevCase(
        fuelEntity: Fuel?,
        ignoreLowFuel: Boolean = false
    ): PhevCase {
        val isEstimatedRangeAvailable = this?.distanceToEmpty?.value != null
        val isSocAvailable = this?.stateOfCharge != null

        return when (fuelEntity?.fuelAmountLevel == null || ignoreLowFuel) {
            true -> when (this == null ||
                    (
                            (chargingStatus == StringDecryptor.decrypt("", "")) &&
                                    !isEstimatedRangeAvailable &&
                                    !isSocAvailable) ||
                    ignoreLowFuel
            ) {
                true -> PhevCase.SignalNotAvailable
                else -> PhevCase.FuelNotAvailable
            }

            else -> when {
                this == null ||
                        (
                                (chargingStatus == StringDecryptor.decrypt("", "")) &&
                                        !isEstimatedRangeAvailable &&
                                        !isSocAvailable) ||
                        ignoreLowFuel -> PhevCase.BatteryNotAvailable

                chargingStatus == StringDecryptor.decrypt("", "") -> PhevCase.ChargeFault

                else -> {
                    val isLowBattery = (stateOfCharge?.toFloat() ?: 0f) <= 12.5
                    val isLowFuel = (fuelEntity?.fuelAmountLevel?.toDouble() ?: 0.0) <= 12.5

                    when {
                        plugInStatus != true -> {
                            if (isLowBattery && isLowFuel) PhevCase.NotPluggedLowFuel else PhevCase.NotPluggedAllGood
                        }

                        (stateOfCharge == 100) || (chargingStatus == StringDecryptor.decrypt("", "")) -> PhevCase.ChargeComplete

                        else -> when {
                            (chargingStatus == StringDecryptor.decrypt("", "")) -> PhevCase.Charging

                            isLowBattery -> PhevCase.PluggedNotChargingLowFuel

                            else -> PhevCase.PluggedNotChargingAllGood
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies each element into a new array typed as the EvSchedule supertype; a null input gives
     * null and an empty one an empty array.
     */
    fun Array<EvScheduleModel.ScheduleV2>?.toEvSchedules(): Array<EvScheduleModel.EvSchedule>? {
        if (this == null) return null
        val schedules = arrayListOf<EvScheduleModel.EvSchedule>()
        forEach { schedule ->
            schedules.add(schedule)
        }
        return schedules.toTypedArray()
    }

    /**
     * Same copy as toEvSchedules for ScheduleV3 elements; the input array itself is not changed.
     */
    fun Array<EvScheduleModel.ScheduleV3>?.toEvSchedulesV3(): Array<EvScheduleModel.EvSchedule>? {
        if (this == null) return null
        val schedules = arrayListOf<EvScheduleModel.EvSchedule>()
        forEach {
            schedules.add(it)
        }
        return schedules.toTypedArray()
    }

    fun hasGeocodableAddress(value: CalendarEventValue?): Boolean {
        // A new Geocoder is built on each call from the application context, and
        // getFromLocationName blocks the calling thread until it returns.
        val coder = Geocoder(FcaApplication.instance.applicationContext)
        // Any exception from the lookup, such as a failed network request, is turned into false.
        val v = try {
            val address = value?.addressDescription?.formattedAddress
            // Asks for at most one match and accepts it only if that first result has both
            // latitude and longitude; a null address, null result or empty result gives false.
            when (address) {
                null -> false
                else -> coder
                    .getFromLocationName(address, 1)
                    ?.run { isNotEmpty() && this[0].hasLatitude() && this[0].hasLongitude() } ?: false
            }
        } catch (e: Exception) {
            false
        }
        return v
    }

    /**
     * A stored location is judged without geocoding: a latitude or longitude of exactly 0 rejects
     * it. Only when no location is stored does it fall back to geocoding the address; a null value
     * gives false.
     */
    fun hasValidLocation(value: CalendarEventValue?) =
        if (value == null) false
        else when (val location = value.location) {
            null -> hasGeocodableAddress(value)
            else ->
                when {
                    location.latitude == 0 -> false
                    location.longitude == 0 -> false
                    else -> true
                }
        }

    /**
     * The section is upper-cased before comparing, so case does not matter, and only the
     * MARKETPLACE section can be visible; a null section gives false. Each listed partner id
     * follows its own flag, every flag defaults to false so those partners stay hidden unless
     * enabled, and any other partner id is always visible.
     */
    fun MarketplacePartner.isPartnerVisible(
        sxmEnabled: Boolean = false,
        maseratiEnabled: Boolean = false,
        free2MoveEnabled: Boolean = false,
        eRouteEnabled: Boolean = false
    ): Boolean {
        val section = section?.uppercase()
        if (section == Section.PROMO_NOTIFICATION.name) return false
        if (section != Section.MARKETPLACE.name) return false
        return when (partnerID) {
            Partner.SXM.id -> sxmEnabled
            Partner.MASERATI_PUBLIC_CHARGE_NAFTA.id -> maseratiEnabled
            Partner.MASERATI_PUBLIC_CHARGE.id -> maseratiEnabled
            Partner.FREE2MOVE_CHARGE.id -> free2MoveEnabled
            Partner.EROUTE.id -> eRouteEnabled
            else -> true
        }
    }

}

/**
 * Top-level form of VehicleHelper.hasAnyService that can be called on a nullable VehicleDetails; a
 * null receiver gives false, as in hasServiceEnabled.
 */
fun VehicleDetails?.hasAnyService(vararg service: VehicleServiceType): Boolean = VehicleHelper.hasAnyService(this, *service)
