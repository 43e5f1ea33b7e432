/*
 * Shows the marketplace partners in a RecyclerView, keeps only those that pass four view-model
 * flags, and sends a chosen partner to its next step. The activity-scoped MarketplaceViewModel
 * supplies the partner list, a loading flag and a completion event. The partners() observer fills
 * the adapter and then lets checkIntent() open a partner whose id came in the launching intent.
 * openMarketplacePartner() serves both that intent and row taps. It selects the partner in the
 * view model first, then reads partner() to choose an external URL, a consent screen, a deep link
 * or a navigation destination.
 */
package com.zaldetra.global.myuconnect.fragment.marketplace

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.MarketplaceActivity
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import app.map.cluster.DialogUtils
import app.util.VehicleHelper
import app.util.ViewUtils
import app.util.localizeView
import app.util.createLottieDrawable
import app.util.localize
import app.util.LiveDataCombiner
import app.account.api.Result2
import app.zaltetor.ui.BaseFragment
import app.marketplace.navigation.ProductsNavigation
import app.alerts.util.DebugLog
import app.alerts.util.LiveDataObserver
import app.alerts.util.getColorFromPalette
import app.alerts.util.getGraphicStyle
import app.vehicle.viewmodel.MarketplaceViewModel

class MarketplacePartnersFragment : BaseFragment() {

    /**
     * Shared with the host activity, so the partner chosen by selectPartner() is the same one the
     * destination screens read.
     */
    val mViewModel: MarketplaceViewModel by activityViewModels()
    var needToHideProgress: Boolean = true
    /**
     * Read once, on first use; the String cast throws if the extra is missing, so the intent must
     * carry it before setupToolbar() or any tap.
     */
    val currentSection: String by lazy {
        baseActivity.intent.getStringExtra(StringDecryptor.decrypt("", "")) as String
    }

    /**
     * Assigned in onViewCreated() before the partners observer is registered, so populateList()
     * always finds it set.
     */
    lateinit var recyclerAdapter: PartnersAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mp_partners, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        recyclerAdapter = PartnersAdapter()
        // If item_divider cannot be resolved, the decoration keeps its default divider drawable.
        val itemDecoration = DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(baseActivity, R.drawable.item_divider)
        drawable?.let {
            itemDecoration.setDrawable(it)
        }

