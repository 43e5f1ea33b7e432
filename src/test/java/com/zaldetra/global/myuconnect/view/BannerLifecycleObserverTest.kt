package com.zaldetra.global.myuconnect.view

import com.zaldetra.global.myuconnect.fragment.BannerType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerLifecycleObserverTest {

    @Test
    fun aBannerTheUserClosedStaysHiddenUntilTheAppGoesToTheBackground() {
        BannerLifecycleObserver.setNotShouldBeShown(BannerType.ERROR_CONNECTION)

        assertFalse(BannerLifecycleObserver.shouldBeShown(BannerType.ERROR_CONNECTION))
        assertTrue(BannerLifecycleObserver.shouldBeShown(BannerType.ALERT))

        BannerLifecycleObserver.onBackground()
        assertTrue(BannerLifecycleObserver.shouldBeShown(BannerType.ERROR_CONNECTION))
    }
}
