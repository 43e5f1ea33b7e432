package com.lantera.amimobilemodule.feature_radioplayerweb

import android.app.Application
import android.content.Context
import android.os.Looper
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListHeaderModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.RadioManageFavoriteViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.location.LocationRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RadioManageFavoriteViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun stationsAreGroupedByLetterFilteredBySearchAndToggledAsFavourites() {
        val application = RuntimeEnvironment.getApplication()
        // The directory the module's storage serves.
        val storage = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""[{"id":"2","name":"Beta FM"},{"id":"1","name":"Alpha Radio"},{"id":"3","name":"Bravo"}]"""
                    .toResponseBody("application/json".toMediaType())).build()
        }.build()
        startKoin {
            modules(module {
                single<Context> { application }
                single { LocationRepository(get()) }
                single { RadioPlayerRepository(get(), get(), storage) }
            })
        }
        val viewModel = RadioManageFavoriteViewModel(application as Application)

        fun rows(until: (List<Any>) -> Boolean = { true }): List<Any> {
            val end = System.currentTimeMillis() + 5000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                viewModel.stations.value?.takeIf(until)?.let { return it }
                Thread.sleep(20)
            }
            error("no list")
        }

        assertEquals(
            listOf("A", "Alpha Radio", "B", "Beta FM", "Bravo"),
            rows { it.size == 5 }.map { (it as? RadioListHeaderModelView)?.header ?: (it as RadioListModelView).station.name }
        )

        val bravo = rows().last() as RadioListModelView
        assertTrue(viewModel.updateFavoriteStation(bravo))
        viewModel.searchMutableStateFlow.value = "br"
        // The favourite is stored asynchronously: wait for the searched list that shows it.
        val searched = rows {
            (it.firstOrNull() as? RadioListHeaderModelView)?.header == "" && (it.last() as? RadioListModelView)?.isFavorite == true
        }
        assertEquals(listOf("", "Bravo"), searched.map { (it as? RadioListHeaderModelView)?.header ?: (it as RadioListModelView).station.name })
        assertTrue((searched.last() as RadioListModelView).isFavorite)
    }
}
