package com.zaldetra.global.myuconnect;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zaldetra.global.myuconnect.databinding.EcoTripAssessmentsFragmentBindingImpl;
import com.zaldetra.global.myuconnect.databinding.EcoV2DriveDataLayoutBindingImpl;
import com.zaldetra.global.myuconnect.databinding.EcoV2ScoreItemLayoutBindingImpl;
import com.zaldetra.global.myuconnect.databinding.EcoV2SubIndexDetailFragmentBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ExpandableListHeaderBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentAccountProfileBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentAccountSecureDeliveryServiceAuthorizationBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentAccountSecureDeliveryServiceBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentActivationDeniedBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentAddNewVehicleVinEntryBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentAddTaxIdEntryPointBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentAddTaxIdInputBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentAddTopolinoVinManuallyBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentAddVinOptionsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentAuthorizeVinBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentBrimenoChargeOverviewBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentBrimenoClimateOverviewBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentBrimenoEvScheduleDetailsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentCalendarSyncBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentCallCenterBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentCallNowAssistanceBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentConnectedProfileAccountBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentCpaEditSettingsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentCpaSettingsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentCreatePasswordBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentCreateProfileBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDashboardLocationBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDashboardMapBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDashboardZaltavexBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDashboardZaltavexSpsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDashboardRoc2BindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDashboardScheduleV2BindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDashboardScheduleVentilationBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDashboardSpsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDashboardTripReportBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDataSharingPreferencesBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDigitalKeyBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDkDeleteKeyAuthorizationBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDriverAlertsDetailBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDynamicRangeMapLayersBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDynamicRangeMapLayersOptionsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentDynamicRangeMapLocationsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentEcoCoaching2BindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentEditReviewsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentEnableFingerprintBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentEnrollTopolinoSucessBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentEnrollmentSmsHuCodeBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentEnrollmentSmsHuErrorBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentGarageV2BindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentGenericDialogBindingImpl;

