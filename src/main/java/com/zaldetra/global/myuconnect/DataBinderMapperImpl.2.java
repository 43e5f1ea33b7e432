package com.zaldetra.global.myuconnect;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zaldetra.global.myuconnect.databinding.ActivityAbstractStandardBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityAccountProfileBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityCalendarSyncBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityCallNowAssistanceBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityConnectedProfileAccountBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityCslFilterBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityDebugMenuBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityDigitalKeyBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityDkDeleteKeyAuthorizationBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityEnrollmentBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityMaterialBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityNotificationWebviewBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityRemoteBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityRemoteDiagnosticRequestConfirmationBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityScheduleVentilationBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivitySecureDeliveryServiceBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityVehicleFinderMapBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ActivityVehicleInfoDescriptionBindingImpl;
import com.zaldetra.global.myuconnect.databinding.BottomSheetBaseBindingImpl;
import com.zaldetra.global.myuconnect.databinding.BottomSheetDialogSpsVehicleSelectorBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CalendarPrimaryVehicleFragmentBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardActivationStatusBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardBatteryStateChargeBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardBevInfoBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardDetailImageBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardDigitalKeyAccountBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardEmergencyContactBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardFuelLevelBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardHeadunitBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardLegalAgreementBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardNicknameBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardNotificationProfilesBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardPhevInfoBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardSubscriptionPaymentBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardTanSuppressorBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardTirePressureBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CardUnitBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CertifiedShopDetailFragmentBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ClimateBottomSheetBindingImpl;
import com.zaldetra.global.myuconnect.databinding.ClimateSliderBindingImpl;
import com.zaldetra.global.myuconnect.databinding.CompPasswordCheckBindingImpl;
import com.zaldetra.global.myuconnect.databinding.DaysSelectorLayoutBindingImpl;
import com.zaldetra.global.myuconnect.databinding.DeleteAccountConfirmationFragmentBindingImpl;
import com.zaldetra.global.myuconnect.databinding.DeleteAccountDetailFragmentBindingImpl;
import com.zaldetra.global.myuconnect.databinding.DialogGenericPickerBindingImpl;
import com.zaldetra.global.myuconnect.databinding.DialogSortDealerBindingImpl;
import com.zaldetra.global.myuconnect.databinding.DigitalKeyListItemBindingImpl;
import com.zaldetra.global.myuconnect.databinding.Eco2UserProfileFragmentBindingImpl;
import com.zaldetra.global.myuconnect.databinding.EcoScoreCardItemLayoutBindingImpl;
import com.zaldetra.global.myuconnect.databinding.EcoSubIndexDetailFragmentBindingImpl;

