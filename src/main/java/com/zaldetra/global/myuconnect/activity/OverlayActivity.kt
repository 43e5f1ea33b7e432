package com.zaldetra.global.myuconnect.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.alerts.util.getGraphicStyle
import app.legal.fragment.LegalFailedFragment
import app.social.share.LastStepMessageFragment
import app.social.share.LastStepMessageFragmentB
import app.social.share.SocialShareFragment
import app.zaltetor.ui.FingerprintEnableFragment
import app.zaltetor.ui.FingerprintFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

/**
 * A full-screen page over the app, with a title and a close button, that shows the content the
 * intent names (extra "key overlay content type"): enabling the fingerprint login after the first
 * login, the fingerprint for the PIN, the social login conflicts, the incomplete profile.
 */
class OverlayActivity : MyBaseActivity() {

    /** What a page shown here answers: a touch outside its fields, and the back/close button. */
    interface OverlayCallback {
        fun onTouchOutside() {}
        fun goBack() {}
    }

    companion object OverlayContent {
        const val KEY_CONTENT = "key overlay content type"

        enum class OverlayActivityContent {
            FINGERPRINT_LOGIN_ENABLE,
            FINGERPRINT_PIN_ENABLE,
            PROFILE_INCOMPLETE_GIGYA,
            SOCIAL_MOPAR_PAGE,
            SOCIAL_TO_SOCIAL_PAGE
        }
    }

    private var titleText: TextView? = null
    private var touchOutsideListener: OverlayCallback? = null

    /** [listener] hears each touch that lands outside the text field being edited (e.g. to close the keyboard). */
    fun setOnTouchOutSideListener(listener: OverlayCallback?) {
        touchOutsideListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val focused = currentFocus
        if (ev.action == MotionEvent.ACTION_DOWN && focused is EditText) {
            val bounds = Rect().also { focused.getGlobalVisibleRect(it) }
            if (!bounds.contains(ev.rawX.toInt(), ev.rawY.toInt())) touchOutsideListener?.onTouchOutside()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_overlay)
        titleText = findViewById(R.id.overlay_title)
        setFragmentContainer(R.id.overlay_container)
        findViewById<ImageView>(R.id.overlay_close).setOnClickListener {
            (currentFragment as? OverlayCallback)?.goBack() ?: onBackPressed()
        }
        if (savedInstanceState == null) {
            val content = intent.getSerializableExtra(KEY_CONTENT) as? OverlayActivityContent
            content?.let { changeFragment(it, intent.extras) }
        }
    }

    fun changeFragment(content: OverlayActivityContent, arguments: Bundle?) {
        val fragment: Fragment = when (content) {
            OverlayActivityContent.FINGERPRINT_LOGIN_ENABLE -> FingerprintEnableFragment()
            OverlayActivityContent.FINGERPRINT_PIN_ENABLE -> FingerprintFragment()
            OverlayActivityContent.PROFILE_INCOMPLETE_GIGYA -> LastStepMessageFragment()
            OverlayActivityContent.SOCIAL_MOPAR_PAGE -> LastStepMessageFragmentB()
            OverlayActivityContent.SOCIAL_TO_SOCIAL_PAGE -> SocialShareFragment()
        }
        if (fragment.arguments == null && arguments != null) fragment.arguments = arguments
        currentFragment = fragment
        replaceFragment(fragment, R.id.overlay_container)
    }

    fun changeTitleText(text: String?) {
        titleText?.text = text
    }

    /** The title in the text style that the style entity names (graphic style key). */
    fun changeStyleTitleText(styleKey: String?) {
        styleKey?.let { titleText?.setTextColor(getGraphicStyle(it).color) }
    }

    fun changeTOSTitleText(text: String?) {
        changeTitleText(text)
    }

    /** The progress the fingerprint/PIN pages show while they wait: the page's full-screen progress. */
    fun showProgressPinMode() = showProgress()

    fun hideProgressPinMode() = hideProgress()

    fun showError(errorName: String?, message: String?) {
        hideProgress()
        manageErrorLogin(message, errorName)
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
            overridePendingTransition(R.anim.no_animation, R.anim.slide_out_down)
        } else {
            super.onBackPressed()
        }
    }
}