        with(requireView().findViewById<RecyclerView>(R.id.mPrtrRecyclerView)) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(baseActivity)
            adapter = recyclerAdapter
        }

        mViewModel.partners().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    // When data is null, both the list update and checkIntent() are skipped for
                    // that emission.
                    if (result.data != null) {
                        // The flags are read once per emission and passed to every
                        // isPartnerVisible check, so with five partners of which two fail, the
                        // adapter receives an array of three.
                        val filter1 = mViewModel.isFeatureFlagOne()
                        val filter2 = mViewModel.isFeatureFlagTwo()
                        val filter3 = mViewModel.isFeatureFlagThree()
                        val filter4 = mViewModel.isFeatureFlagFour()
                        result.data?.filter { partner ->
                            with(VehicleHelper) { partner.isPartnerVisible(filter1, filter2, filter3, filter4) }
                        }?.let {
                            populateList(it.toTypedArray())
                        }
                        // Runs after populateList(), so the list is filled even when an
                        // intent-requested partner is opened straight away.
                        checkIntent()
                    }
                }
                is Result2.Failure -> {
                    // On failure the activity closes with RESULT_OK, and the error text goes under
                    // "ErrorReason". Callers must check the extra rather than the result code.
                    val data = Intent()
                    data.putExtra("ErrorReason", result.error.toString())
                    baseActivity.setResult(Activity.RESULT_OK, data)
                    baseActivity.finish()
                }
                else -> {
                    // Loading or nothing yet: the progress below shows it
                }
            }
            // Loading shows the activity's progress; Success and Failure hide it.
            if (result == Result2.Loading) {
                baseActivity.showProgress()
            } else if (needToHideProgress) {
                baseActivity.hideProgress()
                needToHideProgress = true
            }
        }
        // A separate loading flag drives the fragment's own progress calls, independent of the
        // activity progress above.
        mViewModel.loading().observe(viewLifecycleOwner) { show ->
            if (show) {
                showProgress()
            } else {
                hideProgress()
            }
        }

        // Each completion event shows an error banner whose localized title and description come
        // from fixed keys.
        LiveDataObserver.observe(mViewModel.completeEvent(),viewLifecycleOwner) {
            DialogUtils.showBanner(baseActivity.supportFragmentManager, BannerType.ERROR,
                title = localize(StringDecryptor.decrypt("", "")),
                description = localize(StringDecryptor.decrypt("", "")))
        }
    }

    fun checkIntent() {
        val intent = baseActivity.intent
        // A value of -1 means no partner was requested.
        val openMarketplacePartner = intent.getLongExtra("OPEN_MARKETPLACE_PARTNER", -1)
        if (openMarketplacePartner != -1L) {
            // Removing the extra stops later partners() emissions from reopening the same partner.
            intent.removeExtra("OPEN_MARKETPLACE_PARTNER")
            openMarketplacePartner(openMarketplacePartner, true)
        }
    }

    fun openMarketplacePartner(partnerId: Long, isFlowFromDash: Boolean) {
        // Must run before any partner() read below, because every branch decides from the newly
        // selected partner.
        mViewModel.selectPartner(partnerId)

        var destination: NavDirections? = null

        // For these two ids nothing is navigated to. The partner's Android app reference from
        // customExtension is opened as a URL, and when the request came from the intent the
        // activity is closed too.
        if (listOf(MarketplaceModel.Partner.FREE2MOVE_CHARGE.id, MarketplaceModel.Partner.MASERATI_PUBLIC_CHARGE_NAFTA.id).contains(mViewModel.partner()?.partnerID)) {
            mViewModel.partner()?.customExtension?.appIds?.android?.let {
                LiveDataCombiner.openUrl(context, it)
            }
            if(isFlowFromDash)
                activity?.finish()
            return
        } else if(currentSection.equals(MarketplaceModel.Section.MARKET.name,true)) {
            destination = ProductsNavigation.factory.xevoProductsDirections()
        } else if (mViewModel.partner()?.partnerID == MarketplaceModel.Partner.ENGIE.id) {
            // Engie asks for its consents first; once both are given, its external link is opened directly
            if (mViewModel.partner()?.isConsentApplicable == true) {
                // The first consent falls back to the vehicle's stored flag, then to false. The
                // second has no fallback. With consent true and consent4 null, the consent screen
                // is still shown.
                val consentAccepted = mViewModel.partner()?.consents?.consent
                        ?: mViewModel.vehicleDetailsLiveData.value?.vehicle?.concentEngieAccept ?: false
                val consent4Accepted = mViewModel.partner()?.consents?.consent4 ?: false
                if (!consentAccepted) {
                    destination = ProductsNavigation.factory.consentEngieDirections()
                } else if (!consent4Accepted) {
                    destination = ProductsNavigation.factory.consentEngieDirections()
                } else {
                    // With both consents accepted, nothing is navigated; the link from
                    // getEngieDeepLink(true) goes to openEngieExternalLink().
                    openEngieExternalLink(mViewModel.getEngieDeepLink(true))
                }
            }
        } else {
            destination = ProductsNavigation.factory.productsDirections()
        }

        // Stays null after the URL or deep-link paths, and when that partner's isConsentApplicable
        // is not true, so nothing is navigated in those cases.
        destination?.let {
            findNavController().navigate(it)
        }
    }

    @SuppressLint("")
    fun setupToolbar() {
        // The cast throws if the host is not a MarketplaceActivity.
        val activity = baseActivity as MarketplaceActivity
        activity.findViewById<Toolbar>(R.id.toolbar)?.setBackgroundColor(getGraphicStyle("component_color").navigationBarColor)
        // The label depends on a case-insensitive match of the section against MARKETPLACE.
        activity.leftButton?.text = if (currentSection.equals(MarketplaceModel.Section.MARKETPLACE.name,true)) localize("") else localize("")
        activity.rightButton?.let {
            ViewUtils.localizeView(it)
        }

        // Reads whatever partner the view model held when this view was created; for these three
        // ids the back label and arrow are tinted white.
        if (mViewModel.partner()?.partnerID == MarketplaceModel.Partner.CONNECTED_SERVICE_MANAGEMENT.id
            || mViewModel.partner()?.partnerID == MarketplaceModel.Partner.STOLEN_VEHICLE_LOCATOR.id
            || mViewModel.partner()?.partnerID == MarketplaceModel.Partner.ESOLUTIONS_CHARGING.id) {
            activity.leftButton?.setTextColor(getColorFromPalette("AA-White"))
            activity.toolbarBackArrow?.setColorFilter(getColorFromPalette("AA-White"))

        }

    }

    fun populateList(data: Array<MarketplaceModel.MarketplacePartner>) {
        // Replaces the whole array and redraws every row; no diffing is done.
        recyclerAdapter.partners = data
        recyclerAdapter.notifyDataSetChanged()
    }

    inner class PartnersAdapter(
            var partners: Array<MarketplaceModel.MarketplacePartner>? = null) : RecyclerView.Adapter<PartnersAdapter.PartnerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder {
            val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_mp_partner, parent, false) as LinearLayout
            return PartnerViewHolder(layout)
        }

        /**
         * Before the first populateList() the array is null, giving zero rows.
         */
        override fun getItemCount() = partners?.size ?: 0

        override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
            partners?.get(position)?.let { partner ->
                holder.layout.findViewById<LocalizedTextView>(R.id.mPrtrListItemContent).text = partner.partnerName()
                // The click listener reads this tag back with a Long cast, so it must stay the
                // partner's Long id.
                holder.layout.tag = partner.partnerID
                ViewUtils.applyTextArray(holder.layout, resources.getTextArray(R.array.V_MKT_003), partner.partnerName())
                // A fresh placeholder animation is built on every bind.
                val bigPlaceholder = context.createLottieDrawable(R.raw.lottie_fsloaderv2, 1f)

                // Bound to this fragment's lifecycle, so pending loads stop with it; failed loads
                // show the marketplace error drawable.
                Glide.with(this@MarketplacePartnersFragment)
                        .load(MarketplaceModel.getFormattedImageUrl(partner.partnerThumbnail, baseActivity.demoHandler.hasTimestamp()))
                        .placeholder(bigPlaceholder)
                        .error(R.drawable.marketplace_error_placeholder)
                        .into(holder.layout.findViewById<ImageView>(R.id.mPrtrListItemImage))
            }
        }

        inner class PartnerViewHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout) {
            init {
                // Set once per holder but reads the label and tag at click time, so after
                // recycling it acts on the partner bound at that moment.
                layout.setOnClickListener {
                    // Two click events are tracked before opening: one carries the shown name, the
                    // other the partner id.
                    baseActivity.trackClickEvent(TrackedClickType.MARKETPLACE_PARTNER_CLICK, StringDecryptor.decrypt("", "") + (layout.findViewById<LocalizedTextView>(R.id.mPrtrListItemContent).text))
                    val id = layout.tag as Long
                    baseActivity.trackClickEvent(TrackedClickType.MARKETPLACE_NEW_LIST_PAGE_PARTNER_CLICK, StringDecryptor.decrypt("", "") + id)

                    // False means the activity stays open on the external-URL path.
                    openMarketplacePartner(id, false)
                }
            }
        }
    }

    fun openEngieExternalLink(deepLink: String) {
        // An empty link is only logged; no activity is started.
        if (deepLink.isEmpty()) {
            DebugLog.log("DeepLink is empty: $deepLink")
            return
        }
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returning from a partner screen, so the toolbar is
        // visible whenever the list is shown.
        val toolbar = (baseActivity as MarketplaceActivity).findViewById<View>(R.id.toolbar)
        ViewUtils.show(toolbar)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
