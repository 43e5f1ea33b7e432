package app.design.mobile.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zaldetra.global.myuconnect.application.FcaApplication

/**
 * Base of the app's activities (MyBaseActivity). It shows the layout that the subclass names in
 * [layoutViewID] (the subclass may replace it with its own content view afterwards), hands out the
 * app's [B] service as [getBinding], and reports every fragment attached in it to [onFragmentAttached].
 */
abstract class BaseActivity<B : Any> : AppCompatActivity() {

    abstract val layoutViewID: Int

    @Suppress("UNCHECKED_CAST")
    fun getBinding(): B = FcaApplication.activityBinding() as B

    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                this@BaseActivity.onFragmentAttached(f)
            }
        }, true)
        super.onCreate(savedInstanceState)
        setContentView(layoutViewID)
    }

    open fun onFragmentAttached(fragment: Fragment) {}

    // p5
    /** The activity's model: the service that [getBinding] hands out. */
    val model: B
        get() = getBinding()
}
