/*
 * Drives a marketplace partner screen: it inflates a shared layout, loads the partner images, and
 * lists the partner's products in a RecyclerView whose rows open, sign or route each product's
 * link. Product data from the activity-scoped marketplace view model is combined with enrollment
 * and loading state from a second view model into one status. handleProductStatus turns that
 * status into a progress indicator, an error exit, or a full or filtered product list.
 * onViewCreated fixes the call order: the loyalty flag is set before the loyalty refresh, and the
 * adapter is built before observation starts. Row clicks go through the view holder's listener,
 * which chooses the browser, consent, openProduct or pending-notice route, and openProduct then
 * dispatches on the kind of URL.
 */
package app.marketplace.products

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.ServiceAndMaintenanceActivity
import com.zaldetra.global.myuconnect.activity.ServiceAndMaintenanceEntryPoint
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.fragment.marketplace.MarketplaceProductsFragment
import com.zaldetra.global.myuconnect.fragment.marketplace.base.MarketplaceProductStatus
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.model.MarketplaceModel.PartnerProduct
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.ExpandableTextView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.account.api.Resource
import app.alerts.util.AnalyticsTracker
import app.alerts.util.DebugLog
import app.alerts.util.getColorFromPalette
import app.zaltetor.ui.BaseFragment
import app.locale2.LocaleUtils
import app.map.cluster.DialogUtils
import app.marketplace.navigation.MarketplaceDirections
import app.util.TextHelper
import app.util.LiveDataCombiner
import app.util.hide
import app.util.isAppInstalled
import app.util.isCallUrl
import app.util.isInAppActionUrl
import app.util.isMailUrl
import app.util.isPartnerUrl
import app.util.launchApp
import app.util.createLottieDrawable
import app.util.openAppPackage
import app.util.openAppStore
import app.util.applyTextArray
import app.util.show
import app.vehicle.viewmodel.JeepWaveInfoViewModel
import app.vehicle.viewmodel.MarketplaceViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat

/**
 * Shared base class for Marketplace products screens.
 *
 * Subclasses only need to implement [setupToolbar] to provide
 * screen-specific toolbar configuration.
 */
abstract class MarketplaceBaseFragment : BaseFragment() {

    /**
     * Scoped to the activity, so this instance is shared with any other fragment of the same
     * activity that asks for this type; every partner, product and URL helper below reads from it.
     */
    val mViewModel by activityViewModels<MarketplaceViewModel>()
    /**
     * Also activity-scoped; its enrolled and loading LiveData feed the combined status, and its
     * info value is passed on by the in-app loyalty action.
     */
    val jeepWaveViewModel by activityViewModels<JeepWaveInfoViewModel>()

    /**
     * Set in onViewCreated from the partner id and read by refreshLoyaltyState and the status
     * mapping; it stays false until onViewCreated runs.
     */
    var loyaltyProgramActive = false
    /**
     * Read from the hosting activity's intent on first use, defaulting to false when the extra is
     * absent; it gates the loyalty analytics on a successful load and on CTA clicks.
     */
    val loyaltyExtra by lazy { requireActivity().intent.getBooleanExtra(StringDecryptor.decrypt("", ""), false) }

    /**
     * Assigned in onViewCreated before observeProducts runs, so any status emission finds it
     * initialised.
     */
    lateinit var productAdapter: ProductAdapter

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        // Inflated without attaching; the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_marketplace_products, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentPartner = mViewModel.partner()
        val isJeepwavePartner = currentPartner?.partnerID == MarketplaceModel.Partner.JEEPWAVE.id
        val isWagoneerPartner = currentPartner?.partnerID == MarketplaceModel.Partner.WAGONEER_CLIENT_SERVICES.id
        // True for exactly two partner ids; any other partner, or no partner at all, leaves the
        // loyalty program inactive.
        loyaltyProgramActive = isJeepwavePartner || isWagoneerPartner

        // Must follow the flag assignment above; called earlier, it would see false and skip the
        // forced fetch.
        refreshLoyaltyState()
        setupToolbar()
        setupPartnerImages()

        productAdapter = ProductAdapter()
        // The nullable lookup means a layout without this id gets no list, while the adapter still
        // exists for status handling.
        view.findViewById<RecyclerView?>(R.id.recycler_view)?.let {
            val layoutManager = LinearLayoutManager(baseActivity)
            it.layoutManager = layoutManager
            it.adapter = productAdapter
        }

