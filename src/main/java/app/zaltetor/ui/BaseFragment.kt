package app.zaltetor.ui

import androidx.fragment.app.Fragment
import app.network.ActivityBinding
import app.network.SessionHandler
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication

/**
 * Base of the app's screens. Every screen runs in a MyBaseActivity: the fragment reaches it as
 * [baseActivity] and shows or hides the activity's full-screen progress through it. The app's
 * session and API service are at hand as [sessionHandler] and [activityBinding].
 */
open class BaseFragment : Fragment() {

    /** The host activity. Throws when the fragment is not attached. */
    val baseActivity: MyBaseActivity
        get() = requireActivity() as MyBaseActivity

    fun sessionHandler(): SessionHandler = FcaApplication.sessionHandler()

    fun activityBinding(): ActivityBinding = FcaApplication.activityBinding()

    fun showProgress() = baseActivity.showProgress()

    fun hideProgress() = baseActivity.hideProgress()

    /** Leaves this screen the way the back key does, so the activity's own back handling runs. */
    @Suppress("DEPRECATION")
    fun navigateBack() = baseActivity.onBackPressed()

    /** Takes this screen off its container, as a pop-up shown over the activity is closed. */
    fun closeFragment() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /** Called when the user declines a confirmation dialog that this screen opened. */
    open fun onNegativeAction() {}

    /** The screen's own step back (the place search screens hand it to their activity); none by default. */
    open fun goBack() {}

    open fun handleBack() {}

    /** Receives the buttons of a pop-up: the main one and the secondary one, with the pop-up's id. */
    interface DialogListener {
        fun onClickListener(popupId: Any)
        fun onClickListenerSecondary(popupId: Any)
    }

    // p3
    /** Stops the work a screen started for its emergency contacts; a screen that starts such work overrides it. */
    open fun cancelEmergencyJob() {}

    // p5
    /** Shows the error banner of a screen whose data could not be loaded. */
    fun showErrorState() = app.map.cluster.DialogUtils.showBanner(
        baseActivity.supportFragmentManager, com.zaldetra.global.myuconnect.fragment.BannerType.ERROR_API_FAIL,
        getString(com.fca.myconnect.alfaromeo.iap.R.string.p3_error_title), null
    )
}
