/*
 * Shows an overlay screen that lets the user share on the social networks named in its arguments.
 * newInstance packs the network list and a request key into the arguments, and onCreate reads them
 * back. Once the activity exists, onActivityCreated fills the header and turns on one icon per
 * listed network. Tapping an icon sends a share request with the stored request key: on success
 * the shared network is recorded on the session and the overlay goes home, and on failure an error
 * is shown. The host activity must be an OverlayActivity, because every screen change goes through
 * it.
 */
package app.social.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import app.alert.navigation.AppIds
import app.network.ActivityBinding
import app.network.SessionHandler
import daychange.DayChangeListener
import app.zaltetor.ui.BaseFragment
import app.util.TextHelper
import app.util.ViewUtils
import app.vehicle.viewmodel.BaseViewModel
import com.android.volley.Response
import com.android.volley.VolleyError
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.OverlayActivity
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class SocialShareFragment : BaseFragment(), OverlayActivity.OverlayCallback, DayChangeListener {

    /**
     * Cast on first use, so the host has to be an OverlayActivity by the time any method below
     * touches it; every header, navigation, session and error call goes through this value.
     */
    val overlayActivity by lazy { baseActivity as OverlayActivity }
    /**
     * Network names read from the arguments; if it is null, setupSocialIcons shows no icon and
     * makes none clickable.
     */
    var items: ArrayList<Any>? = ArrayList()
    /**
     * Replaced in onCreate with the value from the arguments, then sent with every share request.
     */
    var requestKey: String = StringDecryptor.decrypt("", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones used in newInstance, or the lookups return null and the
        // !! on the request key throws.
        items = requireArguments().getSerializable(StringDecryptor.decrypt("", "")) as ArrayList<Any>?
        requestKey = requireArguments().getString(StringDecryptor.decrypt("", ""))!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        = inflater.inflate(R.layout.fragment_great_news_message_social, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This title is set first, then replaced by the one bindHeader sets a few lines below.
        overlayActivity.changeTitleText(TextHelper.localize(StringDecryptor.decrypt("", "")))
        overlayActivity.setOnTouchOutSideListener(this)

        bindHeader(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        // Runs here rather than in onCreate because it looks up child views, which exist only
        // after onCreateView has returned.
        setupSocialIcons(items)
        view!!.findViewById<LocalizedButton>(AppIds.ViewIds.actionButton).setOnClickListener { }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the overlay hides the keyboard on outside touches only while
        // this fragment is resumed.
        overlayActivity.hideKeyboardOnTouchOutside = false
    }

    override fun onResume() {
        super.onResume()
        overlayActivity.hideKeyboardOnTouchOutside = true
    }

    fun bindHeader(titleKey: String, textKey: String) {
        view!!.findViewById<LocalizedTextView>(AppIds.ViewIds.messageText).text = StringUtils.getStringfromJson(textKey)
        overlayActivity.changeTitleText(StringUtils.getStringfromJson(titleKey))
        overlayActivity.changeStyleTitleText(StringDecryptor.decrypt("", ""))
    }

    fun bindHeaderText(titleKey: String, textKey: String) {
        view!!.findViewById<LocalizedTextView>(AppIds.ViewIds.messageText).text = StringUtils.getStringfromJson(textKey)
        overlayActivity.changeTitleText(StringUtils.getStringfromJson(titleKey))
        overlayActivity.changeStyleTitleText(StringDecryptor.decrypt("", ""))
    }

    override fun onTouchOutside() {
        // A touch outside the overlay content acts like the back key and leaves the overlay.
        overlayActivity.onBackPressed()
    }

    fun setupSocialIcons(items: ArrayList<Any>?) {
        // All six icons get their images whether or not their network is listed; the loop below
        // decides which ones are shown and clickable.
        view!!.findViewById<ImageView>(AppIds.ViewIds.linkedinIcon).background = overlayActivity.getDrawable(R.drawable.ic_linkedin)
        view!!.findViewById<ImageView>(AppIds.ViewIds.facebookIcon).background = overlayActivity.getDrawable(R.drawable.ic_facebook)
        view!!.findViewById<ImageView>(AppIds.ViewIds.twitterIcon).background = overlayActivity.getDrawable(R.drawable.ic_twitter)
        view!!.findViewById<ImageView>(AppIds.ViewIds.googleIcon).background = overlayActivity.getDrawable(R.drawable.ic_google)
        view!!.findViewById<ImageView>(AppIds.ViewIds.yahooIcon).background = overlayActivity.getDrawable(R.drawable.ic_yahoo)
        view!!.findViewById<ImageView>(AppIds.ViewIds.appSocialIcon).background = overlayActivity.getDrawable(R.drawable.ic_icon_social_uconnect)

        // Only the networks listed in the arguments are shown and made clickable
        if (items != null) {
            for (item in items) {
                // Each item is compared by equality with the network names. Items that match none
                // are ignored, and a repeated name shows the same icon again and replaces its
                // listener.
                when (item) {
                    StringDecryptor.decrypt("", "") -> {
                        ViewUtils.show(view!!.findViewById<ImageView>(AppIds.ViewIds.facebookIcon))
                        view!!.findViewById<ImageView>(AppIds.ViewIds.facebookIcon).setOnClickListener { shareOnPlatform(StringDecryptor.decrypt("", "")) }
                    }
                    StringDecryptor.decrypt("", "") -> {
                        ViewUtils.show(view!!.findViewById<ImageView>(AppIds.ViewIds.linkedinIcon))
                        view!!.findViewById<ImageView>(AppIds.ViewIds.linkedinIcon).setOnClickListener { shareOnPlatform(StringDecryptor.decrypt("", "")) }
                    }
                    StringDecryptor.decrypt("", "") -> {
                        ViewUtils.show(view!!.findViewById<ImageView>(AppIds.ViewIds.googleIcon))
                        view!!.findViewById<ImageView>(AppIds.ViewIds.googleIcon).setOnClickListener { shareOnPlatform(StringDecryptor.decrypt("", "")) }

                    }
                    StringDecryptor.decrypt("", "") -> {
                        ViewUtils.show(view!!.findViewById<ImageView>(AppIds.ViewIds.twitterIcon))
                        view!!.findViewById<ImageView>(AppIds.ViewIds.twitterIcon).setOnClickListener { shareOnPlatform(StringDecryptor.decrypt("", "")) }
                    }
                    StringDecryptor.decrypt("", "") -> {
                        ViewUtils.show(view!!.findViewById<ImageView>(AppIds.ViewIds.yahooIcon))
                        view!!.findViewById<ImageView>(AppIds.ViewIds.yahooIcon).setOnClickListener { shareOnPlatform(StringDecryptor.decrypt("", "")) }
                    }
                    StringDecryptor.decrypt("", "") -> {
                        ViewUtils.show(view!!.findViewById<ImageView>(AppIds.ViewIds.appSocialIcon))
                        // Unlike the other icons, this one sends no share request; it switches the
                        // overlay to another page and passes no arguments.
                        view!!.findViewById<ImageView>(AppIds.ViewIds.appSocialIcon).setOnClickListener {
                            overlayActivity.changeFragment(OverlayActivity.OverlayContent.OverlayActivityContent.SOCIAL_MOPAR_PAGE, null)
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The only place the arguments are built; onCreate expects both keys to be present when
         * the fragment is created.
         */
        fun newInstance(items: ArrayList<Any>?, requestKey: String): SocialShareFragment =
                SocialShareFragment().apply {
                    arguments = bundleOf(StringDecryptor.decrypt("", "") to items,
                            StringDecryptor.decrypt("", "") to requestKey)
                }
    }

    fun shareOnPlatform(network: String) {
        val model = activityBinding()
        // Sends the request key and the tapped network name, with success and error listeners; the
        // overlay activity is passed as the last argument.
        model.requestSocialShare(requestKey,
                network,
                Response.Listener<String> {
                    // The network is stored both on sessionHandler() and on the binding's current
                    // session. That session is then published to the pin view model before going
                    // home, so observers of the model see the shared network.
                    sessionHandler().setSharedNetwork(network)
                    val viewModel: BaseViewModel = overlayActivity.pinViewModel
                    val session: SessionHandler = overlayActivity.getBinding().currentSession()
                    session.setSharedNetwork(network)
                    viewModel.publishSession(session)
                    overlayActivity.goToHome()
                },
                Response.ErrorListener { e: VolleyError ->
                    overlayActivity.showError((e.cause as ApiException).errorName, e.message)
                },
                overlayActivity)
    }

    override fun onDayChanged() { }

    /** The fragment and the overlay both hand the back action on; here it stays the fragment's. */
    override fun goBack() = super<BaseFragment>.goBack()
}
