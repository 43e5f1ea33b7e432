package com.zaldetra.global.myuconnect;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zaldetra.global.myuconnect.databinding.FragmentSpsVehicleSelectorContainerBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentSpsVinListBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentTermsAndConditionsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentTermsAndConditionsDocumentDetailsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentTopolinoResultContainerBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentTripReportDetailBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentTripReportDetailDriveModeBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentTripReportDetailEconomyBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentTripReportDetailTripDataBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentTripReportDetailTripTriggerEventsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentTripReportListBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentTripReportMapBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentTripReportMapLayersBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentTripReportSubsetListBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentTripTagListBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentTripThumbnailBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentV2DashboardBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentV2DashboardVehicleheaderBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentVehicleInfoBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentVehiclesDetailBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentVoiceCodeForgotMenuBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentVoiceCodeStatusV1BindingImpl;
import com.zaldetra.global.myuconnect.databinding.InfoWindowTripReportBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ItemDataSharingPreferencesBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ItemDynamicMapListBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ItemEco2CoachingItemBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ItemEcoCoachingItemBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ItemEcoTipsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ItemEcoTripsAssessmentBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ItemAlvoToAppsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ItemPlugTypeBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ItemShopServiceHoursBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ItemTermsAndConditionsListBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ItemTripReportEcoDataBindingImpl;
import com.zaldetra.global.myuconnect.databinding.LayoutServiceStatusWorkOrderItemDetailsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.LocalizedNoteViewBoxBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ManageSubscriptionsFragmentBindingImpl;
import com.zaldetra.global.myuconnect.databinding.MaterialSearchBindingImpl;
import com.zaldetra.global.myuconnect.databinding.MaterialSpinnerBindingImpl;
import com.zaldetra.global.myuconnect.databinding.MaterialTextinputBindingImpl;
import com.zaldetra.global.myuconnect.databinding.NotificationProfilesCreateFragmentBindingImpl;
import com.zaldetra.global.myuconnect.databinding.OffRoadPagesDetailsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.OffRoadPagesSmoothTrackCardViewBindingImpl;
import com.zaldetra.global.myuconnect.databinding.OffRoadPagesTripItemViewBindingImpl;
import com.zaldetra.global.myuconnect.databinding.OffRoadPagesTripLastItemViewBindingImpl;
import com.zaldetra.global.myuconnect.databinding.PinActivityLoadingBindingImpl;
import com.zaldetra.global.myuconnect.databinding.PreferredDealerInfoViewBindingImpl;
import com.zaldetra.global.myuconnect.databinding.RemoteOperationPlaceholderViewItemBindingImpl;
import com.zaldetra.global.myuconnect.databinding.RemoteOperationV2ItemViewBindingImpl;
import com.zaldetra.global.myuconnect.databinding.RemoteStartSettingsItemViewBindingImpl;

