/*
 * Builds the LiveData streams behind a vehicle assistance screen, all derived from the selected
 * vehicle held in vehicleDetailsLiveData. Marketplace partners for that vehicle's VIN become
 * assistance offers, and the repository's assists become the selected assist and its call centers.
 * The vehicle's make selects a WhatsApp link through a translation table. The public helpers read
 * the same vehicle state to pick a call-center number, and to either build a fixed call-center
 * list or filter an assist's list by the vehicle's enabled services.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.account.api.VehicleRepository
import app.alerts.util.DebugLog
import app.zaltetor.ui.LinkAction
import app.zaltetor.ui.MarketplaceItem
import app.util.EmptyLiveData
import app.util.LiveDataCombiner
import app.util.TextHelper
import app.util.VehicleHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Assist
import com.zaldetra.global.myuconnect.data.local.CallCenter
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt
import app.locale2.TranslationTable

/**
 * translationTableKey names the TranslationTable whose entries map a lowercased vehicle make to an
 * assistance number.
 */
class AssistanceViewModel(
    vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository(),
    translationTableKey: String = decrypt("", "")
) : BaseViewModel(vehicleRepository) {

    /**
     * Rebuilt each time the partner list for the current VIN emits.
     */
    internal val offers: LiveData<List<MarketplaceItem>>
    private val assists: LiveData<List<Assist>>
    /**
     * The assist whose VIN matches the vehicle current when the assist list emits; null when none
     * matches.
     */
    val selectedAssist: LiveData<Assist?>
    val callCenters: LiveData<ArrayList<CallCenter>?>
    val brandLogos: LiveData<List<LinkAction>>

    init {
        // Marketplace partners of the currently selected vehicle
        val vinPartners = vehicleDetailsLiveData.switchMap { value ->
            value?.vehicle?.let { vehicle ->
                vehicleRepository.marketplacePartners(vehicle.vin)
            } ?: EmptyLiveData.empty()
        }
        offers = vinPartners.map { input ->
            val items = ArrayList<MarketplaceItem>()
            // Only partners in the ASSISTANCE section with the advisor id produce an item; every
            // other partner is skipped.
            input?.partners  ?.forEach { partner ->
                if (partner.section == MarketplaceModel.Section.ASSISTANCE.name) {
                    when (partner.partnerID) {
                        MarketplaceModel.Partner.ASSISTANCE_ADVISOR.id ->
                            items.add(
                                MarketplaceItem(
                                    TextHelper.localize(
                                        decrypt(
                                            "",
                                            ""
                                        )
                                    ),
                                    TextHelper.localize(
                                        decrypt(
                                            "",
                                            ""
                                        )
                                    ),
                                    hasArrowIcon = false,
                                    deepLink = getAdvisorDeepLink(partner),
                                    content = partner
                                )
                            )
                    }
                }
            }
            // The body-shop item is appended after any advisor items, and only while the remote
            // flag is on and preferences hold no timestamp.
            if (remoteConfig.getBoolean("bodyShopVisibility") && !preferences.hasTimestamp()) {
                items.add(
                    MarketplaceItem(
                        TextHelper.localize(
                            decrypt(
                                "",
                                ""
                            )
                        ),
                        TextHelper.localize(
                            decrypt(
                                "",
                                ""
                            )
                        ),
                        hasArrowIcon = true,
                        deepLink = null,
                        content = null,
                        descriptionImageResId = R.drawable.ic_vehicle_collision
                    )
                )
            }
            items
        }
        assists = vehicleRepository.getAssists()
        // Reads vehicleDetailsLiveData.value at emission time, so a vehicle change alone does not
        // re-run this lookup.
        selectedAssist = assists.map { assistance ->
            assistance.find { assist -> assist.vin == vehicleDetailsLiveData.value?.vehicle?.vin }
        }
        callCenters = LiveDataCombiner.combine(selectedAssist, vehicleDetailsLiveData) { args ->
            val assist = args[0] as? Assist
            val vehicle = args[1] as? VehicleDetails
            val sdp = vehicle?.vehicle?.sdp
            // For one sdp value the list is synthesized from make and market; every other value,
            // including null, filters the assist's own call centers.
            if (sdp == decrypt("", "")) {
                buildCallCenters(vehicle)
            } else {
                filterCallCenters(assist?.callCenterList, vehicle)
            }

        }
        this.brandLogos = vehicleDetailsLiveData.map { vehicle: VehicleDetails? ->
            val make = vehicle?.vehicle?.make
            // A null make or a missing table or entry leaves the number null, so the emitted list
            // is empty rather than null.
            val assistanceNumber = if (make != null) TranslationTable.findTranslations(translationTableKey)?.get(make.lowercase()) else null

            val whatsAppLink =   assistanceNumber?.let { number ->LinkAction.WhatsAppLink(TextHelper.localize(number)) }

            buildList<LinkAction> {
                if (whatsAppLink != null) add(whatsAppLink)
            }
        }
    }

    /**
     * Matches the deeplink by the enum name, not by the partner id used in the offers filter, and
     * returns null if either the extension or the match is absent.
     */
    fun getAdvisorDeepLink(partner: MarketplaceModel.MarketplacePartner) =
        partner.customExtension?.deeplinks?.find { it.key == MarketplaceModel.Partner.ASSISTANCE_ADVISOR.name }?.androidLink

    /**
     * Returns null without querying the repository when vin is null.
     */
    fun findAssistsByVin(vin: String?) = vin?.let { repository.getAssistsByVin(it) }

    fun getCallCenterNumber(list: java.util.ArrayList<CallCenter>?): String? {
        val vehicle: VehicleDetails? = vehicleDetailsLiveData.value
        var callCenterNumber: String? = null
        val sdp = vehicle?.vehicle?.sdp
        // A null list yields null for every sdp, even the branch that builds its own CallCenter.
        list?.let { callCenterList ->
            val callCenter = when  {
                sdp == decrypt("", "") -> {
                    callCenterList.find { callCenter ->
                        callCenter.callCenterType.equals(
                            decrypt("", "")
                        )
                    }}
                sdp == decrypt("", "") -> {
                    CallCenter(null, decrypt("", ""), TextHelper.localize(decrypt("", "")), null, null)
                }
                sdp == decrypt("", "") -> {
                    if (decrypt("", "") == decrypt("", "")) {
                        callCenterList.find { c ->
                            c.callCenterType.equals(
                                decrypt("", ""))}
                    } else {
                        callCenterList.find { c ->
                            c.callCenterType.equals(
                                decrypt("", ""))}
                    } }
                else -> {
                    // An unrecognized sdp is logged with the class name and gives no call center.
                    val simpleName = AssistanceViewModel::class.java.simpleName
                    DebugLog.log("[" + simpleName + decrypt("", "") + sdp + decrypt("", ""))
                    null
                }
            }
            // A blank or null primary number falls back to the secondary number, which may itself
            // be null.
            callCenterNumber = if (callCenter?.primaryNumber.isNullOrBlank())
                callCenter?.secondaryNumber
            else
                callCenter?.primaryNumber
        }
        return callCenterNumber
    }

    fun filterCallCenters(
        callCenters: java.util.ArrayList<CallCenter>?,
        vehicle: VehicleDetails?
    ): java.util.ArrayList<CallCenter>? {
        // Without a vehicle there are no service names, so a non-null input list filters down to
        // an empty list.
        val enabledServiceNames: java.util.ArrayList<String>? =
            if (vehicle != null) VehicleHelper.getEnabledServiceNames(vehicle) else null


        val callCenterList =  callCenters?.let { callCenterList ->
            val destination = ArrayList<CallCenter>()
            for (originalItem in callCenterList) {
                // Keeps the input order and each element as is; only the null-versus-list result
                // depends on callCenters.
                if (enabledServiceNames != null && isCallCenterAllowed(originalItem, enabledServiceNames, vehicle)) {
                    destination.add(originalItem)
                }
            }



            destination

        }
        return callCenterList
    }

    /**
     * Returns one to three entries: the make-based entry only when make has text, an unconditional
     * middle entry, and a market-based entry only when market has text.
     */
    private fun buildCallCenters(vehicle: VehicleDetails?): java.util.ArrayList<CallCenter> {
        val list = ArrayList<CallCenter>()
        val make = vehicle?.vehicle?.make
        val market = vehicle?.vehicle?.market

        if (TextHelper.hasText(make)){
           // Make is lowercased before matching, and an unlisted make gets the else value, which
           // is used without localize.
           val number = when (make?.lowercase()) {
                decrypt("", "") -> TextHelper.localize(decrypt("", ""))
                decrypt("", "") -> TextHelper.localize(decrypt("", ""))
                decrypt("", "") -> TextHelper.localize(decrypt("", ""))
                decrypt("", "") -> TextHelper.localize(decrypt("", ""))
                decrypt("", "") -> TextHelper.localize(decrypt("", ""))
               else -> decrypt("", "")
            }
            val callCenter = CallCenter(null, decrypt("", ""), number, null, null )
            list.add(callCenter)
        }
            // Added regardless of make or market, so the list is never empty.
            val callCenter = CallCenter(null, decrypt("", ""), TextHelper.localize(decrypt("", "")), null, null )
            list.add(callCenter)
        if (TextHelper.hasText(market)){
            // Market matching mirrors make: lowercased, with the else value for any other market.
            val number = when (market?.lowercase()) {
                decrypt("", "") -> TextHelper.localize(decrypt("", ""))
                decrypt("", "") -> TextHelper.localize(decrypt("", ""))
                else -> decrypt("", "")
            }
            val callCenter = CallCenter(null, decrypt("", ""), number, null, null)
            list.add(callCenter)
        }

        return list
    }
}
