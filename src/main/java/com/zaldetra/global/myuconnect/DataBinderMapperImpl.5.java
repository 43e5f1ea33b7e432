package com.zaldetra.global.myuconnect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps a layout resource id plus the tag on the inflated root view to the matching ViewDataBinding
 * implementation. It also maps tag strings back to layout ids. The localized ids 1-246 that the
 * switches use come from INTERNAL_LAYOUT_ID_LOOKUP.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource ids and values are localized ids in 1..246. The initial capacity of
     * 246 matches that count.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(246);

    /**
     * Reverse lookup from a tag string to a layout id, used by getLayoutId. It is held in a nested
     * class so the map is only built when that class is first used.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(246);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it does not hold, so 0 means this mapper has no
        // binding for the layout. Real localized ids therefore start at 1, never 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The binding class is chosen by comparing this tag, so a tagged root view is a
            // precondition. An untagged view throws rather than returning null, while an unknown
            // layout id quietly returns null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each internalGetViewDataBinding method handles a block of 50 layouts.
            switch((localizedLayoutId - 1) / 50) {
                case 0:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case 1:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case 2:
                    return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
                case 3:
                    return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
                case 4:
                    return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
            }
        }
        // Covers layout ids this mapper does not know and localized ids outside every block.
        return null;
    }

    /**
     * Handles localized ids 201-246. Each case accepts only the exact tag string
     * "layout/<name>_0". Any other tag, including a non-String object or a different suffix,
     * throws IllegalArgumentException naming the received tag. A new binding instance is built on
     * every successful call.
     */
    public final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
            View view,
            int internalLayoutId,
            Object tag) {
        switch(internalLayoutId) {
            case  201: {
                if ("layout/remote_status_child_view_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.RemoteStatusChildViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for remote_status_child_view is invalid. Received: " + tag);
            }
            case  202: {
                if ("layout/remote_status_group_view_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.RemoteStatusGroupViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for remote_status_group_view is invalid. Received: " + tag);
            }
            case  203: {
                if ("layout/review_estimate_cell_view_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ReviewEstimateCellViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for review_estimate_cell_view is invalid. Received: " + tag);
            }
            case  204: {
                if ("layout/review_estimate_header_view_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ReviewEstimateHeaderViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for review_estimate_header_view is invalid. Received: " + tag);
            }
            case  205: {
                if ("layout/review_estimate_no_services_view_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ReviewEstimateNoServicesViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for review_estimate_no_services_view is invalid. Received: " + tag);
            }
            case  206: {
                if ("layout/row_garage_setting_item_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.RowGarageSettingItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_garage_setting_item is invalid. Received: " + tag);
            }
            case  207: {
                if ("layout/screen_loader_message_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ScreenLoaderMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for screen_loader_message is invalid. Received: " + tag);
            }
            case  208: {
                if ("layout/secure_delivery_service_item_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.SecureDeliveryServiceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for secure_delivery_service_item is invalid. Received: " + tag);
            }
            case  209: {
                if ("layout/service_scheduler_service_item_view_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ServiceSchedulerServiceItemViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for service_scheduler_service_item_view is invalid. Received: " + tag);
            }
            case  210: {
                if ("layout/service_status_additional_estimate_success_fragment_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ServiceStatusAdditionalEstimateSuccessFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for service_status_additional_estimate_success_fragment is invalid. Received: " + tag);
            }
            case  211: {
                if ("layout/service_status_dealership_terms_and_condition_fragment_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ServiceStatusDealershipTermsAndConditionFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for service_status_dealership_terms_and_condition_fragment is invalid. Received: " + tag);
            }
            case  212: {
                if ("layout/service_status_estimate_quote_expired_fragment_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ServiceStatusEstimateQuoteExpiredFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for service_status_estimate_quote_expired_fragment is invalid. Received: " + tag);
            }
            case  213: {
                if ("layout/service_status_work_order_additional_details_fragment_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ServiceStatusWorkOrderAdditionalDetailsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for service_status_work_order_additional_details_fragment is invalid. Received: " + tag);
            }
            case  214: {
                if ("layout/smartphone_station_tutorial_fragment_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.SmartphoneStationTutorialFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for smartphone_station_tutorial_fragment is invalid. Received: " + tag);
            }
            case  215: {
                if ("layout/smartphone_station_tutorial_page_fragment_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.SmartphoneStationTutorialPageFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for smartphone_station_tutorial_page_fragment is invalid. Received: " + tag);
            }
            case  216: {
                if ("layout/styled_custom_alert_dialog_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.StyledCustomAlertDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for styled_custom_alert_dialog is invalid. Received: " + tag);
            }
            case  217: {
                if ("layout/subscriptions_carousel_item_view_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.SubscriptionsCarouselItemViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for subscriptions_carousel_item_view is invalid. Received: " + tag);
            }
            case  218: {
                if ("layout/subscriptions_list_item_view_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.SubscriptionsListItemViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for subscriptions_list_item_view is invalid. Received: " + tag);
            }
            case  219: {
                if ("layout/subscriptions_view_more_item_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.SubscriptionsViewMoreItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for subscriptions_view_more_item is invalid. Received: " + tag);
            }
            case  220: {
                if ("layout/toggle_item_view_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ToggleItemViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toggle_item_view is invalid. Received: " + tag);
            }
            case  221: {
                if ("layout/toolbar_main_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ToolbarMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
            }
            case  222: {
                if ("layout/trip_report2_fragment_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.TripReport2FragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_report2_fragment is invalid. Received: " + tag);
            }
            case  223: {
                if ("layout/trip_report_content_details_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.TripReportContentDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_report_content_details is invalid. Received: " + tag);
            }
            case  224: {
                if ("layout/trip_report_groupby_all_view_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.TripReportGroupbyAllViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_report_groupby_all_view is invalid. Received: " + tag);
            }
            case  225: {
                if ("layout/trip_report_header_details_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.TripReportHeaderDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_report_header_details is invalid. Received: " + tag);
            }
            case  226: {
                if ("layout/trip_report_item_view_details_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.TripReportItemViewDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_report_item_view_details is invalid. Received: " + tag);
            }
            case  227: {
                if ("layout/trip_report_last_item_view_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.TripReportLastItemViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_report_last_item_view is invalid. Received: " + tag);
            }
            case  228: {
                if ("layout/trip_report_settings_bottom_sheet_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.TripReportSettingsBottomSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_report_settings_bottom_sheet is invalid. Received: " + tag);
            }
            case  229: {
                if ("layout/vehicle_health_fragment_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.VehicleHealthFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for vehicle_health_fragment is invalid. Received: " + tag);
            }
            case  230: {
                if ("layout/view_speed_selector_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ViewSpeedSelectorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_speed_selector is invalid. Received: " + tag);
            }
            case  231: {
                if ("layout/view_sps_vin_item_add_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ViewSpsVinItemAddBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_sps_vin_item_add is invalid. Received: " + tag);
            }
            case  232: {
                if ("layout/view_sps_vin_item_title_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ViewSpsVinItemTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_sps_vin_item_title is invalid. Received: " + tag);
            }
            case  233: {
                if ("layout/view_sps_vin_item_vin_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ViewSpsVinItemVinBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_sps_vin_item_vin is invalid. Received: " + tag);
            }
            case  234: {
                if ("layout/view_trip_report_event_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.ViewTripReportEventBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_trip_report_event is invalid. Received: " + tag);
            }
            case  235: {
                if ("layout/voice_code_forgot_fragment_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.VoiceCodeForgotFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for voice_code_forgot_fragment is invalid. Received: " + tag);
            }
            case  236: {
                if ("layout/voice_code_qna_fragment_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.VoiceCodeQnaFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for voice_code_qna_fragment is invalid. Received: " + tag);
            }
            case  237: {
                if ("layout/widget_distance_to_service_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.WidgetDistanceToServiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_distance_to_service is invalid. Received: " + tag);
            }
            case  238: {
                if ("layout/widget_fuel_level_content_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.WidgetFuelLevelContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_fuel_level_content is invalid. Received: " + tag);
            }
            case  239: {
                if ("layout/widget_fuel_level_header_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.WidgetFuelLevelHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_fuel_level_header is invalid. Received: " + tag);
            }
            case  240: {
                if ("layout/widget_odometer_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.WidgetOdometerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_odometer is invalid. Received: " + tag);
            }
            case  241: {
                if ("layout/widget_oil_life_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.WidgetOilLifeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_oil_life is invalid. Received: " + tag);
            }
            case  242: {
                if ("layout/widget_tire_pressure_content_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.WidgetTirePressureContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_tire_pressure_content is invalid. Received: " + tag);
            }
            case  243: {
                if ("layout/widget_tire_pressure_header_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.WidgetTirePressureHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_tire_pressure_header is invalid. Received: " + tag);
            }
            case  244: {
                if ("layout/widget_trip_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.WidgetTripBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_trip is invalid. Received: " + tag);
            }
            case  245: {
                if ("layout/widget_trip_content_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.WidgetTripContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_trip_content is invalid. Received: " + tag);
            }
            case  246: {
                if ("layout/widget_trip_header_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.WidgetTripHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_trip_header is invalid. Received: " + tag);
            }
        }
        // Reached only for an id in this block's range that has no case (247-250). No binding
        // exists for it, so the result is null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null before any lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. A missing tag throws even though this method
            // returns null after the check.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag cannot be a key here, so it maps to 0, the same "unknown" value used for an
        // absent tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test must come before unboxing. The ternary unboxes tmpVal to int, so a missing
        // key would otherwise throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No default is substituted for an id the lookup does not contain. The caller receives the
        // lookup's own result for that id unchanged.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below. A new list and a new mapper
        // instance are created on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Layouts and ids not covered by this mapper can be resolved through the data binding base
        // adapters mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