        // Observation starts after the adapter is attached, so the first success can fill the list
        // at once.
        observeProducts()
        setupInfoButton()
    }

    /** Sets up the toolbar specific to this screen. */
    abstract fun setupToolbar()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Without product data nothing is observed and the list stays empty; only one partner id then
     * swaps the list for the error panel.
     */
    private fun observeProducts() {
        if (mViewModel.productData() != null) {
            // Recomputes whenever any of the three sources emits; values arrive in the order
            // passed, so index 0 is the product resource, 1 is enrollment and 2 is loading.
            val combinedLiveData = LiveDataCombiner.combine(
                mViewModel.productData()!!,
                jeepWaveViewModel.enrolled,
                jeepWaveViewModel.loading
            ) { values ->
                val product = values[0] as? Resource<*>
                val enrolled = values[1]
                val loading = values[2]
                // Order matters: loading from either source wins over an error, and an error wins
                // over success. For example, product SUCCESS with loading true yields LOADING;
                // SUCCESS with the program active but enrollment still null matches no branch and
                // yields Unit, which handleProductStatus only uses to hide progress.
                when {
                    product?.status == Resource.Status.LOADING || loading == true -> MarketplaceProductStatus.LOADING
                    product?.status == Resource.Status.ERROR -> MarketplaceProductStatus.ERROR
                    product?.status == Resource.Status.SUCCESS
                            && !loyaltyProgramActive -> MarketplaceProductStatus.SUCCESS_NO_LOYALTY_PROGRAM
                    product?.status == Resource.Status.SUCCESS
                            && loyaltyProgramActive && enrolled == true -> MarketplaceProductStatus.SUCCESS_LOYALTY_PROGRAM_ACTIVE
                    product?.status == Resource.Status.SUCCESS
                            && loyaltyProgramActive && enrolled == false -> MarketplaceProductStatus.SUCCESS_LOYALTY_PROGRAM_NOT_ACTIVE
                    else -> Unit
                }
            }
            // Tied to the view lifecycle, so the observer is dropped when the view is destroyed
            // and added again on the next onViewCreated.
            combinedLiveData.observe(
                viewLifecycleOwner,
            ) {
                handleProductStatus(it)
            }
        } else {
            if (mViewModel.partner()?.partnerID == MarketplaceModel.Partner.MASERATI_PUBLIC_CHARGE.id) {
                view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { it.hide() }
                view?.findViewById<ConstraintLayout>(R.id.marketplace_error_services)
                    ?.let { it.show() }
            }
        }
    }

    /**
     * Takes Any because the combiner can emit Unit as well as a status.
     */
    private fun handleProductStatus(it: Any?) {
        // Every value except LOADING, Unit included, hides the progress indicator.
        when (it) {
            MarketplaceProductStatus.LOADING -> {
                baseActivity.showProgress()
            }

            else -> baseActivity.hideProgress()
        }
        when (it) {
            MarketplaceProductStatus.ERROR -> {
                // When the activity was started with this flag, an error ends the activity with a
                // cancelled result carrying a true extra instead of only leaving this screen.
                if (requireActivity().intent.getBooleanExtra(StringDecryptor.decrypt("", ""), false)) {
                    requireActivity().setResult(Activity.RESULT_CANCELED, Intent().apply {
                        putExtra(StringDecryptor.decrypt("", ""), true)
                    })
                    requireActivity().finish()
                } else {
                    // Otherwise pops this screen first and then shows an error banner over
                    // whatever destination is now current.
                    findNavController().popBackStack()
                    DialogUtils.showBanner(
                        baseActivity.supportFragmentManager, BannerType.ERROR,
                        title = TextHelper.localize(StringDecryptor.decrypt("", "")),
                        description = TextHelper.localize(StringDecryptor.decrypt("", ""))
                    )
                }
            }

            MarketplaceProductStatus.SUCCESS_NO_LOYALTY_PROGRAM,
            MarketplaceProductStatus.SUCCESS_LOYALTY_PROGRAM_ACTIVE -> {
                // Replaces the whole array and redraws every row, since the adapter has no
                // diffing.
                productAdapter.products = mViewModel.productData()?.value?.data?.productsList
                productAdapter.notifyDataSetChanged()
                if (loyaltyExtra) {
                    AnalyticsTracker.trackScreen(StringDecryptor.decrypt("", ""))
                }
            }

            MarketplaceProductStatus.SUCCESS_LOYALTY_PROGRAM_NOT_ACTIVE -> {
                // Not enrolled: products whose title equals either of two fixed keys are removed
                // before display, so a list of five with one matching title shows four rows.
                productAdapter.products =
                    mViewModel.productData()?.value?.data?.productsList
                        ?.filter {
                            it.productTitle != StringDecryptor.decrypt("", "")
                                    && it.productTitle != StringDecryptor.decrypt("", "")
                        }
                        ?.toTypedArray()
                productAdapter.notifyDataSetChanged()
            }

            else -> {
            }
        }
        // Runs on every emission, loading and error included: posts the android URL of the first
        // product whose URL is a call URL, or null when there is none. The in-app loyalty action
        // later forwards this message value.
        mViewModel.postMessage(
            mViewModel.productData()?.value?.data?.productsList
                ?.find { it.productUrls.android.isCallUrl() }?.productUrls
                ?.android
        )
    }

    /**
     * Both images request formatted URLs with the demo flag and show an animated loader while
     * loading and a fixed placeholder on failure; the banner loader is drawn at half scale, the
     * logo loader at full scale.
     */
    private fun setupPartnerImages() {
        val demoMode = baseActivity.demoHandler.hasTimestamp()
        val loader = context.createLottieDrawable(R.raw.lottie_fsloaderv2, scale = 0.5f)
        val url = MarketplaceModel.getFormattedImageUrl(
            mViewModel.partner()?.partnerImage,
            demoMode
        )
        view?.findViewById<AppCompatImageView>(R.id.partner_top_image)?.let {
            Glide.with(this).load(url).placeholder(loader).error(R.drawable.marketplace_error_placeholder).into(it)
        }

        val loader2 = context.createLottieDrawable(R.raw.lottie_fsloaderv2, 1f)
        val url2 = MarketplaceModel.getFormattedImageUrl(
            mViewModel.partner()?.partnerThumbnail,
            demoMode
        )
        view?.findViewById<AppCompatImageView>(R.id.partner_logo_image)?.let {
            Glide.with(this).load(url2).placeholder(loader2).error(R.drawable.marketplace_error_placeholder)
                .into(it)
        }
    }

    /**
     * The button is shown only when the partner has a context help key; the key is passed through
     * unchanged and localized when the dialog opens.
     */
    private fun setupInfoButton() {
        val infoButton = view?.findViewById<View?>(R.id.info_btn) ?: return
        val contextHelp = mViewModel.partner()?.contextHelp
        if (contextHelp != null) {
            infoButton.applyTextArray(resources.getTextArray(R.array.V_MKT_011))
            infoButton.setOnClickListener {
                showPartnerInfo(contextHelp, it)
            }
            infoButton.show()
        } else {
            infoButton.hide()
        }
    }

    /**
     * The content is the localized help key. For one partner id the title is the first product's
     * localized title; for all others it is the partner name; either falls back to a fixed
     * localized key when missing.
     */
    private fun showPartnerInfo(key: String?, view: View) {
        val localizedContent = TextHelper.localize(key)
        val currentPartner = mViewModel.partner()
        val localizedTitle: String
        if (currentPartner?.partnerID == MarketplaceModel.Partner.CONNECTED_SERVICE_MANAGEMENT.id) {
            localizedTitle = mViewModel.productData()?.value?.data?.productsList?.firstOrNull()
                ?.productTitle?.let {
                    TextHelper.localize(it)
                } ?: StringDecryptor.decrypt("", "")
        } else {
            localizedTitle = mViewModel.partnerName() ?: StringDecryptor.decrypt("", "")
        }
        DialogUtils.showMarketplaceInfo(
            requireActivity(),
            localizedContent,
            localizedTitle,
            currentPartner?.partnerStackedLogo,
            baseActivity.demoHandler.hasTimestamp()
        )
    }

    /**
     * Computed on every access: prefers the session vehicle whose VIN matches the view model's
     * VIN, otherwise takes the selected vehicle, then upper-cases its sub-make or make through the
     * dialog helper. Each row bind reads it once for the title and again when a description
     * exists.
     */
    val vehicleMake: String
        get() {
            val scvVehicle = sessionHandler().vehicleResponses().find { it.vin == mViewModel.vin }
            val vehicle = scvVehicle ?: sessionHandler().selectedVehicle()
            val makeString = vehicle.subMakeOrMake
            return DialogUtils.normalizeUpperCase(makeString)
        }

    /**
     * Does nothing without a partner; otherwise the click name is a fixed prefix, the partner id,
     * a colon and the action, so partner id 12 with action X gives the prefix followed by 12:X.
     */
    fun trackAction(action: String) {
        val partner = mViewModel.partner()
        partner?.let {
            baseActivity.trackClickEvent(TrackedClickType.MARKETPLACE_NEW_DETAIL_PAGE_SERVICE_ACTION,
                StringDecryptor.decrypt("", "") + it.partnerID + ":" + action,
                parameter = mViewModel.partnerName())
        }
    }

    /**
     * Forces a fresh loyalty info fetch, and only for the two loyalty partners; it is public so
     * subclasses can call it again.
     */
    fun refreshLoyaltyState() {
        if (loyaltyProgramActive) {
            jeepWaveViewModel.fetchJeepWaveInfo(force = true)
        }
    }

    /**
     * Dispatches on the kind of the product's android URL, checked in this order: partner app URL,
     * in-app action, mail, and anything else, which is opened as a view intent. Each branch
     * records a tracking action before acting.
     */
    private fun openProduct(product: PartnerProduct) {
        var url = product.productUrls.android
        if (url.isPartnerUrl()) {
            // Handle URL actions with service provider app
            trackAction(StringDecryptor.decrypt("", ""))
            try {
                // Only two partner ids rewrite the URL. For one, active products get signed
                // parameters on the android URL while other statuses get an encrypted payload
                // built from the web URL; the other partner gets a localized android URL.
                when (mViewModel.partner()?.partnerID) {
                    MarketplaceModel.Partner.GENERALI.id -> {
                        url = if (product.productStatus == MarketplaceModel.ProductStatus.ACTIVE) {
                            mViewModel.signParameters(url, product.encryptionKeyParameter.orEmpty())
                        } else {
                            mViewModel.encryptUserPayload(product.productUrls.web, product.encryptionKeyParameter.orEmpty())
                        }
                    }

                    MarketplaceModel.Partner.ESOLUTIONS_CHARGING.id -> {
                        url = mViewModel.localizeUrl(product.productUrls.android)
                    }
                }
                val deepLink = Uri.parse(url)
                // The intent action comes from a fixed key and its data is the possibly rewritten
                // URL.
                startActivity(Intent(StringDecryptor.decrypt("", ""), deepLink))
            } catch (e: Exception) {
                Log.e(MarketplaceProductsFragment::class.java.simpleName,
                    Log.getStackTraceString(e))
                return
            }
        } else if (url.isInAppActionUrl()) {

            trackAction(StringDecryptor.decrypt("", ""))

            // The action name is whatever follows the first eight characters, trimmed; it must
            // equal an in-app action enum name to do anything, and unmatched names are ignored.
            val action = url.subSequence(8, url.length).trim()

            when (action) {
                MarketplaceModel.InAppAction.SEARCH_CS.name -> {
                    startActivity(Intent(context, VehicleFinderMapActivity::class.java).apply {
                        putExtra(StringDecryptor.decrypt("", ""), 302)
                    })
                }

                MarketplaceModel.InAppAction.JEEP_WAVE_INFO.name,
                MarketplaceModel.InAppAction.LOYALTY_PROGRAM_INFO.name -> {
                    // Opens the account status entry with the current loyalty info and the message
                    // posted by handleProductStatus as extras; either may be null if it has not
                    // loaded yet.
                    baseActivity.startActivity(
                        ServiceAndMaintenanceActivity.newIntent(baseActivity.applicationContext,
                            ServiceAndMaintenanceEntryPoint.JEEP_WAVE_ACCOUNT_STATUS).apply {
                            putExtra(StringDecryptor.decrypt("", ""), jeepWaveViewModel.jeepWaveInfo.value)
                            putExtra(StringDecryptor.decrypt("", ""), mViewModel.message().value)
                        })
                }

                else -> {
                    // Do nothing
                }
            }
        } else if (url.isMailUrl()) {
            trackAction(StringDecryptor.decrypt("", ""))
            // Drops the first eight characters to get the address.
            val address = url.substring(8)
            DebugLog.log(StringDecryptor.decrypt("", "") + address + "<")
            // tryOpenMailApp returns true only when it started nothing, so this second intent with
            // a typed payload is the fallback, and it is started only if some app resolves it.
            if (tryOpenMailApp(address)) {
                val intent = Intent(StringDecryptor.decrypt("", "")).apply {
                    type = StringDecryptor.decrypt("", "")
                    putExtra(StringDecryptor.decrypt("", ""), arrayOf(address))
                }
                // Only start activity if it resolves
                intent.resolveActivity(requireContext().packageManager)?.also {
                    startActivity(intent)
                }
            }
        } else {
            // Handle URL actions with web browser
            val partner = mViewModel.partner()
            // The partner's android app id, used both for the empty-URL launch and for the
            // fallback after a failed start.
            val appId = partner?.customExtension?.appIds?.android
            try {
                // Without a URL but with a package id, launch the partner app.
                if (url.isEmpty() && !appId.isNullOrEmpty()) {
                    trackAction(StringDecryptor.decrypt("", ""))
                    context.launchApp(appId)
                } else {
                    if (url.isCallUrl()) {
                        trackAction(StringDecryptor.decrypt("", ""))
                    }

                    val intent = Intent(StringDecryptor.decrypt("", ""), Uri.parse(url)).apply {
                        // Assigning NEW_TASK replaces any other flags on this intent.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }

                    startActivity(intent)
                }
            } catch (e: Exception) {
                Log.e(MarketplaceProductsFragment::class.java.simpleName,
                    Log.getStackTraceString(e))
                // Fall back to the partner app or its store page
                trackAction(StringDecryptor.decrypt("", ""))
                // Fallback order: without an app id nothing happens beyond logging; an app id that
                // is not installed opens its store page, whose own failure is only logged; an
                // installed app id opens that package.
                val appInstalled = if (appId != null) context.isAppInstalled(appId) else false
                if (appId != null && !appInstalled) {
                    try {
                        openAppStore(context, appId)
                    } catch (e: Exception) {
                        Log.e(MarketplaceProductsFragment::class.java.simpleName,
                            Log.getStackTraceString(e))
                    }
                } else if (appId != null && appInstalled) {
                    context.openAppPackage(appId)
                }
                DebugLog.log(StringDecryptor.decrypt("", "") + appId + StringDecryptor.decrypt("", "") + appInstalled)
            }
        }
    }

    /**
     * Tries to open a mail app for the address; returns true when none was started.
     */
    fun tryOpenMailApp(address: String): Boolean {
        try {
            // The address goes in as an extra on an intent whose data is a fixed URI; only
            // ActivityNotFoundException is caught, so other failures propagate to the caller.
            val intent = Intent(StringDecryptor.decrypt("", ""))
            intent.data = Uri.parse(StringDecryptor.decrypt("", ""))

            intent.putExtra(StringDecryptor.decrypt("", ""), arrayOf(address))

            // Resolving first avoids starting an intent that nothing can handle; a started
            // activity makes the method return false.
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
                return false
            }
        } catch (e: android.content.ActivityNotFoundException) {
            return true
        }
        return true
    }

    /**
     * Rows bind against the current products array, which handleProductStatus replaces wholesale
     * before notifying; a null array gives zero rows.
     */
    inner class ProductAdapter(var products: Array<PartnerProduct>? = null) :
        RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

        /**
         * Both colors are resolved once when the adapter is created and reused for every row.
         */
        private val labelColor = getColorFromPalette(StringDecryptor.decrypt("", ""))
        private val iconTint = getColorFromPalette(StringDecryptor.decrypt("", ""))

        /**
         * Uses the application context, so the dimensions do not depend on the fragment being
         * attached.
         */
        val context = FcaApplication.instance.applicationContext
        val dimenXXL = context.resources.getDimension(R.dimen.xxlarge).toInt()
        val dimenML = context.resources.getDimension(R.dimen.mlarge).toInt()
        /**
         * Margins depend on list position: a single row gets the large gap above and below, the
         * first of several gets it above, the last gets it below, and middle rows get the medium
         * gap above and none below. These instances are shared by all rows.
         */
        val topParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    setMargins(dimenML, dimenXXL, dimenML, dimenXXL)
                }
        val middleParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    setMargins(dimenML, dimenML, dimenML, 0)
                }
        val topOfListParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    setMargins(dimenML, dimenXXL, dimenML, 0)
                }
        val bottomOfListParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    setMargins(dimenML, dimenML, dimenML, dimenXXL)
                }

        /**
         * Each row must be a LinearLayout; the cast fails if the item layout's root is anything
         * else.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            val container = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_mp_product, parent, false) as LinearLayout
            return ProductViewHolder(container)
        }

        override fun getItemCount(): Int {
            return products?.size ?: 0
        }

        @SuppressLint("")
        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            val container = holder.container
            val arrowImage = container.findViewById<View>(R.id.right_arrow) as AppCompatImageView
            val statusContainer = container.findViewById<View>(R.id.status_container) as LinearLayout
            val statusLabel =
                container.findViewById<View>(R.id.product_status_label) as LocalizedTextView
            val imageView =
                container.findViewById<View>(R.id.product_status_image) as AppCompatImageView
            val descriptionLabel =
                container.findViewById<View>(R.id.product_desc_label) as ExpandableTextView
            val productNameLabel =
                container.findViewById<View>(R.id.product_name_label) as LocalizedTextView

            // The tag carries the bound position for the click listener set once in the view
            // holder, so a recycled holder clicks the product it now shows.
            statusContainer.tag = position
            // Recycled views keep their previous state, so the arrow, label color and icon filter
            // are reset before the status branches set them again.
            arrowImage.hide()
            statusLabel.setTextColor(labelColor)
            imageView.colorFilter = null

            // A null array or null entry leaves the row in its reset state without content.
            val product = products?.get(position) ?: return
            // Products with either of these two titles start with the description hidden; a
            // non-null short description below still shows it.
            if (product.productTitle == StringDecryptor.decrypt("", "")
                || product.productTitle == StringDecryptor.decrypt("", "")) {
                descriptionLabel.hide()
            } else {
                descriptionLabel.show()
            }

            // The localized title has its marker replaced by the vehicle make.
            productNameLabel.text = TextHelper.replaceMarker(
                TextHelper.localize(product.productTitle),
                vehicleMake
            )

            // Each status sets the icon, label text, tooltip and label opacity; in-progress and
            // expired rows are dimmed to half opacity.
            when (product.productStatus) {
                MarketplaceModel.ProductStatus.ACTIVE -> {

                    arrowImage.show()
                    imageView.show()
                    imageView.setImageResource(R.drawable.ic_checkmark)
                    imageView.setColorFilter(iconTint)
                    // The pattern and locale used to parse the stored expiration date come from
                    // fixed keys; the result is reformatted in the device's default short date
                    // format.
                    val sdf = SimpleDateFormat(
                        StringDecryptor.decrypt("", ""),
                        LocaleUtils.resolveLocale(StringDecryptor.decrypt("", ""))
                    )
                    // A null expiration date throws at the non-null assertion and is caught,
                    // ending in the fixed fallback text; an unparsable date falls back to the raw
                    // string.
                    val dateText = try {
                        // Reformat the expiration date in the short local date format.
                        val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
                        val parsedDate = sdf.parse(product.expirationDate!!)!!
                        dateFormat.format(parsedDate)
                    } catch (e: Exception) {
                        // If any error occurs during parsing or formatting,
                        // fallback to the original expiration date string or default text.
                        product.expirationDate ?: StringDecryptor.decrypt("", "")
                    }
                    statusLabel.setText(
                        TextHelper.localize(
                            StringDecryptor.decrypt("", ""),
                            dateText
                        )
                    )

                    // The tooltip texts come from a string array resource, with one localized key
                    // as their argument.
                    statusContainer.applyTextArray(
                        container.resources.getTextArray(R.array.V_MKT_006),
                        TextHelper.localize(StringDecryptor.decrypt("", ""))
                    )
                    statusLabel.alpha = 1f
                }

                MarketplaceModel.ProductStatus.ACTIVATING,
                MarketplaceModel.ProductStatus.PENDING -> {
                    imageView.show()
                    imageView.setImageResource(R.drawable.ic_mp_product__in_progress)
                    statusLabel.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                    statusContainer.applyTextArray(
                        container.resources.getTextArray(R.array.V_MKT_006),
                        TextHelper.localize(StringDecryptor.decrypt("", ""))
                    )
                    statusLabel.alpha = .5f
                }

                MarketplaceModel.ProductStatus.EXPIRED -> {
                    imageView.hide()
                    statusLabel.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                    statusContainer.applyTextArray(
                        container.resources.getTextArray(R.array.V_MKT_006),
                        TextHelper.localize(StringDecryptor.decrypt("", ""))
                    )
                    statusLabel.alpha = .5f
                }

                // No status means a plain call-to-action product. For the two charging partner ids
                // the icon is marked activated and, without a custom icon, the arrow becomes a
                // link-out icon; other partners get a search or open icon depending on whether the
                // call-to-action equals a fixed key. A custom icon URL replaces either choice
                // through Glide.
                null -> {
                    val partner = mViewModel.partner()
                    val isMaseratiPartner =
                        partner?.partnerID == MarketplaceModel.Partner.MASERATI_PUBLIC_CHARGE.id
                    val isEsolutionsPartner =
                        partner?.partnerID == MarketplaceModel.Partner.ESOLUTIONS_CHARGING.id
                    arrowImage.show()
                    imageView.setActivated(isMaseratiPartner || isEsolutionsPartner)
                    if (product.callToActionIcon == null) {
                        if (isMaseratiPartner || isEsolutionsPartner) {
                            arrowImage.setImageResource(R.drawable.ic_direction_linkout)
                        }
                        else imageView.setImageResource(
                            if (product.callToAction == StringDecryptor.decrypt("", ""))
                                R.drawable.ic_mp_product_search else R.drawable.ic_mp_product_open
                        )
                    } else Glide.with(container)
                        .load(
                            MarketplaceModel.getFormattedImageUrl(
                                product.callToActionIcon,
                                baseActivity.demoHandler.hasTimestamp()
                            )
                        )
                        .fitCenter()
                        .into(imageView)
                    imageView.setColorFilter(iconTint)
                    // The label and tooltip follow the call-to-action; with none, the label is
                    // cleared and the tooltip keeps whatever was applied before.
                    statusLabel.text = product.callToAction?.let { TextHelper.localize(it) }
                    product.callToAction?.let {
                        TextHelper.localize(it)?.let { tooltipStr ->
                            statusContainer.applyTextArray(
                                container.resources.getTextArray(R.array.V_MKT_006),
                                tooltipStr
                            )
                        }
                    }
                    statusLabel.alpha = 1f
                }

                else -> {
                    // Remaining statuses, PURCHASABLE among them, get the wallet icon and a fixed
                    // label at full opacity.
                    arrowImage.show()
                    imageView.show()
                    imageView.setImageResource(R.drawable.ic_mp_product_wallet)
                    imageView.setColorFilter(iconTint)
                    statusLabel.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                    statusContainer.applyTextArray(
                        container.resources.getTextArray(R.array.V_MKT_006),
                        TextHelper.localize(StringDecryptor.decrypt("", ""))
                    )
                    statusLabel.alpha = 1f
                }
            }
            // With three products, position 0 gets topOfListParams, 1 gets middleParams and 2 gets
            // bottomOfListParams; with one product, position 0 gets topParams because the first
            // condition is checked first.
            container.layoutParams = when {
                position == 0 && position == products!!.size - 1 -> {
                    topParams
                }

                position == products!!.size - 1 -> {
                    bottomOfListParams
                }

                position == 0 -> {
                    topOfListParams
                }

                else -> {
                    middleParams
                }
            }

            // The description's marker is replaced twice: first with the vehicle make, then with
            // the android URL minus its first eight characters.
            val description = products!![position].productShortDescription
            description?.let {
                val text = TextHelper.replaceMarker(TextHelper.localize(it), vehicleMake)
                val phone = products!![position].productUrls.android.drop(8)
                val parsedText = TextHelper.replaceMarker(text, phone)
                descriptionLabel.setSpannable(parsedText)
                descriptionLabel.show()
            }
            // Every bind collapses the description, so an expanded state does not carry over to a
            // recycled row.
            descriptionLabel.collapse()
        }

        inner class ProductViewHolder(val container: LinearLayout) :
            RecyclerView.ViewHolder(container) {

            /**
             * Configures the expandable label once per holder: link color, more and less texts,
             * and the array resources for both states.
             */
            init {
                val descriptionLabel =
                    container.findViewById<View>(R.id.product_desc_label) as ExpandableTextView
                descriptionLabel.color = Color.parseColor(StringDecryptor.decrypt("", ""))
                descriptionLabel.moreStr = TextHelper.localize(StringDecryptor.decrypt("", ""))
                descriptionLabel.lessStr = TextHelper.localize(StringDecryptor.decrypt("", ""))
                descriptionLabel.contentCollapsed = R.array.V_MKT_004
                descriptionLabel.contentExpanded = R.array.V_MKT_005

                val statusContainer =
                    container.findViewById<View>(R.id.status_container) as LinearLayout
                // Reads the position from the tag at click time; a missing product ends the click.
                statusContainer.setOnClickListener { view: View ->
                    val position: Int = view.tag as Int
                    val product = products?.get(position) ?: return@setOnClickListener

                    // Tracking for loyalty program CTA click
                    if (loyaltyExtra) {
                        // Loyalty CTA clicks are tracked only when the activity intent carried the
                        // loyalty flag.
                        baseActivity.trackClickEvent(TrackedClickType.MARKETPLACE_CTA_CLICK, "")
                    }
                    // Reuse existing general marketplace tracking schemas
                    val partnerName = mViewModel.partnerName()
                    // Generic tracking is skipped without a partner name; call URLs use one event,
                    // other products a name built from the partner, the localized title and a dash
                    // with the status name, or a fixed suffix when the status is null.
                    partnerName?.let {
                        if (product.productUrls.android.isCallUrl()) {
                            baseActivity.trackClickEvent(
                                TrackedClickType.MARKETPLACE_PARTNER_CALL_PRODUCT_CLICK,
                                clickName = StringDecryptor.decrypt("", "") + it + StringDecryptor.decrypt("", ""),
                                parameter = it)
                        } else {
                            val statusName = product.productStatus?.let { status -> "-" + status.name }
                                ?: StringDecryptor.decrypt("", "")

                            baseActivity.trackClickEvent(
                                TrackedClickType.MARKETPLACE_PARTNER_GENERIC_PRODUCT_CLICK,
                                clickName = StringDecryptor.decrypt("", "") + it + ":" +
                                        TextHelper.localize(product.productTitle) + statusName,
                                parameter = it)
                        }
                    }

                    // Route priority: SSO-capable products always open the in-app browser with the
                    // view model's product URL; otherwise a partner that needs consent, which the
                    // loaded data shows as not given, sends the user to the consent screen; only
                    // after that does the status decide.
                    if (product.ssoCapable) {
                        trackAction(StringDecryptor.decrypt("", ""))
                        findNavController().navigate(
                            MarketplaceDirections.factory.browser(
                                url = mViewModel.getProductUrl(product),
                                destinationDomain = product.destinationDomain
                            )
                        )
                    } else if (mViewModel.partner()
                            ?.isConsentApplicable == true && !mViewModel.productData()?.value!!.data!!.consent
                    ) {
                        // Products with a status send an encrypted payload of the web URL;
                        // status-less ones send the raw android URL.
                        val url = if (product.productStatus != null) {
                            mViewModel.encryptUserPayload(
                                product.productUrls.web,
                                product.encryptionKeyParameter.orEmpty()
                            )

                        } else {
                            product.productUrls.android
                        }
                        findNavController().navigate(
                            MarketplaceDirections.factory.consent(
                                url,
                                true
                            )
                        )
                    } else {
                        // Active, purchasable and status-less products open directly; pending
                        // shows a notice screen built from three localized keys; activating,
                        // expired or any other status does nothing on click.
                        when (product.productStatus) {
                            MarketplaceModel.ProductStatus.ACTIVE,
                            MarketplaceModel.ProductStatus.PURCHASABLE, null -> openProduct(
                                product
                            )

                            MarketplaceModel.ProductStatus.PENDING -> {
                                trackAction(StringDecryptor.decrypt("", ""))
                                findNavController().navigate(
                                    MarketplaceDirections.factory.create(
                                        null,
                                        TextHelper.localize(StringDecryptor.decrypt("", "")),
                                        TextHelper.localize(StringDecryptor.decrypt("", "")),
                                        TextHelper.localize(StringDecryptor.decrypt("", ""))
                                    )
                                )
                            }

                            else -> {
                                // Do nothing
                            }
                        }
                    }
                }
            }
        }
    }
}