/**
 * Each case ties one layout id to one exact tag literal and one binding class. Those three have to
 * be changed together, because the id only selects the case and the tag must then match in full.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /*
   * Maps layout ids 151 to 200 to their generated binding implementations.
   */
  public final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
        int internalId, Object tag) {
    // Every case either returns a new binding or throws, so no case falls through into the next
    // one or into the final return. The ids run from 151 to 200 without gaps, and each id appears
    // once.
    switch(internalId) {
        case  151: {
          // The literal is the receiver of equals, so a null tag, or a tag that is not a String,
          // compares false and reaches the throw instead of raising a NullPointerException. Only
          // the name ending in _0 is accepted, so layout/fragment_sps_vehicle_selector_container_1
          // is rejected for id 151.
          if ("layout/fragment_sps_vehicle_selector_container_0".equals(tag)) {
            // The component and the view go to the constructor as they were received. This method
            // checks neither of them, and it never reuses a binding: every matching call builds a
            // new one.
            return new FragmentSpsVehicleSelectorContainerBindingImpl(component, view);
          }
          // A known id with the wrong tag is an error here, not a miss. It throws instead of
          // returning null, which keeps it apart from the null returned for an id outside 151 to
          // 200. String concatenation writes a null tag as the text "null" in the message.
          throw new IllegalArgumentException("The tag for fragment_sps_vehicle_selector_container is invalid. Received: " + tag);
        }
        case  152: {
          if ("layout/fragment_sps_vin_list_0".equals(tag)) {
            return new FragmentSpsVinListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sps_vin_list is invalid. Received: " + tag);
        }
        case  153: {
          if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
            return new FragmentTermsAndConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
        }
        case  154: {
          if ("layout/fragment_terms_and_conditions_document_details_0".equals(tag)) {
            return new FragmentTermsAndConditionsDocumentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_and_conditions_document_details is invalid. Received: " + tag);
        }
        case  155: {
          if ("layout/fragment_topolino_result_container_0".equals(tag)) {
            return new FragmentTopolinoResultContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topolino_result_container is invalid. Received: " + tag);
        }
        // The tag is compared in full, not by prefix. Id 156 never accepts the tags of the four
        // layouts at 157 to 160, even though their names begin with the same
        // fragment_trip_report_detail text.
        case  156: {
          if ("layout/fragment_trip_report_detail_0".equals(tag)) {
            return new FragmentTripReportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_report_detail is invalid. Received: " + tag);
        }
        case  157: {
          if ("layout/fragment_trip_report_detail_drive_mode_0".equals(tag)) {
            return new FragmentTripReportDetailDriveModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_report_detail_drive_mode is invalid. Received: " + tag);
        }
        case  158: {
          if ("layout/fragment_trip_report_detail_economy_0".equals(tag)) {
            return new FragmentTripReportDetailEconomyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_report_detail_economy is invalid. Received: " + tag);
        }
        case  159: {
          if ("layout/fragment_trip_report_detail_trip_data_0".equals(tag)) {
            return new FragmentTripReportDetailTripDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_report_detail_trip_data is invalid. Received: " + tag);
        }
        case  160: {
          if ("layout/fragment_trip_report_detail_trip_trigger_events_0".equals(tag)) {
            return new FragmentTripReportDetailTripTriggerEventsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_report_detail_trip_trigger_events is invalid. Received: " + tag);
        }
        case  161: {
          if ("layout/fragment_trip_report_list_0".equals(tag)) {
            return new FragmentTripReportListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_report_list is invalid. Received: " + tag);
        }
        case  162: {
          if ("layout/fragment_trip_report_map_0".equals(tag)) {
            return new FragmentTripReportMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_report_map is invalid. Received: " + tag);
        }
        case  163: {
          if ("layout/fragment_trip_report_map_layers_0".equals(tag)) {
            return new FragmentTripReportMapLayersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_report_map_layers is invalid. Received: " + tag);
        }
        case  164: {
          if ("layout/fragment_trip_report_subset_list_0".equals(tag)) {
            return new FragmentTripReportSubsetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_report_subset_list is invalid. Received: " + tag);
        }
        case  165: {
          if ("layout/fragment_trip_tag_list_0".equals(tag)) {
            return new FragmentTripTagListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_tag_list is invalid. Received: " + tag);
        }
        case  166: {
          if ("layout/fragment_trip_thumbnail_0".equals(tag)) {
            return new FragmentTripThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_thumbnail is invalid. Received: " + tag);
        }
        // fragment_v2_dashboard at 167 and fragment_v2_dashboard_vehicleheader at 168 differ only
        // by a suffix. Each still accepts only its own literal, so a view tagged for one of them
        // fails under the other id.
        case  167: {
          if ("layout/fragment_v2_dashboard_0".equals(tag)) {
            return new FragmentV2DashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_v2_dashboard is invalid. Received: " + tag);
        }
        case  168: {
          if ("layout/fragment_v2_dashboard_vehicleheader_0".equals(tag)) {
            return new FragmentV2DashboardVehicleheaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_v2_dashboard_vehicleheader is invalid. Received: " + tag);
        }
        case  169: {
          if ("layout/fragment_vehicle_info_0".equals(tag)) {
            return new FragmentVehicleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicle_info is invalid. Received: " + tag);
        }
        // fragment_vehicle_info at 169 sorts before fragment_vehicles_detail at 170 because an
        // underscore sorts before the letter s. The two tags differ at that single character, so
        // each equality check still matches only its own layout.
        case  170: {
          if ("layout/fragment_vehicles_detail_0".equals(tag)) {
            return new FragmentVehiclesDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicles_detail is invalid. Received: " + tag);
        }
        case  171: {
          if ("layout/fragment_voice_code_forgot_menu_0".equals(tag)) {
            return new FragmentVoiceCodeForgotMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_code_forgot_menu is invalid. Received: " + tag);
        }
        case  172: {
          if ("layout/fragment_voice_code_status_v1_0".equals(tag)) {
            return new FragmentVoiceCodeStatusV1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_code_status_v1 is invalid. Received: " + tag);
        }
        // The ids rise in the same order in which the layout names sort. info_window_trip_report
        // follows every fragment_ name, and it comes before every item_ name.
        case  173: {
          if ("layout/info_window_trip_report_0".equals(tag)) {
            return new InfoWindowTripReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_window_trip_report is invalid. Received: " + tag);
        }
        case  174: {
          if ("layout/item_data_sharing_preferences_0".equals(tag)) {
            return new ItemDataSharingPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_data_sharing_preferences is invalid. Received: " + tag);
        }
        case  175: {
          if ("layout/item_dynamic_map_list_0".equals(tag)) {
            return new ItemDynamicMapListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_map_list is invalid. Received: " + tag);
        }
        // item_eco2_coaching_item at 176 comes before item_eco_coaching_item at 177 because the
        // character 2 sorts before an underscore. Renaming a layout would move its sort position,
        // but it would not change the number written in its case.
        case  176: {
          if ("layout/item_eco2_coaching_item_0".equals(tag)) {
            return new ItemEco2CoachingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_eco2_coaching_item is invalid. Received: " + tag);
        }
        case  177: {
          if ("layout/item_eco_coaching_item_0".equals(tag)) {
            return new ItemEcoCoachingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_eco_coaching_item is invalid. Received: " + tag);
        }
        case  178: {
          if ("layout/item_eco_tips_0".equals(tag)) {
            return new ItemEcoTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_eco_tips is invalid. Received: " + tag);
        }
        case  179: {
          if ("layout/item_eco_trips_assessment_0".equals(tag)) {
            return new ItemEcoTripsAssessmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_eco_trips_assessment is invalid. Received: " + tag);
        }
        case  180: {
          if ("layout/item_jeep_trails_apps_0".equals(tag)) {
            return new ItemAlvoToAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jeep_trails_apps is invalid. Received: " + tag);
        }
        case  181: {
          if ("layout/item_plug_type_0".equals(tag)) {
            return new ItemPlugTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plug_type is invalid. Received: " + tag);
        }
        case  182: {
          if ("layout/item_shop_service_hours_0".equals(tag)) {
            return new ItemShopServiceHoursBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_service_hours is invalid. Received: " + tag);
        }
        case  183: {
          if ("layout/item_terms_and_conditions_list_0".equals(tag)) {
            return new ItemTermsAndConditionsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_terms_and_conditions_list is invalid. Received: " + tag);
        }
        case  184: {
          if ("layout/item_trip_report_eco_data_0".equals(tag)) {
            return new ItemTripReportEcoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trip_report_eco_data is invalid. Received: " + tag);
        }
        // The layout name at 185 itself begins with layout_, so its full tag reads
        // layout/layout_service_status_work_order_item_details_0. The doubled word belongs in the
        // literal and must stay.
        case  185: {
          if ("layout/layout_service_status_work_order_item_details_0".equals(tag)) {
            return new LayoutServiceStatusWorkOrderItemDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_service_status_work_order_item_details is invalid. Received: " + tag);
        }
        case  186: {
          if ("layout/localized_note_view_box_0".equals(tag)) {
            return new LocalizedNoteViewBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for localized_note_view_box is invalid. Received: " + tag);
        }
        case  187: {
          if ("layout/manage_subscriptions_fragment_0".equals(tag)) {
            return new ManageSubscriptionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_subscriptions_fragment is invalid. Received: " + tag);
        }
        case  188: {
          if ("layout/material_search_0".equals(tag)) {
            return new MaterialSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for material_search is invalid. Received: " + tag);
        }
        case  189: {
          if ("layout/material_spinner_0".equals(tag)) {
            return new MaterialSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for material_spinner is invalid. Received: " + tag);
        }
        case  190: {
          if ("layout/material_textinput_0".equals(tag)) {
            return new MaterialTextinputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for material_textinput is invalid. Received: " + tag);
        }
        case  191: {
          if ("layout/notification_profiles_create_fragment_0".equals(tag)) {
            return new NotificationProfilesCreateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_profiles_create_fragment is invalid. Received: " + tag);
        }
        case  192: {
          if ("layout/off_road_pages_details_0".equals(tag)) {
            return new OffRoadPagesDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for off_road_pages_details is invalid. Received: " + tag);
        }
        case  193: {
          if ("layout/off_road_pages_smooth_track_card_view_0".equals(tag)) {
            return new OffRoadPagesSmoothTrackCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for off_road_pages_smooth_track_card_view is invalid. Received: " + tag);
        }
        case  194: {
          if ("layout/off_road_pages_trip_item_view_0".equals(tag)) {
            return new OffRoadPagesTripItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for off_road_pages_trip_item_view is invalid. Received: " + tag);
        }
        case  195: {
          if ("layout/off_road_pages_trip_last_item_view_0".equals(tag)) {
            return new OffRoadPagesTripLastItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for off_road_pages_trip_last_item_view is invalid. Received: " + tag);
        }
        // Layout names here do not follow one prefix scheme. pin_activity_loading at 196 and
        // manage_subscriptions_fragment at 187 keep their words in their own order, and the tag
        // literal always repeats the name exactly as written.
        case  196: {
          if ("layout/pin_activity_loading_0".equals(tag)) {
            return new PinActivityLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_activity_loading is invalid. Received: " + tag);
        }
        case  197: {
          if ("layout/preferred_dealer_info_view_0".equals(tag)) {
            return new PreferredDealerInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preferred_dealer_info_view is invalid. Received: " + tag);
        }
        // The two remote_operation_ layouts at 198 and 199 share a prefix. Each still needs its
        // own full tag, because placeholder and v2 are not interchangeable even when both views
        // come from related screens.
        case  198: {
          if ("layout/remote_operation_placeholder_view_item_0".equals(tag)) {
            return new RemoteOperationPlaceholderViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_operation_placeholder_view_item is invalid. Received: " + tag);
        }
        case  199: {
          if ("layout/remote_operation_v2_item_view_0".equals(tag)) {
            return new RemoteOperationV2ItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_operation_v2_item_view is invalid. Received: " + tag);
        }
        // Id 200 is the last case, so it marks the upper end of the range that this switch covers.
        // Any new case needs its own import, its own tag literal and its own class constructed,
        // and a number beyond 200 would fall outside the range stated above the method.
        case  200: {
          if ("layout/remote_start_settings_item_view_0".equals(tag)) {
            return new RemoteStartSettingsItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_start_settings_item_view is invalid. Received: " + tag);
        }
    }
    // This line is reached only when internalId is outside 151 to 200. A null result therefore
    // means that this method has no case for the id, while every id it does have either yields a
    // binding or throws.
    return null;
  }

}
