package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.alerts.util.ConsumableValue
import app.alerts.util.LiveDataObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveDataUtilsTest {

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun anEventReachesItsHandlerOnceEvenWhenObservedAgain() {
        val events = MutableLiveData<ConsumableValue<String>>()
        val seen = mutableListOf<String>()
        LiveDataObserver.observe(events, owner) { seen += it }
        events.value = ConsumableValue("saved")
        LiveDataObserver.observe(events, owner) { seen += "again:$it" }
        events.value = ConsumableValue("failed")
        assertEquals(listOf("saved", "failed"), seen)
    }

    @Test
    fun updateValueSetsOnlyAChangeAndObserveOnceStopsAfterTheFirstValue() {
        val data = MutableLiveData(1)
        assertFalse(data.updateValue(1))
        assertTrue(data.updateValue(2))

        val seen = mutableListOf<Int>()
        LiveDataUtils.observeOnce(data, Observer { seen += it })
        data.value = 3
        assertEquals(listOf(2), seen)
        assertFalse(data.hasObservers())

        val empty = EmptyLiveData.empty<Int>()
        var called = false
        empty.observe(owner) { called = true }
        assertFalse(called)
    }
}
