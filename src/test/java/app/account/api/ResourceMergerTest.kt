package app.account.api

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResourceMergerTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun presentationSucceedsOnceEverySourceHasAValue() {
        val vehicles = MutableLiveData(listOf("VIN1"))
        val details = MutableLiveData<String>()
        val status = MutableLiveData("status")
        val presentation = MutableLiveData<Resource<Boolean>>()

        ResourceMerger.merge(vehicles, presentation, details, status, isCloudSync = false)
        idle()
        assertEquals(Resource.Status.LOADING, presentation.value?.status)

        details.value = "details"
        assertEquals(Resource.success(true), presentation.value)
    }

    @Test
    fun cloudSyncWaitsForFreshValuesOfEverySource() {
        val vehicles = MutableLiveData(listOf("old"))
        val details = MutableLiveData("old")
        val status = MutableLiveData("old")
        val presentation = MutableLiveData<Resource<Boolean>>()

        ResourceMerger.merge(vehicles, presentation, details, status, isCloudSync = true)
        idle()
        vehicles.value = listOf("new")
        details.value = "new"
        assertEquals(Resource.Status.LOADING, presentation.value?.status)

        status.value = "new"
        assertEquals(Resource.success(true), presentation.value)
    }
}
