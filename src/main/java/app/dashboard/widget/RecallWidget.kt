/*
 * Binds a dashboard card that summarizes a vehicle's recall campaigns, and sends taps to a
 * recall-related screen. bind uses hasRecallCampaign to choose between the single-layout and
 * multiple-layout binders. Each binder narrows recallList's details by status and dismissal, picks
 * one campaign by sorting and matching a campaign type, and writes title, subtitle, icon and
 * sometimes a start date into the row's views. Both binders also set the shared trackingLabel,
 * which openRecallScreen later appends to the tracked click name. Set recallList and vehicle
 * before binding or tapping; while they are null, no campaign is selected and the default texts
 * are shown.
 */
package app.dashboard.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import app.locale2.LocaleUtils
import app.util.getIconDrawable
import app.util.localize
import app.util.toTitleCase
import app.vehicle.viewmodel.VehicleDashboardViewModel
import app.widget.adapter.ListRecyclerAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.ServiceAndMaintenanceActivity
import com.zaldetra.global.myuconnect.activity.ServiceAndMaintenanceEntryPoint
import com.zaldetra.global.myuconnect.activity.VehicleInfoActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.model.RecallList
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The activity is used both as a launch context and, when it is a MyBaseActivity, for click
 * tracking.
 */
class RecallWidget(var activity: Activity) : BaseWidget() {

    /**
     * Read only in openRecallScreen, where null makes the feature check false and puts a null
     * service list extra on the intent.
     */
    var vehicle: VehicleDashboardViewModel? = null
    var recallList: RecallList? = null
    override var viewType: Int = 6
    override var singleLayoutRes: Int = R.layout.widget_recall_single
    override var multipleLayoutRes: Int = R.layout.widget_recall_multiple
    /**
     * Every tap on the bound row goes through openRecallScreen, so it reads whatever trackingLabel
     * the last bind left behind.
     */
    override var clickListener: View.OnClickListener =
        View.OnClickListener {
            openRecallScreen()
        }
    /**
     * Overwritten only by the icon branches of the two binders; if no branch matches, the value
     * from an earlier bind or this initial constant stays.
     */
    private var trackingLabel: String = StringDecryptor.decrypt("", "")

    /**
     * Which binder runs depends only on the campaign types in recallList, not on how many
     * campaigns there are.
     */
    override fun bind(holder: ListRecyclerAdapter<BaseWidget>.ItemHolder, position: Int) {
        if (hasRecallCampaign(recallList)) {
            bindSingleRecall(holder.itemView, recallList)
        } else {
            bindMultipleRecall(holder.itemView, recallList)
        }
    }

    /**
     * The three types are compared case-insensitively; a null list or null details yields an empty
     * list and so false.
     */
    fun hasRecallCampaign(recallList: RecallList?): Boolean {
        val recallCampaignList = recallList?.run {
            recallDetails?.filter {
                (it.campaignType.equals(StringDecryptor.decrypt("", ""), true)
                        || it.campaignType.equals(StringDecryptor.decrypt("", ""), true)
                        || it.campaignType.equals(StringDecryptor.decrypt("", ""), true))
            }
        }.orEmpty()

        return recallCampaignList.isNotEmpty()
    }

