package app.start

import android.app.Activity
import android.app.Service
import android.content.pm.PackageManager
import com.zaldetra.global.myuconnect.activity.SplashActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The host starts the app as its manifest says: the Application, the launcher, and every registered screen and service. */
@RunWith(RobolectricTestRunner::class)
class ManifestTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun launcherIsTheSplashAndTheApplicationIsFcaApplication() {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        assertEquals(SplashActivity::class.java.name, launch?.component?.className)
        assertTrue(context is FcaApplication)
    }

    @Test
    fun everyRegisteredComponentIsInTheBuild() {
        @Suppress("DEPRECATION")
        val info = context.packageManager.getPackageInfo(
            context.packageName, PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES
        )
        assertTrue(info.activities!!.size > 60)
        info.activities!!.forEach { assertTrue(it.name, Activity::class.java.isAssignableFrom(Class.forName(it.name))) }
        info.services!!.forEach { assertTrue(it.name, Service::class.java.isAssignableFrom(Class.forName(it.name))) }
    }
}
