package app.servicescheduler.api.impl

import app.account.api.Result2
import app.endpoints.GsonRequest
import app.network.ActivityBinding
import app.network.SessionHandler
import app.servicescheduler.api.ServiceSchedulerApi
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.Appointment
import com.zaldetra.global.myuconnect.model.servicescheduler.AppointmentSummaryDetails
import com.zaldetra.global.myuconnect.model.servicescheduler.BookOrUpdateAppointmentParams
import com.zaldetra.global.myuconnect.model.servicescheduler.CustomAppointment
import com.zaldetra.global.myuconnect.model.servicescheduler.CustomProfile
import com.zaldetra.global.myuconnect.model.servicescheduler.CustomerDetails
import com.zaldetra.global.myuconnect.model.servicescheduler.NaftaBookAppointmantParams
import com.zaldetra.global.myuconnect.model.servicescheduler.Odometer
import com.zaldetra.global.myuconnect.model.servicescheduler.OssVehicleResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.Service
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.BookOrUpdateAppointmentParamsEmeaMase
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.TimeFence
import com.google.gson.Gson
import core.network.request.BaseRequest
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The service scheduler of a dealer for the selected vehicle: the backend's scheduler endpoints. */
class DefaultApiFactory : ServiceSchedulerApi.ApiFactory {
    override fun createApi(dealer: GetMyDealerResponse, serviceCase: ServiceSchedulerCase): ServiceSchedulerApi =
        BackendSchedulerApi(dealer, serviceCase, FcaApplication.sessionHandler(), FcaApplication.activityBinding())
}

/**
 * [ServiceSchedulerApi] over the backend: the dealer's department is its id; the NAFTA, LATAM and V1
 * cases book by department, the EMEA and Maserati ones by vehicle. Answers are Result2 (Failure holds the VolleyError).
 */
