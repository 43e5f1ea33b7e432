package app.alerts.util

import com.google.gson.Gson
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import com.zaldetra.global.myuconnect.data.local.AppDatabase
import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.zaldetra.global.myuconnect.model.copy
import com.zaldetra.global.myuconnect.model.pims.PimsVehicleResult
import com.zaldetra.global.myuconnect.model.pims.TopolinoData
import com.zaldetra.global.myuconnect.model.pims.TopolinoEntity

/**
 * The URL an image is loaded from: an absolute URL as it is given, a path against the host of the
 * backend's content (MyUrlFactory.contentUrl); nothing given, "".
 */
object ImageUrlResolver {

    /** This resolver, for the callers that reach it as ImageUrlResolver.resolver / .instance. */
    val resolver: ImageUrlResolver get() = this
    val instance: ImageUrlResolver get() = this

    fun resolve(value: String?): String = when {
        value.isNullOrBlank() -> ""
        value.startsWith("http://") || value.startsWith("https://") -> value
        else -> java.net.URL(MyUrlFactory.contentUrl).let { "${it.protocol}://${it.authority}/" } + value.trimStart('/')
    }

    fun resolveUrl(url: String?): String = resolve(url)

    fun getImageUrl(url: String?): String = resolve(url)

    private const val TOPOLINO_KEY = "topolino_entity"

    /** The record of the Topolino vehicle kept in the local store (the last one fetched); null when none. */
    fun primaryEntity(): TopolinoEntity? =
        AppDatabase.getInstance(FcaApplication.getAppContext()).dao().get(TOPOLINO_KEY)?.let { Gson().fromJson(it, TopolinoEntity::class.java) }

    /** A record built from the session's selected vehicle (version 0), for when none is kept. */
    fun fallbackEntity(): TopolinoEntity? =
        FcaApplication.sessionHandler().selectedVehicle().takeIf { it.vin.isNotEmpty() }?.let { TopolinoEntity(0, TopolinoData(it)) }

    /**
     * [vehicleBody] of [vin] as just read (its registration time now); it is kept, with its version,
     * as the primary record. [vehiclePims]: the PIMS record it was read with (its system state is
     * handled by the caller).
     */
    fun fetchVehicle(vin: String, vehicleBody: VehicleResponse, vehiclePims: PimsVehicleResult?): VehicleResponse {
        val fetched = vehicleBody.copy()
        fetched.regTimestamp = DateFormatter.format(java.util.Date(), "yyyy-MM-dd'T'HH:mm:ssXXX")
        val entity = TopolinoEntity(fetched.version ?: 0, TopolinoData(fetched))
        AppDatabase.getInstance(FcaApplication.getAppContext()).dao().insert(TOPOLINO_KEY, Gson().toJson(entity))
        DebugLog.log("TOPOLINO $vin ${vehiclePims?.data?.systemState}")
        return fetched
    }
}
