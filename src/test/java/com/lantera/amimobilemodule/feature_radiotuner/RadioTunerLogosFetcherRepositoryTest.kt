package com.lantera.amimobilemodule.feature_radiotuner

import android.content.Context
import android.telephony.TelephonyManager
import org.robolectric.RuntimeEnvironment
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import com.lantera.amimobilemodule.feature_radiotuner.repository.RadioTunerLogosFetcherRepository
import com.lantera.amimobilemodule.feature_radiotuner.repository.network.RadioTunerNetworkProvider
import com.lantera.amimobilemodule.feature_radiotuner.repository.network.RadioTunerStationInfoNetworkResources
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.location.LocationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RadioTunerLogosFetcherRepositoryTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun fmAndDabStationsGetTheLogoOfTheirCountryOnly() {
        val context = RuntimeEnvironment.getApplication()
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setNetworkCountryIso("it")
        // The logo list the module's storage serves.
        val storage = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(
                    """[{"mcc":"222","pi":"5201","frequenciesMhz":[101.5],"logoId":7},
                        {"mcc":"222","dabSid":"5a01","logoId":8},
                        {"mcc":"208","pi":"f201","logoId":9}]""".toResponseBody("application/json".toMediaType())
                ).build()
        }.build()
        startKoin {
            modules(module {
                single<Context> { context }
                single { LocationRepository(get()) }
                single { RadioTunerNetworkProvider() }
                single { RadioTunerStationInfoNetworkResources(get(), get(), storage) }
            })
        }

        val fm = RadioTunerStation(0x5201, "Radio Uno", 101500, RadioTunerBand.FM, -1)
        val dab = RadioTunerStation(0x5a01, "Radio Due", 0, RadioTunerBand.DAB, -1)
        val french = RadioTunerStation(0xf201, "Radio Trois", 98000, RadioTunerBand.FM, -1)
        val logos = runBlocking { RadioTunerLogosFetcherRepository().getRadioStationsLogoFlow(listOf(fm, dab, french)).first() }

        assertTrue(logos[0].second.value!!.endsWith("radio/logos/7.png"))
        assertTrue(logos[1].second.value!!.endsWith("radio/logos/8.png"))
        assertNull(logos[2].second.value)
        assertEquals(listOf(fm, dab, french), logos.map { it.first })
    }
}