    @SuppressLint("")
    fun bindSingleRecall(rootView: View, recallList: RecallList?) {
        // Falls back to the next selection only when the previous one is empty
        var recallCampaignList = recallList?.recallDetails?.filter {
            (it.campaignStatus.equals(StringDecryptor.decrypt("", ""), true) && it.dismissStatus != true)
        }
        // If recallDetails is null the list stays null here, because isEmpty() == true is false
        // for null, so no fallback is tried.
        if (recallCampaignList?.isEmpty() == true) {
            recallCampaignList = recallList?.recallDetails?.filter {
                it.campaignStatus.equals(StringDecryptor.decrypt("", ""), true)
            }
            if (recallCampaignList?.isEmpty() == true) {
                recallCampaignList = recallList?.recallDetails?.filter { it.dismissStatus == true }
            }
        }

        // The three steps are tried in order, each with its own comparator passed to sortedWith,
        // so a campaign of the first type always wins over the others even if it sorts later; no
        // match in any step leaves recallCampaign null.
        val recallCampaign = recallCampaignList
            ?.sortedWith(RecallOrderB1())
            ?.firstOrNull { (it.campaignType.equals(StringDecryptor.decrypt("", ""), true)) }
            ?: recallCampaignList
                ?.sortedWith(RecallOrderB2())
                ?.firstOrNull { (it.campaignType.equals(StringDecryptor.decrypt("", ""), true)) }
            ?: recallCampaignList
                ?.sortedWith(RecallOrderB3())
                ?.firstOrNull { (it.campaignType.equals(StringDecryptor.decrypt("", ""), true)) }

        // These defaults remain when recallCampaign is null, because the nullable equals calls
        // below return false against a non-null string.
        var reCallSubtitle = StringDecryptor.decrypt("", "")
        var recallTitle = StringDecryptor.decrypt("", "")
        when {
            recallCampaign?.campaignType.equals(StringDecryptor.decrypt("", ""), true) -> {
                reCallSubtitle = StringDecryptor.decrypt("", "")
                recallTitle = StringDecryptor.decrypt("", "")
            }
            recallCampaign?.campaignType.equals(StringDecryptor.decrypt("", ""), true) -> {
                reCallSubtitle = StringDecryptor.decrypt("", "")
                recallTitle = StringDecryptor.decrypt("", "")
            }
            recallCampaign?.campaignType.equals(StringDecryptor.decrypt("", ""), true) -> {
                reCallSubtitle = StringDecryptor.decrypt("", "")
                recallTitle = StringDecryptor.decrypt("", "")
            }
        }
        // The title view is written here, before the icon block below can change recallTitle, so
        // those later changes reach only recall_title_full.
        rootView.findViewById<LocalizedTextView>(R.id.recall_title)?.run {
            text = recallTitle.localize()
        }
        rootView.findViewById<ImageView>(R.id.recall_icon)?.run {
            // Status is compared here with exact ==, while the filters above ignore case, so a
            // campaign picked by a differently cased status matches none of these branches.
            when {
                (recallCampaign != null
                        && recallCampaign.campaignStatus == StringDecryptor.decrypt("", "")
                        && recallCampaign.dismissStatus != true) -> {
                    setImageDrawable(getIconDrawable(StringDecryptor.decrypt("", "")))
                    trackingLabel = StringDecryptor.decrypt("", "")
                    // The locale and skeleton give getBestDateTimePattern a pattern for that
                    // locale; campaignStartTime is treated as epoch milliseconds by Date.
                    val locale: Locale = LocaleUtils.resolveLocale(StringDecryptor.decrypt("", ""))
                    val currentDateTimeString = SimpleDateFormat(
                        DateFormat.getBestDateTimePattern(
                            locale,
                            StringDecryptor.decrypt("", "")
                        ), locale
                    ).format(Date(recallCampaign.campaignStartTime))
                    rootView.findViewById<LocalizedTextView>(R.id.recall_start_time)?.run {
                        text = String.format(currentDateTimeString).toTitleCase()
                    }
                }
                // Changing reCallSubtitle here still shows, because the subtitle view is written
                // only after this block.
                recallCampaign?.campaignStatus == StringDecryptor.decrypt("", "") -> {
                    reCallSubtitle = StringDecryptor.decrypt("", "")
                    recallTitle = StringDecryptor.decrypt("", "")
                    setImageDrawable(getIconDrawable(StringDecryptor.decrypt("", "")))
                    trackingLabel = StringDecryptor.decrypt("", "")
                }
                recallCampaign?.dismissStatus == true -> {
                    reCallSubtitle = StringDecryptor.decrypt("", "")
                    recallTitle = StringDecryptor.decrypt("", "")
                    setImageDrawable(getIconDrawable(StringDecryptor.decrypt("", "")))
                    trackingLabel = StringDecryptor.decrypt("", "")
                }
            }
        }

        // Written after the icon block, so any subtitle override from the status or dismissed
        // branch is what appears.
        rootView.findViewById<LocalizedTextView>(R.id.recall_subtitle)?.run {
            text = reCallSubtitle.localize()
        }

        // The computed recallTitle is shown only for an active, undismissed campaign; every other
        // case, including a null campaign, gets a fixed fallback text.
        rootView.findViewById<LocalizedTextView>(R.id.recall_title_full)?.run {
            this.text = if (recallCampaign?.campaignStatus == StringDecryptor.decrypt("", "")
                && recallCampaign?.dismissStatus != true
            ) {
                recallTitle.localize()
            } else {
                StringDecryptor.decrypt("", "").localize()
            }
        }
    }

