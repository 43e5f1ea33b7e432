package com.zaldetra.global.myuconnect.activity.base

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import app.network.ActivityBinding
import app.zaltetor.ui.ActivityListenerHost
import app.zaltetor.ui.BaseFragment
import app.alerts.util.AnalyticsTracker
import app.alerts.util.DebugLog
import app.alerts.util.PinRequestHost
import app.core.common.base.util.PlacesListFragment
import app.util.VehicleHelper
import app.platform.android.activity.BaseActivity
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType

/**
 * Suppresses the lint check for an activity class that is not declared in the manifest. This class
 * is open, and other activities extend it.
 */
@SuppressLint("Registered")
open class MyBaseActivity : BaseActivity<ActivityBinding>(), PlacesListFragment,
    BaseFragment.DialogListener,
    PinRequestHost,
    ActivityListenerHost.ActivityListener,
    LifecycleObserver {
    @JvmField
    var currentFragment: Fragment? = null

    /**
     * Fills the analytics link data for a clicked element and sends it as a "link:click" event.
     */
    fun trackClickEvent(
        clickType: TrackedClickType,
        clickName: String,
        parameter: String?,
        linkType: LinkType?,
        selectedElementsList: String?,
        customPageNameInput: String?
    ) {
        // partialMap outlives this call, so it is emptied first. Otherwise keys that only some
        // branches set, such as gcv.user.type, gcv.tabName, gcv.partner.id or gcv.serviceType,
        // would carry over from an earlier click into this event.
        if (!partialMap.isEmpty())
            partialMap.clear()

        // Every tracked click carries this flag. It is set before the when, so even a click type
        // that falls into the else branch leaves it in the map.
        partialMap["gcv.link.click"] = "1"
        var customPageNameTemp = customPageNameInput
        // "tier-1" is the default tier. Only some branches overwrite it, with "tier-2" or
        // "tier-7". Any branch that does not assign it sends "tier-1".
        var tier1 = "tier-1"

        // gcv.link.type takes one of "content", "cta", "top-nav" or "widget", or the type from
        // linkType for GENERIC_CLICK. Most branches build gcv.link.name as that type, a colon,
        // then a name, but the branches that copy parameter take it verbatim.
        when (clickType) {

            TrackedClickType.MARKETPLACE_NEW_DASHBOARD_CHEVRON_CLICK,
            TrackedClickType.MARKETPLACE_NEW_DASHBOARD_EXPLORE_CLICK,
            TrackedClickType.MARKETPLACE_NEW_LIST_PAGE_PARTNER_CLICK -> {
                // The DebugLog calls in this and later branches only write a log line. They do not
                // change what is sent.
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName")
                    DebugLog.log("Marketplace New Analytics " + clickName)
                }
            }

            TrackedClickType.MARKETPLACE_NEW_DETAIL_PAGE_SERVICE_ACTION -> {
                with(partialMap) {
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", "cta:${clickName}")
                    DebugLog.log("Marketplace New Analytics " + clickName)
                }
            }

            TrackedClickType.LEGAL_AGREEMENT_OPEN_POPUP -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:legal-agreement:open-popup")
                    DebugLog.log("ubi Analytics content:legal-agreement:open-popup")
                }
            }
            TrackedClickType.LEGAL_AGREEMENT_ACCEPT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:legal-agreement:accept")
                    DebugLog.log("ubi Analytics content:legal-agreement:accept")
                }

            }

            TrackedClickType.LEGAL_AGREEMENT_GO_TO_DOCUMENT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:legal-agreement:go-to-document")
                    DebugLog.log("ubi Analytics content:legal-agreement:go-to-document")
                }

            }

            TrackedClickType.LEGAL_AGREEMENT_DOCUMENT_ACCEPT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:legal-agreement:privacy-update:accept-all")
                    DebugLog.log("ubi Analytics content:legal-agreement:privacy-update:accept-all")
                }

            }

            TrackedClickType.LEGAL_AGREEMENT_DOCUMENT_ITEM_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    // The parameter is placed into the name as it stands. A null parameter appears
                    // as the text "null", giving "content:legal-agreement:null".
                    put("gcv.link.name", "content:legal-agreement:$parameter")
                    DebugLog.log("ubi Analytics content:legal-agreement:$parameter")
                }

            }

            TrackedClickType.PRIVACY_POPUP_PREFERENCES_OPEN -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:privacy-popup:preferences-open")
                    DebugLog.log("ubi Analytics content:privacy-popup:preferences-open")
                }
            }


            TrackedClickType.PRIVACY_POPUP_PREFERENCES_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:privacy-popup:preferences")
                    DebugLog.log("ubi Analytics content:privacy-popup:preferences")
                }


            }

            TrackedClickType.PRIVACY_POPUP_PREFERENCES_CLOSE_POPUP_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:privacy-popup:close")
                    DebugLog.log("ubi Analytics content:privacy-popup:close")
                }
            }

            TrackedClickType.PRIVACY_POPUP_PREFERENCES_CONFIRM_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:privacy-popup:confirm-changes")
                    DebugLog.log("ubi Analytics content:privacy-popup:confirm-changes")
                }

            }

            TrackedClickType.PRIVACY_POPUP_PREFERENCES_CONFIRM_POPUP_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:privacy-popup:confirmation")
                    DebugLog.log("ubi Analytics content:privacy-popup:confirmation")
                }
            }

            TrackedClickType.PRIVACY_POPUP_OPEN -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:privacy-popup:open")
                    DebugLog.log("ubi Analytics content:privacy-popup:open")
                }

            }

            TrackedClickType.MARKETPLACE_IN_APP_NOTIFICATION_CLICK -> {
                // Uses the activity title
                with(partialMap) {
                    put("gcv.link.type", "content")
                    // This branch ignores clickName and parameter. The name is built from the
                    // activity's title as it reads when the click is tracked.
                    put("gcv.link.name", "content:notification:in-app:$title")
                    DebugLog.log("PromoNotification Analytics content:notification:in-app:$title")
                }

            }

            TrackedClickType.MARKETPLACE_BACK_BTN_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:notification:back")
                    DebugLog.log("PromoNotification Analytics content:notification:back")
                }
            }

            TrackedClickType.MARKETPLACE_CTA_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:notification:cta")
                    DebugLog.log("PromoNotification Analytics content:notification:cta")
                }
            }
            TrackedClickType.PRIVACY_POPUP_PREFERENCES_DATASHARING_CLOSE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:privacy-popup:preferences-datasharing-close")
                    DebugLog.log("ubi Analytics content:privacy-popup:preferences-datasharing-close")
                }
            }

            TrackedClickType.MY_GARAGE_CLICK, TrackedClickType.HAMBURGER_OPEN, TrackedClickType.HAMBURGER_DASHBOARD, TrackedClickType.HAMBURGER_CALL_CENTER,
            TrackedClickType.HAMBURGER_SETTINGS, TrackedClickType.HAMBURGER_LOGOUT, TrackedClickType.HAMBURGER_ACCOUNT, TrackedClickType.HAMBURGER_LEGAL,
            TrackedClickType.LEGAL_NOTES_CLICK, TrackedClickType.LEGAL_LICENCES_CLICK, TrackedClickType.LEGAL_PRIVACY_CLICK, TrackedClickType.NOTIFICATION_CLICK
            -> {
                // Only some branches add gcv.user.type. Branches that skip it send no user type,
                // because the map starts empty on every call.
                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "top-nav")
                    put("gcv.link.name", "top-nav:$clickName")
                }

            }
            TrackedClickType.GARAGE_VEHICLE_CLICK -> {
                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "top-nav")
                    // Appends ":parameter" only when a parameter is given. For example, clickName
                    // "vehicle" with parameter "abc" gives "top-nav:vehicle:abc", and with null
                    // gives "top-nav:vehicle".
                    put("gcv.link.name", "top-nav:$clickName${if (parameter != null) ":$parameter" else ""}")
                }

            }
            TrackedClickType.CALL_CENTER_CLICK, TrackedClickType.STOLEN_CALL_CLICK, TrackedClickType.SHARE_LOCATION_CLICK, TrackedClickType.HANDL_CLICK,
            TrackedClickType.SNG_SEND_CLICK, TrackedClickType.SEARCH_MY_DEALER_CLICK, TrackedClickType.SNG_MY_DEALER_CLICK,
            TrackedClickType.CALL_MY_DEALER_CLICK, TrackedClickType.UPDATE_MY_DEALER_CLICK
            -> {

                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", "cta:$clickName")
                }
            }

            // These map POI clicks are reported under "tier-7" instead of the default tier.
            TrackedClickType.MAP_POI_ROUTE_CLICK, TrackedClickType.MAP_POI_SHARE_CLICK, TrackedClickType.MAP_SNG_CATEGORY_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    // In this group the caller passes the complete link name in parameter;
                    // clickName is not used. A null parameter sends an empty link name rather than
                    // skipping the event.
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
                tier1 = "tier-7"
            }
            TrackedClickType.ACC_MY_DEALER_CLICK, TrackedClickType.CHANGE_MAP_CLICK, TrackedClickType.ECO_WIDGET_CLICK -> {
                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName")
                }
            }
            // The save click is a "cta" reported under "tier-2". The small send and remove clicks
            // below are "content" clicks under the same tier.
            TrackedClickType.SNG_SAVE_CLICK -> {
                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", "cta:$clickName")
                }
                tier1 = "tier-2"
            }
            TrackedClickType.SNG_SEND_SMALL_CLICK, TrackedClickType.SNG_REMOVE_CLICK -> {
                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName")
                }
                tier1 = "tier-2"
            }
            TrackedClickType.ECO_INFO_CLICK, TrackedClickType.ECO_GRAPH_CLICK -> {
                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName")
                    // The tab name goes into its own key, gcv.tabName, not into the link name. A
                    // null parameter sends an empty tab name.
                    put("gcv.tabName", if (parameter == null) "" else parameter)
                }
            }
            TrackedClickType.DASHBOARD_FUEL_LEVEL_WIDGET_CLICK,
            TrackedClickType.DASHBOARD_TIREPRESSURE_WIDGET_CLICK
            -> {
                // The widget type with the caller-supplied name; clickName is not used. A null
                // parameter gives an empty link name.
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
            }
            TrackedClickType.DASHBOARD_CARD_CLIMATE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:climate-charge-schedule:climate")
                }
                tier1 = "tier-7"
            }

            // Like the climate card, these dashboard cards are reported under "tier-7". Here the
            // link name comes entirely from parameter.
            TrackedClickType.DASHBOARD_CARD_CHARGE_CLICK,
            TrackedClickType.DASHBOARD_CARD_CHARGE_SCHEDULE_CHARGE_NOW_CLICK,
            TrackedClickType.DASHBOARD_CARD_LOCATION_VF_CLICK,
            TrackedClickType.DASHBOARD_CARD_DRIVE_ALERT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
                tier1 = "tier-7"
            }

            TrackedClickType.DASHBOARD_CARD_CLIMATE_CHARGE_SCHEDULE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:climate-charge-schedule")

                }
                tier1 = "tier-7"
            }

            TrackedClickType.DASHBOARD_CARD_MOBILITY_SERVICE_CLICK,
            TrackedClickType.MARKETPLACE_PARTNER_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    // The click name goes through formatName here. Most other "content:" branches
                    // insert clickName unchanged, so the same text can produce different link
                    // names depending on the click type.
                    put("gcv.link.name", "content:${AnalyticsTracker.formatName(clickName)}")
                }

            }
            TrackedClickType.DASHBOARD_WIDGET_PHEV_CLICK,
            TrackedClickType.DASHBOARD_WIDGET_GAS_CLICK,
            TrackedClickType.DASHBOARD_WIDGET_BEV_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DASHBOARD_WIDGET_ECOSCORE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", if (parameter == null) "" else parameter)

                }
                tier1 = "tier-7"
            }

            TrackedClickType.DASHBOARD_WIDGET_TIRE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DASHBOARD_WIDGET_BEV_FIND_CHARGE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", "widget:find-charge")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DASHBOARD_WIDGET_BEV_REFRESH_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", "widget:bev-battery-refresh")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DASHBOARD_WIDGET_RECALL_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DASHBOARD_WIDGET_VHR_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                    // tier1 is assigned inside the with block. It is still the local variable of
                    // this method, so the event goes out under "tier-7" like the other widget
                    // branches.
                    tier1 = "tier-7"
                }
            }
            TrackedClickType.VEHICLE_INFO_DAYSDISTANCE_CLICK, TrackedClickType.SUCCESS_SCREEN_GO_TO_DASHBOARD_CLICK, TrackedClickType.SUCCESS_SCREEN_ADD_APPOINTMENT_CLICK,
            TrackedClickType.SCHEDULE_SERVICE_OIL_CHANGE_CLICK, TrackedClickType.DEALER_OIL_CHANGE_CLICK, TrackedClickType.DASHBOARD_WIDGET_OIL_CHANGE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
            }
            TrackedClickType.VEHICLE_HEALTH_SCHEDULE_SERVICE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
            }
            TrackedClickType.SOCIAL_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "cta")
                    // Same pattern as the garage vehicle click, with a "cta" prefix. For example,
                    // "share" with parameter "mail" gives "cta:share:mail".
                    put("gcv.link.name", "cta:$clickName${if (parameter != null) ":$parameter" else ""}")
                }
            }
            TrackedClickType.TOS_CLICK, TrackedClickType.TOS_A_OR_D_CLICK, TrackedClickType.TOUCH_ID_E_D_CLICK, TrackedClickType.VEHICLE_INFO_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName")
                }
            }
            TrackedClickType.ACCOUNT_EDIT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName${if (parameter != null) ":$parameter" else ""}")
                }
            }
            TrackedClickType.ACCOUNT_EDIT_CONFIRM -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    // ":update" is always appended after the optional parameter. For example,
                    // "email" with parameter "home" gives "content:email:home:update", and with
                    // null gives "content:email:update".
                    put("gcv.link.name", "content:$clickName${if (parameter != null) ":$parameter" else ""}:update")
                }
            }
            TrackedClickType.ACCOUNT_SETTINGS_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:settings")
                }
            }
            TrackedClickType.ACCOUNT_BIOMETRIC_PIN_SWITCH_CLICK, TrackedClickType.ACCOUNT_RESET_PIN_CLICK,
            TrackedClickType.MAP_TRAFFIC_OVERLAY_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
            }
            TrackedClickType.MAP_LAYER_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:map-layer")
                }
            }
            TrackedClickType.REMOTE_OPS_CLICK -> {
                // The same clickName is mapped to a different service name depending on whether
                // the vehicle from sessionHandler has all ROC2 services enabled. The check runs on
                // each click, so it follows the vehicle state at click time.
                val serviceName =
                    if (VehicleHelper.allServicesEnabled(sessionHandler.vehicleResponse(), VehicleServiceType.ROC2))
                        getRO2Name(clickName)
                    else getRO1Name(clickName)
                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", "cta:$serviceName")
                }
            }
            TrackedClickType.MAP_DEVICE_LOCATION_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:device-centering-button")
                }
            }
            TrackedClickType.MAP_VEHICLE_LOCATION_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:vehicle-centering-button")
                }
            }
            TrackedClickType.MAP_BACK_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:map-back")
                }
            }
            TrackedClickType.DASHBOARD_EDIT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:edit-dashboard")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DASHBOARD_EDIT_DEFAULT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:edit-dashboard:default-ored")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DASHBOARD_EDIT_SAVE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:edit-dashboard:save")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.MAP_EASY_CHARGE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:poi:easy-charge")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.MAP_FAVORITE_POI_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:poi:favourites:enter")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.SECURITY_PIN_BIOMETRIC_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:security-pin:biometrics")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DRIVE_ALERT_SAVE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:drive-alert-save")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.MARKETPLACE_PARTNER_GENERIC_PRODUCT_CLICK,
            TrackedClickType.MARKETPLACE_PARTNER_CONSENT_CLOSED_CLICK,
            TrackedClickType.MARKETPLACE_PARTNER_CONSENT_ACCEPTED_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:${AnalyticsTracker.formatName(clickName)}")
                }
                // Only the marketplace partner branches run the custom page name through
                // formatName. Every other branch passes customPageNameInput to trackEvent
                // unchanged, and a null stays null.
                customPageNameTemp =
                    if (customPageNameInput == null) customPageNameInput
                    else AnalyticsTracker.formatName(customPageNameInput)
            }
            TrackedClickType.MARKETPLACE_PARTNER_CALL_PRODUCT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", "cta:${AnalyticsTracker.formatName(clickName)}")
                }
                customPageNameTemp =
                    if (customPageNameInput == null) customPageNameInput
                    else AnalyticsTracker.formatName(customPageNameInput)

            }
            TrackedClickType.DIGITAL_KEY_DASHBOARD_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "cta")
                    // clickName is not used here. The name is always "cta:digital-key" plus
                    // ":parameter" when one is given, and the log line repeats the same text.
                    put("gcv.link.name", "cta:digital-key${if (parameter != null) ":$parameter" else ""}")
                    DebugLog.log("DigitalKey Analytics cta:digital-key${if (parameter != null) ":$parameter" else ""}")
                }
            }

            TrackedClickType.DIGITAL_KEY_START_PAIRING_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:start-pairing")
                    DebugLog.log("DigitalKey Analytics content:start-pairing")
                }

            }

            TrackedClickType.DIGITAL_KEY_MANAGE_IN_WALLET_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:manage-in-wallet")
                    DebugLog.log("DigitalKey Analytics content:manage-in-wallet")

                }
            }

            TrackedClickType.DIGITAL_KEY_LEARN_MORE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:learn-more")
                    DebugLog.log("DigitalKey Analytics content:learn-more")

                }
            }

            TrackedClickType.DIGITAL_KEY_ADD_NEW_KEY_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:add-new-key")
                    DebugLog.log("DigitalKey Analytics content:add-new-key")

                }
            }

            TrackedClickType.DIGITAL_KEY_DELETE_DENY_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:deny")
                    DebugLog.log("DigitalKey Analytics content:deny")
                }
            }
            TrackedClickType.DIGITAL_KEY_DELETE_APPROVE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:approve")
                    DebugLog.log("DigitalKey Analytics content:approve")

                }
            }

            // Dealer contact clicks are "cta" links, but the full name comes from parameter, and a
            // null parameter gives an empty name.
            TrackedClickType.DEALER_NUMBER_CLICK,
            TrackedClickType.DEALER_WEBSITE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }

            }
            TrackedClickType.CUSTOMER_DETAILS_EDIT_CLICK, TrackedClickType.SERVICE_DETAILS_EDIT_CLICK,
            TrackedClickType.APPOINTMENT_DETAILS_EDIT_CLICK
            -> {
                with(partialMap) {
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }

            }

            TrackedClickType.GENERIC_CLICK -> {
                with(partialMap) {
                    // GENERIC_CLICK needs a non-null linkType. A null throws NullPointerException
                    // before anything is sent. After the !! the compiler treats linkType as
                    // non-null, which is why the next line can read linkType.type directly.
                    put("gcv.link.type", linkType!!.type)
                    // The link name is the link type, a colon, then the formatted click name, so
                    // type and name prefix always match. For example, a type "cta" with click name
                    // "Book" gives "cta:" followed by formatName("Book").
                    put("gcv.link.name", "${linkType.type}:${AnalyticsTracker.formatName(clickName)}")
                }
                // gcv.serviceType is written only for a non-null list. Because the map was
                // cleared, the key is then missing from the event rather than empty.
                if (selectedElementsList != null) {
                    partialMap["gcv.serviceType"] = selectedElementsList
                }
            }

            //Enrolment
            TrackedClickType.ENROLLMENT_ENTER_VIN_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:enter-vin")
                    DebugLog.log("Enrollment Analytics enter-vin")
                }
            }
            TrackedClickType.ENROLLMENT_SCAN_QRCODE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:scan-qrcode")
                    DebugLog.log("Enrollment Analytics scan-qrcode")
                }
            }
            TrackedClickType.ENROLLMENT_ENTER_VIN_MANUALLY_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:enter-vin-manually")
                    DebugLog.log("Enrollment Analytics enter-vin-manually")
                }
            }
            TrackedClickType.ENROLLMENT_SCAN_VIN_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:scan-vin")
                    DebugLog.log("Enrollment Analytics scan-vin")
                }
            }
            TrackedClickType.ENROLLMENT_CHANGE_ACCOUNT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:change-account")
                    DebugLog.log("Enrollment Analytics change-account")
                }
            }
            TrackedClickType.ENROLLMENT_CALL_AGENT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:call-agent")
                    DebugLog.log("Enrollment Analytics call-agent")
                }
            }
            TrackedClickType.ENROLLMENT_PENDING_ACTIVATION_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:pending-activation")
                    DebugLog.log("Enrollment Analytics pending-activation")
                }
            }
            TrackedClickType.ENROLLMENT_ACTIVATE_VEHICLE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:activate-vehicle")
                    DebugLog.log("Enrollment Analytics activate-vehicle")
                }
            }
            TrackedClickType.REGISTER_CONTINUE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:continue")
                    DebugLog.log("Enrollment Analytics continue")
                }
            }
            TrackedClickType.REGISTER_ACCEPT_LEGAL_AGREEMENT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:accept-legal-agreement")
                    DebugLog.log("Enrollment Analytics accept-legal-agreement")
                }
            }
            TrackedClickType.REGISTER_DECLINE_LEGAL_AGREEMENT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:decline-legal-agreement")
                    DebugLog.log("Enrollment Analytics decline-legal-agreement")
                }
            }
            TrackedClickType.RESEND_EMAIL_BUTTON_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:resend-email")
                    DebugLog.log("Enrollment Analytics resend-email")
                }
            }
            TrackedClickType.REGISTER_BUTTON_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", "cta:register")
                    DebugLog.log("Enrollment Analytics register")
                }
            }
            TrackedClickType.IN_APP_NOTIFICATION_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName")
                    // gcv.partner.id is added only when a parameter is given. Since the map was
                    // cleared at the start, it is absent from the event otherwise.
                    parameter?.let {
                        put("gcv.partner.id", it)
                    }
                    DebugLog.log("Enrollment Analytics $clickName")
                }
            }

            else -> {
                // Click types with no branch return here without calling trackEvent. The map has
                // already been cleared and holds only gcv.link.click, and nothing is sent. A new
                // TrackedClickType must get its own branch before it is reported.
                return
            }
        }

        // Every branch that does not return ends here, so each tracked click sends exactly one
        // "link:click" event. The event carries this activity, the fragment held in
        // currentFragment at send time (which may be null), the tier and the page name.
        AnalyticsTracker.trackEvent(this, currentFragment, "link:click", partialMap, tier1, customPageNameTemp)
    }
}