/**
 * Resolves the binding implementation for a view from a localized layout id and the view's tag. A
 * call that passes the tag check always builds a new binding object on the given component and
 * view. Nothing is cached, so two calls for the same view construct two bindings.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /*
   * Maps the internal layout ids 51 to 100 to their view data bindings, checking
   * the layout tag first and returning the matching binding implementation.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Each id needs both a case here and the exact tag string for its layout. Ids with no case,
    // such as anything below 51 or above 100, skip the switch and reach the null return. Only a
    // known id paired with a wrong tag throws.
    switch(localizedLayoutId) {
        // Cases run in ascending id order with one layout per id. In this range the layout names
        // run alphabetically, from eco_trip_assessments_fragment at 51 to fragment_generic_dialog
        // at 100. Every case ends in a return or a throw, so no case falls through into the next.
        case 51: {
          // The literal is the receiver of equals, so a null tag gives false and reaches the throw
          // rather than a NullPointerException. The match is exact and case-sensitive. A tag
          // missing the "layout/" prefix, or one ending in "_1" instead of "_0", is rejected here.
          if ("layout/eco_trip_assessments_fragment_0".equals(tag)) {
            return new EcoTripAssessmentsFragmentBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the received value. A view with no
          // tag shows up as "Received: null" through string concatenation.
          throw new IllegalArgumentException("The tag for eco_trip_assessments_fragment is invalid. Received: " + tag);
        }
        // The tag check is fixed per case, so the same view tag sent under a different id is
        // rejected, not redirected to its own layout.
        case 52: {
          if ("layout/eco_v2_drive_data_layout_0".equals(tag)) {
            return new EcoV2DriveDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eco_v2_drive_data_layout is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/eco_v2_score_item_layout_0".equals(tag)) {
            return new EcoV2ScoreItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eco_v2_score_item_layout is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/eco_v2_sub_index_detail_fragment_0".equals(tag)) {
            return new EcoV2SubIndexDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eco_v2_sub_index_detail_fragment is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/expandable_list_header_0".equals(tag)) {
            return new ExpandableListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expandable_list_header is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/fragment_account_profile_0".equals(tag)) {
            return new FragmentAccountProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_profile is invalid. Received: " + tag);
        }
        // Ids 57 and 58 have tags where one is a prefix of the other. Because equals needs the
        // full string, the tag for fragment_account_secure_delivery_service never matches the
        // authorization layout, and the reverse is also true.
        case 57: {
          if ("layout/fragment_account_secure_delivery_service_0".equals(tag)) {
            return new FragmentAccountSecureDeliveryServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_secure_delivery_service is invalid. Received: " + tag);
        }
        // Only the full "_authorization_0" tag is accepted here. A view inflated from the shorter
        // layout at id 57 throws if it is sent with id 58.
        case 58: {
          if ("layout/fragment_account_secure_delivery_service_authorization_0".equals(tag)) {
            return new FragmentAccountSecureDeliveryServiceAuthorizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_secure_delivery_service_authorization is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/fragment_activation_denied_0".equals(tag)) {
            return new FragmentActivationDeniedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activation_denied is invalid. Received: " + tag);
        }
        // Each layout name in the message matches its tag minus the "layout/" prefix and the "_0"
        // suffix. Keep the two in step when a case is edited, so the error names the layout that
        // was checked.
        case 60: {
          if ("layout/fragment_add_new_vehicle_vin_entry_0".equals(tag)) {
            return new FragmentAddNewVehicleVinEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_new_vehicle_vin_entry is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/fragment_add_tax_id_entry_point_0".equals(tag)) {
            return new FragmentAddTaxIdEntryPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_tax_id_entry_point is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/fragment_add_tax_id_input_0".equals(tag)) {
            return new FragmentAddTaxIdInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_tax_id_input is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout/fragment_add_topolino_vin_manually_0".equals(tag)) {
            return new FragmentAddTopolinoVinManuallyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_topolino_vin_manually is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/fragment_add_vin_options_0".equals(tag)) {
            return new FragmentAddVinOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_vin_options is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout/fragment_authorize_vin_0".equals(tag)) {
            return new FragmentAuthorizeVinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authorize_vin is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/fragment_brimeno_charge_overview_0".equals(tag)) {
            return new FragmentBrimenoChargeOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brimeno_charge_overview is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout/fragment_brimeno_climate_overview_0".equals(tag)) {
            return new FragmentBrimenoClimateOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brimeno_climate_overview is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout/fragment_brimeno_ev_schedule_details_0".equals(tag)) {
            return new FragmentBrimenoEvScheduleDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brimeno_ev_schedule_details is invalid. Received: " + tag);
        }
        case 69: {
          if ("layout/fragment_calendar_sync_0".equals(tag)) {
            return new FragmentCalendarSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_sync is invalid. Received: " + tag);
        }
        case 70: {
          if ("layout/fragment_call_center_0".equals(tag)) {
            return new FragmentCallCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_center is invalid. Received: " + tag);
        }
        case 71: {
          if ("layout/fragment_call_now_assistance_0".equals(tag)) {
            return new FragmentCallNowAssistanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_now_assistance is invalid. Received: " + tag);
        }
        case 72: {
          if ("layout/fragment_connected_profile_account_0".equals(tag)) {
            return new FragmentConnectedProfileAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connected_profile_account is invalid. Received: " + tag);
        }
        case 73: {
          if ("layout/fragment_cpa_edit_settings_0".equals(tag)) {
            return new FragmentCpaEditSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cpa_edit_settings is invalid. Received: " + tag);
        }
        case 74: {
          if ("layout/fragment_cpa_settings_0".equals(tag)) {
            return new FragmentCpaSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cpa_settings is invalid. Received: " + tag);
        }
        case 75: {
          if ("layout/fragment_create_password_0".equals(tag)) {
            return new FragmentCreatePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_password is invalid. Received: " + tag);
        }
        case 76: {
          if ("layout/fragment_create_profile_0".equals(tag)) {
            return new FragmentCreateProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_profile is invalid. Received: " + tag);
        }
        case 77: {
          if ("layout/fragment_dashboard_location_0".equals(tag)) {
            return new FragmentDashboardLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_location is invalid. Received: " + tag);
        }
        case 78: {
          if ("layout/fragment_dashboard_map_0".equals(tag)) {
            return new FragmentDashboardMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_map is invalid. Received: " + tag);
        }
        case 79: {
          if ("layout/fragment_dashboard_zaltavex_0".equals(tag)) {
            return new FragmentDashboardZaltavexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_zaltavex is invalid. Received: " + tag);
        }
        // The tag here extends the one at id 79 with "_sps". The exact match keeps the two
        // zaltavex layouts apart.
        case 80: {
          if ("layout/fragment_dashboard_zaltavex_sps_0".equals(tag)) {
            return new FragmentDashboardZaltavexSpsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_zaltavex_sps is invalid. Received: " + tag);
        }
        case 81: {
          if ("layout/fragment_dashboard_roc2_0".equals(tag)) {
            return new FragmentDashboardRoc2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_roc2 is invalid. Received: " + tag);
        }
        case 82: {
          if ("layout/fragment_dashboard_schedule_v2_0".equals(tag)) {
            return new FragmentDashboardScheduleV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_schedule_v2 is invalid. Received: " + tag);
        }
        case 83: {
          if ("layout/fragment_dashboard_schedule_ventilation_0".equals(tag)) {
            return new FragmentDashboardScheduleVentilationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_schedule_ventilation is invalid. Received: " + tag);
        }
        // This tag and "layout/fragment_dashboard_zaltavex_sps_0" at id 80 both end in
        // "_sps_0". They differ only in the middle, and equals tells them apart.
        case 84: {
          if ("layout/fragment_dashboard_sps_0".equals(tag)) {
            return new FragmentDashboardSpsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_sps is invalid. Received: " + tag);
        }
        case 85: {
          if ("layout/fragment_dashboard_trip_report_0".equals(tag)) {
            return new FragmentDashboardTripReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_trip_report is invalid. Received: " + tag);
        }
        case 86: {
          if ("layout/fragment_data_sharing_preferences_0".equals(tag)) {
            return new FragmentDataSharingPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_sharing_preferences is invalid. Received: " + tag);
        }
        case 87: {
          if ("layout/fragment_digital_key_0".equals(tag)) {
            return new FragmentDigitalKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_digital_key is invalid. Received: " + tag);
        }
        case 88: {
          if ("layout/fragment_dk_delete_key_authorization_0".equals(tag)) {
            return new FragmentDkDeleteKeyAuthorizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dk_delete_key_authorization is invalid. Received: " + tag);
        }
        case 89: {
          if ("layout/fragment_driver_alerts_detail_0".equals(tag)) {
            return new FragmentDriverAlertsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_driver_alerts_detail is invalid. Received: " + tag);
        }
        case 90: {
          if ("layout/fragment_dynamic_range_map_layers_0".equals(tag)) {
            return new FragmentDynamicRangeMapLayersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_range_map_layers is invalid. Received: " + tag);
        }
        // The tag here extends the one at id 90 with "_options". Each id accepts only its own full
        // tag, so the two map-layer bindings cannot be swapped.
        case 91: {
          if ("layout/fragment_dynamic_range_map_layers_options_0".equals(tag)) {
            return new FragmentDynamicRangeMapLayersOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_range_map_layers_options is invalid. Received: " + tag);
        }
        // This tag shares the "fragment_dynamic_range_map_" stem with ids 90 and 91. Only the
        // complete string selects the locations binding.
        case 92: {
          if ("layout/fragment_dynamic_range_map_locations_0".equals(tag)) {
            return new FragmentDynamicRangeMapLocationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_range_map_locations is invalid. Received: " + tag);
        }
        // The "_2" in this layout name is part of the name itself. The tag still ends in the same
        // "_0" suffix as every other case, giving "fragment_eco_coaching_2_0".
        case 93: {
          if ("layout/fragment_eco_coaching_2_0".equals(tag)) {
            return new FragmentEcoCoaching2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_eco_coaching_2 is invalid. Received: " + tag);
        }
        case 94: {
          if ("layout/fragment_edit_reviews_0".equals(tag)) {
            return new FragmentEditReviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_reviews is invalid. Received: " + tag);
        }
        case 95: {
          if ("layout/fragment_enable_fingerprint_0".equals(tag)) {
            return new FragmentEnableFingerprintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enable_fingerprint is invalid. Received: " + tag);
        }
        case 96: {
          if ("layout/fragment_enroll_topolino_sucess_0".equals(tag)) {
            return new FragmentEnrollTopolinoSucessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enroll_topolino_sucess is invalid. Received: " + tag);
        }
        case 97: {
          if ("layout/fragment_enrollment_sms_hu_code_0".equals(tag)) {
            return new FragmentEnrollmentSmsHuCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enrollment_sms_hu_code is invalid. Received: " + tag);
        }
        // This tag and the one at id 97 differ only in their last word before "_0". A tag from one
        // of these layouts sent with the other's id throws rather than building the wrong binding.
        case 98: {
          if ("layout/fragment_enrollment_sms_hu_error_0".equals(tag)) {
            return new FragmentEnrollmentSmsHuErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enrollment_sms_hu_error is invalid. Received: " + tag);
        }
        case 99: {
          if ("layout/fragment_garage_v2_0".equals(tag)) {
            return new FragmentGarageV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_garage_v2 is invalid. Received: " + tag);
        }
        // This is the highest id handled in this method. Id 101 has no case and returns null.
        case 100: {
          if ("layout/fragment_generic_dialog_0".equals(tag)) {
            return new FragmentGenericDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generic_dialog is invalid. Received: " + tag);
        }
    }
    // Returning null instead of throwing keeps two outcomes apart: an id outside this method's
    // cases, and a known id whose view carries the wrong tag. Only the second throws.
    return null;
  }

}