    /**
     * Unlike bindSingleRecall, this writes texts straight into the views, so later branches
     * overwrite earlier values instead of changing local variables.
     */
    @SuppressLint("")
    fun bindMultipleRecall(rootView: View, recallList: RecallList?) {
        val recallTitle = rootView.findViewById<LocalizedTextView>(R.id.recall_title)
        val fullRecallTitle = rootView.findViewById<LocalizedTextView>(R.id.recall_title_full)
        val subtitle = rootView.findViewById<LocalizedTextView>(R.id.recall_subtitle)
        // Falls back to the next selection only when the previous one is empty
        var recallCampaignList = recallList?.recallDetails?.filter {
            (it.campaignStatus.equals(StringDecryptor.decrypt("", ""), true) && it.dismissStatus != true)
        }
        if (recallCampaignList?.isEmpty() == true) {
            recallCampaignList = recallList?.recallDetails?.filter {
                it.campaignStatus.equals(StringDecryptor.decrypt("", ""), true)
            }
            if (recallCampaignList?.isEmpty() == true) {
                recallCampaignList = recallList?.recallDetails?.filter { it.dismissStatus == true }
            }
        }

        // Only two comparator and type steps are tried here, so a campaign of any other type
        // leaves recallCampaign null and falls to the else texts.
        val recallCampaign = recallCampaignList
            ?.sortedWith(RecallOrderA1())
            ?.firstOrNull { (it.campaignType.equals(StringDecryptor.decrypt("", ""), true)) }
            ?: recallCampaignList
                ?.sortedWith(RecallOrderA2())
                ?.firstOrNull { (it.campaignType.equals(StringDecryptor.decrypt("", ""), true)) }

        // The when subject is compared by equality, so matching is case-sensitive here, and a null
        // type takes the else branch.
        when (recallCampaign?.campaignType) {
            StringDecryptor.decrypt("", "") -> {
                recallTitle?.text = StringDecryptor.decrypt("", "").localize()
                fullRecallTitle?.text = StringDecryptor.decrypt("", "").localize()
            }
            else -> {
                recallTitle?.text = StringDecryptor.decrypt("", "").localize()
                fullRecallTitle?.text = StringDecryptor.decrypt("", "").localize()
            }
        }
        // Default subtitle; the status and dismissed branches below replace it.
        subtitle?.text = StringDecryptor.decrypt("", "").localize()

        rootView.findViewById<ImageView>(R.id.recall_icon)?.run {
            // At most one branch runs; the first branch changes no text, so the titles and
            // subtitle above stay for active, undismissed campaigns.
            when {
                (recallCampaign?.campaignStatus == StringDecryptor.decrypt("", "")
                        && recallCampaign?.dismissStatus != true) -> {
                    setImageDrawable(getIconDrawable(StringDecryptor.decrypt("", "")))
                    trackingLabel = StringDecryptor.decrypt("", "")
                }
                recallCampaign?.campaignStatus == StringDecryptor.decrypt("", "") -> {
                    subtitle?.text = StringDecryptor.decrypt("", "").localize()
                    setImageDrawable(getIconDrawable(StringDecryptor.decrypt("", "")))
                    trackingLabel = StringDecryptor.decrypt("", "")
                }
                // A dismissed campaign replaces all three texts set above, including the titles
                // chosen by campaign type.
                recallCampaign?.dismissStatus == true -> {
                    fullRecallTitle?.text = StringDecryptor.decrypt("", "").localize()
                    subtitle?.text = StringDecryptor.decrypt("", "").localize()
                    recallTitle?.text = StringDecryptor.decrypt("", "").localize()
                    setImageDrawable(getIconDrawable(StringDecryptor.decrypt("", "")))
                    trackingLabel = StringDecryptor.decrypt("", "")
                }
            }
        }
    }

    /**
     * Tracking runs first, so the click is recorded even if the launch that follows fails.
     */
    fun openRecallScreen() {
        (activity as? MyBaseActivity)?.run {
            trackClickEvent(
                TrackedClickType.DASHBOARD_WIDGET_RECALL_CLICK,
                clickName = StringDecryptor.decrypt("", "") + trackingLabel
            )
        }
        // Either the remote flag (false when the key is absent) or the vehicle's own support sends
        // the user to the service-and-maintenance screen with the recall entry point.
        if (Firebase.remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
            || vehicle?.supportsServiceAndMaintenance() == true
        ) {
            ServiceAndMaintenanceActivity.newIntent(
                activity.applicationContext,
                ServiceAndMaintenanceEntryPoint.RECALL_ACCESS
            ).let { activity.startActivity(it) }
        } else {
            // The fallback opens vehicle info with the vehicle's service list and a boolean extra
            // set to true.
            Intent(activity, VehicleInfoActivity::class.java).let {
                it.putExtra(
                    StringDecryptor.decrypt("", ""),
                    vehicle?.buildServiceList()
                )
                // putExtra returns the same Intent, so the flags assignment replaces all flags on
                // it with FLAG_ACTIVITY_NEW_TASK.
                it.putExtra(StringDecryptor.decrypt("", ""), true).flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(it)
                // Called right after startActivity so the new screen slides in from the left while
                // the current one does not animate.
                activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
            }
        }
    }
}