/**
 * Resolves layout ids to their binding implementation classes. Each binding class listed among the
 * imports is reached from exactly one case below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Given an internal layout id and the tag found on the inflated root view, returns a freshly
   * built binding for that layout. Every call constructs a new binding object and nothing is
   * cached or reused here, so calling twice for the same view creates two bindings. For ids 1 to
   * 50 it either returns a non-null binding or throws, and it never returns null.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    // Ids run from 1 to 50 with no gaps, and each case pairs one id with exactly one tag string
    // and one binding class. The id alone does not decide the result, because the view's tag must
    // also agree. A view whose tag names another layout fails with an exception rather than being
    // bound to the wrong class.
    switch(internalId) {
      // Cases follow the layout names in ascending order, so id 1 is activity_abstract_standard
      // and id 50 is eco_sub_index_detail_fragment. Inserting a layout in the middle of this order
      // shifts every later id by one. The id values handed in and these cases have to move
      // together.
      case 1: {
        // The literal sits on the left of equals, so a null tag is compared rather than
        // dereferenced. A null tag makes the test false and lands on the throw below, never on a
        // NullPointerException. The match is exact and case-sensitive, so the "layout/" prefix and
        // the "_0" suffix must both be present as written.
        if ("layout/activity_abstract_standard_0".equals(tag)) {
          return new ActivityAbstractStandardBindingImpl(component, view);
        }
        // The message appends the tag as received, and a null tag prints as "null". That tells a
        // missing tag apart from a mismatched one when reading the failure.
        throw new IllegalArgumentException("The tag for activity_abstract_standard is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_account_profile_0".equals(tag)) {
          return new ActivityAccountProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_profile is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_calendar_sync_0".equals(tag)) {
          return new ActivityCalendarSyncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_calendar_sync is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_call_now_assistance_0".equals(tag)) {
          return new ActivityCallNowAssistanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_now_assistance is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_connected_profile_account_0".equals(tag)) {
          return new ActivityConnectedProfileAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connected_profile_account is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_csl_filter_0".equals(tag)) {
          return new ActivityCslFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_csl_filter is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_debug_menu_0".equals(tag)) {
          return new ActivityDebugMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug_menu is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_digital_key_0".equals(tag)) {
          return new ActivityDigitalKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_key is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_dk_delete_key_authorization_0".equals(tag)) {
          return new ActivityDkDeleteKeyAuthorizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dk_delete_key_authorization is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_enrollment_0".equals(tag)) {
          return new ActivityEnrollmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_enrollment is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_material_0".equals(tag)) {
          return new ActivityMaterialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_material is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_notification_webview_0".equals(tag)) {
          return new ActivityNotificationWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_webview is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_remote_0".equals(tag)) {
          return new ActivityRemoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remote is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_remote_diagnostic_request_confirmation_0".equals(tag)) {
          return new ActivityRemoteDiagnosticRequestConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remote_diagnostic_request_confirmation is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_schedule_ventilation_0".equals(tag)) {
          return new ActivityScheduleVentilationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_schedule_ventilation is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_secure_delivery_service_0".equals(tag)) {
          return new ActivitySecureDeliveryServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_secure_delivery_service is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_vehicle_finder_map_0".equals(tag)) {
          return new ActivityVehicleFinderMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vehicle_finder_map is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_vehicle_info_description_0".equals(tag)) {
          return new ActivityVehicleInfoDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vehicle_info_description is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/bottom_sheet_base_0".equals(tag)) {
          return new BottomSheetBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_base is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/bottom_sheet_dialog_sps_vehicle_selector_0".equals(tag)) {
          return new BottomSheetDialogSpsVehicleSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dialog_sps_vehicle_selector is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/calendar_primary_vehicle_fragment_0".equals(tag)) {
          return new CalendarPrimaryVehicleFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_primary_vehicle_fragment is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/card_activation_status_0".equals(tag)) {
          return new CardActivationStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_activation_status is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/card_battery_state_charge_0".equals(tag)) {
          return new CardBatteryStateChargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_battery_state_charge is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/card_bev_info_0".equals(tag)) {
          return new CardBevInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_bev_info is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/card_detail_image_0".equals(tag)) {
          return new CardDetailImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_detail_image is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/card_digital_key_account_0".equals(tag)) {
          return new CardDigitalKeyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_digital_key_account is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/card_emergency_contact_0".equals(tag)) {
          return new CardEmergencyContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_emergency_contact is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/card_fuel_level_0".equals(tag)) {
          return new CardFuelLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_fuel_level is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/card_headunit_0".equals(tag)) {
          return new CardHeadunitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_headunit is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/card_legal_agreement_0".equals(tag)) {
          return new CardLegalAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_legal_agreement is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/card_nickname_0".equals(tag)) {
          return new CardNicknameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_nickname is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/card_notification_profiles_0".equals(tag)) {
          return new CardNotificationProfilesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_notification_profiles is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/card_phev_info_0".equals(tag)) {
          return new CardPhevInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_phev_info is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/card_subscription_payment_0".equals(tag)) {
          return new CardSubscriptionPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_subscription_payment is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/card_tan_suppressor_0".equals(tag)) {
          return new CardTanSuppressorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_tan_suppressor is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/card_tire_pressure_0".equals(tag)) {
          return new CardTirePressureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_tire_pressure is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/card_unit_0".equals(tag)) {
          return new CardUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_unit is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/certified_shop_detail_fragment_0".equals(tag)) {
          return new CertifiedShopDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for certified_shop_detail_fragment is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/climate_bottom_sheet_0".equals(tag)) {
          return new ClimateBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for climate_bottom_sheet is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/climate_slider_0".equals(tag)) {
          return new ClimateSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for climate_slider is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/comp_password_check_0".equals(tag)) {
          return new CompPasswordCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comp_password_check is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/days_selector_layout_0".equals(tag)) {
          return new DaysSelectorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for days_selector_layout is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/delete_account_confirmation_fragment_0".equals(tag)) {
          return new DeleteAccountConfirmationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for delete_account_confirmation_fragment is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/delete_account_detail_fragment_0".equals(tag)) {
          return new DeleteAccountDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for delete_account_detail_fragment is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/dialog_generic_picker_0".equals(tag)) {
          return new DialogGenericPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_generic_picker is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/dialog_sort_dealer_0".equals(tag)) {
          return new DialogSortDealerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sort_dealer is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/digital_key_list_item_0".equals(tag)) {
          return new DigitalKeyListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for digital_key_list_item is invalid. Received: " + tag);
      }
      // eco2_user_profile_fragment sorts before eco_score_card_item_layout because the character
      // '2' comes before '_' in character-code order. Keep that rule when placing new names among
      // these.
      case 48: {
        if ("layout/eco2_user_profile_fragment_0".equals(tag)) {
          return new Eco2UserProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for eco2_user_profile_fragment is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/eco_score_card_item_layout_0".equals(tag)) {
          return new EcoScoreCardItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for eco_score_card_item_layout is invalid. Received: " + tag);
      }
      // This is the highest id handled here, and an id of 51 or more gets null from this method.
      case 50: {
        if ("layout/eco_sub_index_detail_fragment_0".equals(tag)) {
          return new EcoSubIndexDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for eco_sub_index_detail_fragment is invalid. Received: " + tag);
      }
    }
    // Any internalId without a case, such as 0, a negative number or anything above 50, falls
    // through to here and yields null instead of an exception. Callers must therefore tell an
    // unknown id (null) apart from a known id with the wrong tag (IllegalArgumentException).
    return null;
  }
}