class BackendSchedulerApi(
    private val dealer: GetMyDealerResponse,
    override val case: ServiceSchedulerCase?,
    private val session: SessionHandler,
    private val api: ActivityBinding
) : ServiceSchedulerApi {

    private val gson = Gson()
    private val account get() = session.accountId
    private val vin get() = session.selectedVehicle().vin
    private val department get() = dealer.dealerId
    private val emeaOrMaserati get() = case == ServiceSchedulerCase.EMEA || case == ServiceSchedulerCase.MASERATI

    override suspend fun fetchAppointmentByCode(code: String): Result2<*> =
        get(String.format(MyUrlFactory.getServiceSchedulerAppointmentUrl, account, vin, department, code), CustomAppointment::class.java)

    override suspend fun fetchOssVehicle(): OssVehicleResponse {
        val url = String.format(MyUrlFactory.getServiceSchedulerOssVehicleUrl, account, vin)
        return when (val result = get(url, OssVehicleResponse::class.java)) {
            is Result2.Success -> result.data
            else -> throw ((result as? Result2.Failure)?.error as? Exception ?: IllegalStateException("ossvehicle"))
        }
    }

    /** The owner as the session knows them (the scheduler asks the dealer's system for nothing more). */
    override suspend fun fetchCustomerDetails(fetchContacts: Boolean): Result2<CustomerDetails> =
        Result2.Success(CustomerDetails(account, if (fetchContacts) CustomProfile(email = session.email) else null))

    override suspend fun fetchAvailableSlots(
        services: List<Service>?,
        start: Long?,
        end: Long?,
        timeFence: TimeFence,
        limit: Long?
    ): Result2<*> {
        val from = start ?: System.currentTimeMillis()
        val to = end ?: (from + TimeUnit.DAYS.toMillis(if (timeFence == TimeFence.WEEK) 7 else 31))
        val url = if (emeaOrMaserati) String.format(MyUrlFactory.getServiceSchedulerAgendaEmeaMaseratiUrl, account, vin)
        else String.format(MyUrlFactory.getServiceSchedulerTimeSegmentsUrl, department, from, to)
        return get(url, String::class.java)
    }

    override suspend fun fetchAppointmentSummary(services: List<Service>): Result2<AppointmentSummaryDetails> =
        send(Request.Method.POST, MyUrlFactory.getServiceSchedulAppointmentSummaryUrl, services, AppointmentSummaryDetails::class.java)

    override suspend fun cancelAppointment(appointmentCode: String?, vin: String): Result2<Unit> {
        val url = if (emeaOrMaserati) String.format(MyUrlFactory.getServiceSchedulerAppointmentEmeaMaseratiUrl, account, vin, appointmentCode)
        else String.format(MyUrlFactory.getServiceSchedulerAppointmentUrl, account, vin, department, appointmentCode)
        return when (val result = send(Request.Method.DELETE, url, null, String::class.java)) {
            is Result2.Success -> Result2.Success(Unit)
            is Result2.Failure -> result
            else -> Result2.Failure()
        }
    }

    override suspend fun bookAppointment(
        appointmentCode: String?,
        params: BookOrUpdateAppointmentParams?,
        paramsEmeaMase: BookOrUpdateAppointmentParamsEmeaMase?
    ): Result2<*> = if (emeaOrMaserati) {
        send(Request.Method.POST, String.format(MyUrlFactory.getServiceSchedulerPostAppointmentEmeaMaseratiUrl, account, vin), paramsEmeaMase, String::class.java)
    } else {
        send(Request.Method.POST, String.format(MyUrlFactory.getServiceSchedulerPostAppointmentUrl, account, vin, department), params, String::class.java)
    }

    override suspend fun bookAppointment(code: String, time: String, params: NaftaBookAppointmantParams?): Result2<*> {
        if (params == null) return Result2.Failure()
        val url = String.format(MyUrlFactory.getServiceSchedulerAppointmentUrl, account, vin, department, code)
        return send(Request.Method.PUT, url, params, String::class.java)
    }

    override suspend fun updateAppointment(
        appointmentId: String,
        code: String?,
        params: BookOrUpdateAppointmentParams?,
        paramsEmeaMase: BookOrUpdateAppointmentParamsEmeaMase?
    ): Result2<*> = if (emeaOrMaserati) {
        send(Request.Method.PUT, String.format(MyUrlFactory.getServiceSchedulerAppointmentEmeaMaseratiUrl, account, vin, appointmentId), paramsEmeaMase, String::class.java)
    } else {
        send(Request.Method.PUT, String.format(MyUrlFactory.getServiceSchedulerAppointmentUrl, account, vin, department, code ?: appointmentId), params, String::class.java)
    }

    override suspend fun fetchAppointments(): Result2<*> =
        get(String.format(MyUrlFactory.getServiceSchedulerAppointmentsUrl, account, vin), Array<Appointment>::class.java)

    override suspend fun fetchCustomAppointment(appointmentId: String?, vehicleId: String?): Result2<CustomAppointment> =
        get(String.format(MyUrlFactory.getServiceSchedulerAppointmentEmeaMaseratiUrl, account, vehicleId ?: vin, appointmentId), CustomAppointment::class.java)

    override suspend fun fetchOdometer(): Odometer = fetchOssVehicle().let { Odometer(it.mileage, it.mileageUnit) }

    /** The selected vehicle's last status; [odometerPref] (the unit preference) is kept by the caller. */
    override fun fetchVehicleStatus(odometerPref: String?): Any? =
        FcaApplication.vehicleRepository().vehicleStatus().value?.get(vin)

    /** The messages of a failed call: the error's message split into lines. */
    override fun toMessageList(error: Any): List<String>? = when (error) {
        is VolleyError -> error.networkResponse?.data?.let { String(it) }?.let { splitMessages(it) } ?: error.message?.let { splitMessages(it) }
        is Throwable -> error.message?.let { splitMessages(it) }
        else -> splitMessages(error.toString())
    }

    override fun splitMessages(message: String): List<String>? =
        message.split('\n', ';').map { it.trim() }.filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() }

    override fun formatForDisplay(messages: String, isFirst: Boolean): String =
        if (isFirst) messages.replaceFirstChar { it.titlecase(Locale.getDefault()) } else messages

    override fun normalizeText(text: String, lowercase: Boolean): String =
        text.trim().replace(Regex("\\s+"), " ").let { if (lowercase) it.lowercase(Locale.getDefault()) else it }

    override fun parseNumber(value: String?): Number? =
        value?.trim()?.let { it.toLongOrNull() ?: it.toDoubleOrNull() }

    private suspend fun <T> get(url: String, clazz: Class<T>): Result2<T> =
        call { ok, ko -> GsonRequest(url, clazz, ok, ko) }

    private suspend fun <T> send(method: Int, url: String, body: Any?, clazz: Class<T>): Result2<T> =
        call { ok, ko -> BaseRequest(method, url, null, clazz, body?.let { gson.toJson(it) }, ok, ko) }

    private suspend fun <T> call(make: (Response.Listener<T>, Response.ErrorListener) -> Request<T>): Result2<T> =
        suspendCancellableCoroutine { cont ->
            val sent = api.add(make({ cont.resume(Result2.Success(it)) }, { cont.resume(Result2.Failure(it)) }))
            cont.invokeOnCancellation { sent.cancel() }
        }
}
