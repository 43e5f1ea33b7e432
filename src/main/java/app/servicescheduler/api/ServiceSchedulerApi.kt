/*
 * Declares the operations a service scheduler backend offers: reading the vehicle, customer,
 * odometer and appointments, finding free slots, and booking, updating or cancelling appointments.
 * It also declares text helpers for messages and numbers. Instances come from an ApiProvider, or
 * from an ApiFactory that is given a dealer and a case. Most calls suspend and wrap their outcome
 * in Result2, several with a star type that the caller must inspect.
 */
package app.servicescheduler.api

import app.account.api.Result2
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.AppointmentSummaryDetails
import com.zaldetra.global.myuconnect.model.servicescheduler.BookOrUpdateAppointmentParams
import com.zaldetra.global.myuconnect.model.servicescheduler.CustomAppointment
import com.zaldetra.global.myuconnect.model.servicescheduler.CustomerDetails
import com.zaldetra.global.myuconnect.model.servicescheduler.NaftaBookAppointmantParams
import com.zaldetra.global.myuconnect.model.servicescheduler.Odometer
import com.zaldetra.global.myuconnect.model.servicescheduler.OssVehicleResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.Service
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.BookOrUpdateAppointmentParamsEmeaMase
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.TimeFence

interface ServiceSchedulerApi {
    interface ApiProvider {
        fun createApi(): ServiceSchedulerApi
    }

    /**
     * The result is nullable, so callers must handle the case where no API is returned.
     */
    interface ApiFactory {
        fun createApi(
            dealer: GetMyDealerResponse,
            serviceCase: ServiceSchedulerCase
        ): ServiceSchedulerApi?
    }

    val case: ServiceSchedulerCase?

    suspend fun fetchAppointmentByCode(code: String): Result2<*>

    /**
     * Returns its model directly rather than wrapped in Result2, unlike most calls here.
     */
    suspend fun fetchOssVehicle(): OssVehicleResponse

    suspend fun fetchCustomerDetails(fetchContacts: Boolean = true): Result2<CustomerDetails>

    /**
     * Every argument has a default: services, start, end and limit default to null, and the time
     * fence defaults to MONTH.
     */
    suspend fun fetchAvailableSlots(
        services: List<Service>? = null,
        start: Long? = null,
        end: Long? = null,
        timeFence: TimeFence = TimeFence.MONTH,
        limit: Long? = null,
    ): Result2<*>

    suspend fun fetchAppointmentSummary(services: List<Service>): Result2<AppointmentSummaryDetails>

    suspend fun cancelAppointment(appointmentCode: String?, vin: String): Result2<Unit>

    /**
     * Both parameter objects default to null, while the NAFTA overload below takes a time string
     * instead.
     */
    suspend fun bookAppointment(
        appointmentCode: String?,
        params: BookOrUpdateAppointmentParams? = null,
        paramsEmeaMase: BookOrUpdateAppointmentParamsEmeaMase? = null,
    ): Result2<*>

    /** Books the NAFTA appointment [code] at [time] with the reminders of [params]. */
    suspend fun bookAppointment(code: String, time: String, params: NaftaBookAppointmantParams?): Result2<*>

    /**
     * Takes the same two optional parameter objects as bookAppointment, plus the appointmentId.
     */
    suspend fun updateAppointment(
        appointmentId: String,
        code: String?,
        params: BookOrUpdateAppointmentParams? = null,
        paramsEmeaMase: BookOrUpdateAppointmentParamsEmeaMase? = null
    ): Result2<*>

    suspend fun fetchAppointments(): Result2<*>

    suspend fun fetchCustomAppointment(
        appointmentId: String? = null,
        vehicleId: String? = null
    ): Result2<CustomAppointment>

    suspend fun fetchOdometer(): Odometer

    /**
     * Unlike the fetch calls above, this one does not suspend and returns an untyped, nullable
     * value.
     */
    fun fetchVehicleStatus(odometerPref: String?): Any?

    fun toMessageList(error: Any): List<String>?

    fun splitMessages(message: String): List<String>?

    fun formatForDisplay(messages: String, isFirst: Boolean): String

    fun normalizeText(text: String, lowercase: Boolean): String

    fun parseNumber(value: String?): Number?
}
