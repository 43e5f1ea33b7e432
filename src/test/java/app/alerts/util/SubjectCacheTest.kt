package app.alerts.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test

class SubjectCacheTest {

    @Test
    fun aKeyStartsEmptyAndThenHandsOnWhatIsEmittedUnderIt() {
        val cache = SubjectCache<String>()
        val observer = cache.observe("vin-1").test()
        cache.emit("vin-1", "charging")
        cache.emit("vin-2", "parked")
        observer.assertValues(ValueHolder(null), ValueHolder("charging"))
        assertEquals(ValueHolder("parked"), cache.observe("vin-2").blockingFirst())
    }

    @Test
    fun eachElementTypeGetsItsOwnCache() {
        assertNotSame(SubjectCache.getInstance<String>(), SubjectCache.getInstance<Int>())
    }
}
