package app.map.cluster

import org.robolectric.RuntimeEnvironment
import app.map.cluster.RemoteButtonStatuses.NewRemoteButtonStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteButtonStatusesTest {

    @Test
    fun aRunningCommandBlocksItsButtonUntilItsOutcome() {
        val button = RemoteButtonStatuses(RuntimeEnvironment.getApplication())

        button.showLoading()
        assertEquals(NewRemoteButtonStatus.LOADING, button.getButtonStatus())
        assertFalse(button.isEnabled)

        button.showTimeout()
        assertEquals(NewRemoteButtonStatus.TIMEOUT, button.getButtonStatus())
        assertTrue(button.isEnabled)

        button.disable()
        assertFalse(button.isEnabled)
    }
}
