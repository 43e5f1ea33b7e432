package app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/**
 * The README's start command (`mvn test -Dtest=AppStart`): starts the app in the Robolectric host as
 * Android would (the manifest's Application, then its launcher activity, or -Dstart.activity=<class>
 * with -Dstart.extras=key=value,...), with the backend stand-in serving -Dstart.backend=<folder>
 * (default stubs/backend/seed), follows every activity that a screen starts, and saves a PNG of each
 * screen it reaches in target/screens. -Dstart.account=email:password adds that account to the
 * sign-in stand-in and fills the login form with it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        BackendServer(0).use { backend ->
            val seed = System.getProperty("start.backend", "stubs/backend/seed")
            if (File(seed).isDirectory) backend.load(Paths.get(seed))
            System.setProperty("backend.url", backend.baseUrl())
            StartHooks.addAccount()
            val context = RuntimeEnvironment.getApplication()
            val name = System.getProperty("start.activity")
            val intent: Intent = if (name.isNullOrBlank()) {
                context.packageManager.getLaunchIntentForPackage(context.packageName)
                    ?: error("the manifest has no launcher activity yet: give -Dstart.activity=<class>")
            } else {
                Intent().setClassName(context, name)
            }
            System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
                intent.putExtra(it.substringBefore('='), it.substringAfter('='))
            }
            val out = File("target/screens").apply { mkdirs() }
            var next: Intent? = intent
            var count = 0
            while (next != null && count < 8) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, next).setup().get()
                StartHooks.onScreen(activity)
                repeat(20) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                    Thread.sleep(25)
                }
                save(activity, File(out, "%02d-%s.png".format(++count, type.simpleName)))
                next = shadowOf(activity).nextStartedActivity
            }
        }
    }

    private fun save(activity: Activity, file: File) {
        val root = activity.window.decorView
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.path}")
    }
}
