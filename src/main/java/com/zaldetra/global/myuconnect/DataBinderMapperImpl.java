/*
 * Turns inflated views into data binding objects for 246 layouts and answers the reverse and name
 * lookups that a data binding mapper must serve. A layout resource id goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small code, and getDataBinder passes the code, view and tag to
 * one of five internalGetViewDataBinding methods; the matching case builds a binding only when the
 * tag equals its literal. getLayoutId maps a tag string back to a resource id through
 * LayoutIdLookup, and convertBrIdToString reads BrIdStrings by number. Each table is static and
 * filled by a static initializer, and no code here changes them afterwards.
 */
package com.zaldetra.global.myuconnect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fca.myconnect.alfaromeo.iap.R;
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor;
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
import com.zaldetra.global.myuconnect.databinding.FragmentJeepTrailsOverviewBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentKiriBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentKiriLastEventBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentKiriMainBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentKiriWeekBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentKnowAndGoBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentLastmileDetailBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentLegalHtmlContentBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentMapCarDetailBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentMapLayersBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentMapPrivacyAlertBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentMapUserDetailBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentNftBrowserBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentNotificationInsightsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadAddWaypointBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadDeleteWaypointBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadIndividualTripDetailsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadManageWaypointBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesAddEditWaypointBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesDetailAlltimePerfBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesDetailMiddleTripBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesDetailTrailDataBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesDetailTrailPerfBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesEditTripDetailsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesIndividualTripDetailsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesListV2BindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesMapV2BindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesSmoothTrackBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesV2SmoothTrackBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesViewpointDetailBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentPdfReaderBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentPoiDetailBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentRemoteDiagnosticRequestConfirmationBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentRemoteOperationV2BindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentRemoteStartSettingsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentRemoteStatusBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentReviewEstimateBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentScheduleV2DetailsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentScheduleV2OverviewBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentScheduleV3DetailsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentScheduleV3OverviewBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentScheduleVentilationDetailsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentScheduleVentilationOverviewBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentServiceSchedulerEditMilleageBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentServiceSchedulerReceiveRemindersScreenBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentServiceSchedulerServiceDetailsBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentServiceSchedulerSuccessScreenBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentSocialLoginNoAccountBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentSpsRegisterVinManuallyBindingImpl;
import com.zaldetra.global.myuconnect.databinding.FragmentSpsVehicleSelectorBindingImpl;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the data binding library that gives each bindable layout a dense int code from 1 to
 * 246. The codes are consecutive with no gaps and no repeats, so they can serve as switch case
 * labels or as compact values in an int table.
 *
 * Resolves layout ids to their binding implementation classes. Each binding class listed among the
 * imports is reached from exactly one case below.
 *
 * Resolves the binding implementation for a view from a localized layout id and the view's tag. A
 * call that passes the tag check always builds a new binding object on the given component and
 * view. Nothing is cached, so two calls for the same view construct two bindings.
 *
 * Each case ties one layout id to one exact tag literal and one binding class. Those three have to
 * be changed together, because the id only selects the case and the tag must then match in full.
 *
 * Maps a layout resource id plus the tag on the inflated root view to the matching ViewDataBinding
 * implementation. It also maps tag strings back to layout ids. The localized ids 1-246 that the
 * switches use come from INTERNAL_LAYOUT_ID_LOOKUP.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes start at 1 because getDataBinder treats a lookup result of 0 as an unknown layout:
   * SparseIntArray.get returns 0 for a missing key, so a layout coded 0 could never reach a block
   * method. Code 1 gives (1 - 1) / 50 = 0, so internalGetViewDataBinding0 handles it and expects
   * the tag "layout/activity_abstract_standard_0".
   */
  public static final int LAYOUT_ACTIVITYABSTRACTSTANDARD = 1;

  /**
   * The switch cases use the bare number 2, not this constant, while the static put stores the
   * constant. Changing only this value would send R.layout.activity_account_profile to whatever
   * case carries the new number, where the tag literal of a different layout fails to match and
   * IllegalArgumentException is thrown.
   */
  public static final int LAYOUT_ACTIVITYACCOUNTPROFILE = 2;

  /**
   * activity_calendar_sync at 3 has a fragment_ counterpart at 69, and the two sit in different
   * blocks: (3 - 1) / 50 = 0 while (69 - 1) / 50 = 1.
   */
  public static final int LAYOUT_ACTIVITYCALENDARSYNC = 3;

  public static final int LAYOUT_ACTIVITYCALLNOWASSISTANCE = 4;

  public static final int LAYOUT_ACTIVITYCONNECTEDPROFILEACCOUNT = 5;

  public static final int LAYOUT_ACTIVITYCSLFILTER = 6;

  /**
   * The value also picks the block method: 7 gives (7 - 1) / 50 = 0. Any new value has to fall in
   * the same run of fifty as the case that builds ActivityDebugMenuBindingImpl, or getDataBinder
   * hands the code to a method whose switch has no such label and gets null back.
   */
  public static final int LAYOUT_ACTIVITYDEBUGMENU = 7;

  /**
   * activity_digital_key (8) and fragment_digital_key (87) share the digital_key stem but are
   * routed to different block methods, since 7 / 50 = 0 and 86 / 50 = 1.
   */
  public static final int LAYOUT_ACTIVITYDIGITALKEY = 8;

  /**
   * This layout has a fragment_ twin at 88; the two puts store different codes, so each resource
   * id leads to its own case and its own binding class.
   */
  public static final int LAYOUT_ACTIVITYDKDELETEKEYAUTHORIZATION = 9;

  public static final int LAYOUT_ACTIVITYENROLLMENT = 10;

  public static final int LAYOUT_ACTIVITYMATERIAL = 11;

  public static final int LAYOUT_ACTIVITYNOTIFICATIONWEBVIEW = 12;

  public static final int LAYOUT_ACTIVITYREMOTE = 13;

  public static final int LAYOUT_ACTIVITYREMOTEDIAGNOSTICREQUESTCONFIRMATION = 14;

  public static final int LAYOUT_ACTIVITYSCHEDULEVENTILATION = 15;

  public static final int LAYOUT_ACTIVITYSECUREDELIVERYSERVICE = 16;

  public static final int LAYOUT_ACTIVITYVEHICLEFINDERMAP = 17;

  public static final int LAYOUT_ACTIVITYVEHICLEINFODESCRIPTION = 18;

  /**
   * These constants are public static final int values set by constant expressions, so other
   * classes compiled against them copy the number in at compile time and keep the old number after
   * a change here until they are compiled again.
   */
  public static final int LAYOUT_BOTTOMSHEETBASE = 19;

  public static final int LAYOUT_BOTTOMSHEETDIALOGSPSVEHICLESELECTOR = 20;

  public static final int LAYOUT_CALENDARPRIMARYVEHICLEFRAGMENT = 21;

  /**
   * Codes 22 to 37 hold the sixteen layouts whose names start with card_; all sixteen go to the
   * first block method, since 37 gives (37 - 1) / 50 = 0.
   */
  public static final int LAYOUT_CARDACTIVATIONSTATUS = 22;

  public static final int LAYOUT_CARDBATTERYSTATECHARGE = 23;

  public static final int LAYOUT_CARDBEVINFO = 24;

  public static final int LAYOUT_CARDDETAILIMAGE = 25;

  public static final int LAYOUT_CARDDIGITALKEYACCOUNT = 26;

  public static final int LAYOUT_CARDEMERGENCYCONTACT = 27;

  public static final int LAYOUT_CARDFUELLEVEL = 28;

  public static final int LAYOUT_CARDHEADUNIT = 29;

  public static final int LAYOUT_CARDLEGALAGREEMENT = 30;

  public static final int LAYOUT_CARDNICKNAME = 31;

  public static final int LAYOUT_CARDNOTIFICATIONPROFILES = 32;

  public static final int LAYOUT_CARDPHEVINFO = 33;

  public static final int LAYOUT_CARDSUBSCRIPTIONPAYMENT = 34;

  public static final int LAYOUT_CARDTANSUPPRESSOR = 35;

  public static final int LAYOUT_CARDTIREPRESSURE = 36;

  public static final int LAYOUT_CARDUNIT = 37;

  public static final int LAYOUT_CERTIFIEDSHOPDETAILFRAGMENT = 38;

  public static final int LAYOUT_CLIMATEBOTTOMSHEET = 39;

  public static final int LAYOUT_CLIMATESLIDER = 40;

  public static final int LAYOUT_COMPPASSWORDCHECK = 41;

  public static final int LAYOUT_DAYSSELECTORLAYOUT = 42;

  public static final int LAYOUT_DELETEACCOUNTCONFIRMATIONFRAGMENT = 43;

  public static final int LAYOUT_DELETEACCOUNTDETAILFRAGMENT = 44;

  /**
   * dialog_generic_picker (45) and dialog_sort_dealer (46) are the two dialog_ layouts; both go to
   * internalGetViewDataBinding0, since 44 / 50 and 45 / 50 give 0.
   */
  public static final int LAYOUT_DIALOGGENERICPICKER = 45;

  public static final int LAYOUT_DIALOGSORTDEALER = 46;

  public static final int LAYOUT_DIGITALKEYLISTITEM = 47;

  public static final int LAYOUT_ECO2USERPROFILEFRAGMENT = 48;

  public static final int LAYOUT_ECOSCORECARDITEMLAYOUT = 49;

  /**
   * 50 is the last code of the first block: (50 - 1) / 50 = 0. Inserting a layout before this one
   * would shift it to 51, and (51 - 1) / 50 = 1, so its case would have to move to
   * internalGetViewDataBinding1 as well.
   */
  public static final int LAYOUT_ECOSUBINDEXDETAILFRAGMENT = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1 selects internalGetViewDataBinding1. The boundary
   * is plain integer division, so codes 51 to 100 all share that method and its switch lists
   * exactly those labels.
   */
  public static final int LAYOUT_ECOTRIPASSESSMENTSFRAGMENT = 51;

  public static final int LAYOUT_ECOV2DRIVEDATALAYOUT = 52;

  public static final int LAYOUT_ECOV2SCOREITEMLAYOUT = 53;

  public static final int LAYOUT_ECOV2SUBINDEXDETAILFRAGMENT = 54;

  public static final int LAYOUT_EXPANDABLELISTHEADER = 55;

  /**
   * fragment_account_profile (56) falls in the second block, (56 - 1) / 50 = 1, while its
   * activity_ counterpart at 2 is in the first; each has its own put, constant and case.
   */
  public static final int LAYOUT_FRAGMENTACCOUNTPROFILE = 56;

  public static final int LAYOUT_FRAGMENTACCOUNTSECUREDELIVERYSERVICE = 57;

  public static final int LAYOUT_FRAGMENTACCOUNTSECUREDELIVERYSERVICEAUTHORIZATION = 58;

  public static final int LAYOUT_FRAGMENTACTIVATIONDENIED = 59;

  public static final int LAYOUT_FRAGMENTADDNEWVEHICLEVINENTRY = 60;

  public static final int LAYOUT_FRAGMENTADDTAXIDENTRYPOINT = 61;

  public static final int LAYOUT_FRAGMENTADDTAXIDINPUT = 62;

  public static final int LAYOUT_FRAGMENTADDTOPOLINOVINMANUALLY = 63;

  public static final int LAYOUT_FRAGMENTADDVINOPTIONS = 64;

  public static final int LAYOUT_FRAGMENTAUTHORIZEVIN = 65;

  /**
   * This constant's name does not spell the layout it stands for: the static put pairs it with
   * R.layout.fragment_brimeno_charge_overview, and case 66 builds
   * FragmentBrimenoChargeOverviewBindingImpl. Only the value and the put decide the mapping, so
   * trace this layout by its number rather than by the constant's name.
   */
  public static final int LAYOUT_FRAGMENTBPILOTCHARGEOVERVIEW = 66;

  /**
   * 67 and 68 follow the same pattern as 66: their puts tie them to the fragment_brimeno climate
   * overview and ev schedule details layouts, whatever the constants are called.
   */
  public static final int LAYOUT_FRAGMENTBPILOTCLIMATEOVERVIEW = 67;

  public static final int LAYOUT_FRAGMENTBPILOTEVSCHEDULEDETAILS = 68;

  public static final int LAYOUT_FRAGMENTCALENDARSYNC = 69;

  public static final int LAYOUT_FRAGMENTCALLCENTER = 70;

  public static final int LAYOUT_FRAGMENTCALLNOWASSISTANCE = 71;

  public static final int LAYOUT_FRAGMENTCONNECTEDPROFILEACCOUNT = 72;

  public static final int LAYOUT_FRAGMENTCPAEDITSETTINGS = 73;

  public static final int LAYOUT_FRAGMENTCPASETTINGS = 74;

  public static final int LAYOUT_FRAGMENTCREATEPASSWORD = 75;

  public static final int LAYOUT_FRAGMENTCREATEPROFILE = 76;

  public static final int LAYOUT_FRAGMENTDASHBOARDLOCATION = 77;

  public static final int LAYOUT_FRAGMENTDASHBOARDMAP = 78;

  /**
   * The static put stores this value for R.layout.fragment_dashboard_zaltavex, so the constant
   * name and the layout name differ; case 79 checks the tag
   * "layout/fragment_dashboard_zaltavex_0".
   */
  public static final int LAYOUT_FRAGMENTDASHBOARDPREDELIVERY = 79;

  /**
   * Paired with R.layout.fragment_dashboard_zaltavex_sps. Codes 79 and 80 are adjacent and go to
   * the same block method, since 78 / 50 and 79 / 50 both give 1.
   */
  public static final int LAYOUT_FRAGMENTDASHBOARDPREDELIVERYSPS = 80;

  public static final int LAYOUT_FRAGMENTDASHBOARDROC2 = 81;

  public static final int LAYOUT_FRAGMENTDASHBOARDSCHEDULEV2 = 82;

  public static final int LAYOUT_FRAGMENTDASHBOARDSCHEDULEVENTILATION = 83;

  public static final int LAYOUT_FRAGMENTDASHBOARDSPS = 84;

  public static final int LAYOUT_FRAGMENTDASHBOARDTRIPREPORT = 85;

  public static final int LAYOUT_FRAGMENTDATASHARINGPREFERENCES = 86;

  public static final int LAYOUT_FRAGMENTDIGITALKEY = 87;

  public static final int LAYOUT_FRAGMENTDKDELETEKEYAUTHORIZATION = 88;

  public static final int LAYOUT_FRAGMENTDRIVERALERTSDETAIL = 89;

  public static final int LAYOUT_FRAGMENTDYNAMICRANGEMAPLAYERS = 90;

  public static final int LAYOUT_FRAGMENTDYNAMICRANGEMAPLAYERSOPTIONS = 91;

  public static final int LAYOUT_FRAGMENTDYNAMICRANGEMAPLOCATIONS = 92;

  /**
   * The resource name fragment_eco_coaching_2 ends in a digit, so its tag reads
   * "layout/fragment_eco_coaching_2_0" with two number parts in a row; only the final "_0" is the
   * ending that every tag literal in this class carries.
   */
  public static final int LAYOUT_FRAGMENTECOCOACHING2 = 93;

  public static final int LAYOUT_FRAGMENTEDITREVIEWS = 94;

  public static final int LAYOUT_FRAGMENTENABLEFINGERPRINT = 95;

  public static final int LAYOUT_FRAGMENTENROLLTOPOLINOSUCESS = 96;

  public static final int LAYOUT_FRAGMENTENROLLMENTSMSHUCODE = 97;

  public static final int LAYOUT_FRAGMENTENROLLMENTSMSHUERROR = 98;

  public static final int LAYOUT_FRAGMENTGARAGEV2 = 99;

  /**
   * 100 closes the second block: (100 - 1) / 50 = 1. Code 101 gives 100 / 50 = 2 and moves to
   * internalGetViewDataBinding2, which is where 101 is handled.
   */
  public static final int LAYOUT_FRAGMENTGENERICDIALOG = 100;

  /**
   * 101 opens the third block, handled by internalGetViewDataBinding2, whose switch runs from 101
   * through 150.
   */
  public static final int LAYOUT_FRAGMENTJEEPTRAILSOVERVIEW = 101;

  /**
   * fragment_kiri at 102 is a prefix of the names at 103, 104 and 105. Tags are compared in full,
   * so a tag for any of the three longer names fails against case 102 and the other way round.
   */
  public static final int LAYOUT_FRAGMENTKIRI = 102;

  public static final int LAYOUT_FRAGMENTKIRILASTEVENT = 103;

  public static final int LAYOUT_FRAGMENTKIRIMAIN = 104;

  public static final int LAYOUT_FRAGMENTKIRIWEEK = 105;

  public static final int LAYOUT_FRAGMENTKNOWANDGO = 106;

  public static final int LAYOUT_FRAGMENTLASTMILEDETAIL = 107;

  public static final int LAYOUT_FRAGMENTLEGALHTMLCONTENT = 108;

  public static final int LAYOUT_FRAGMENTMAPCARDETAIL = 109;

  /**
   * fragment_map_layers (110) also appears inside longer names such as
   * fragment_dynamic_range_map_layers (90) and fragment_trip_report_map_layers (163); each has its
   * own code, literal and binding class.
   */
  public static final int LAYOUT_FRAGMENTMAPLAYERS = 110;

  public static final int LAYOUT_FRAGMENTMAPPRIVACYALERT = 111;

  public static final int LAYOUT_FRAGMENTMAPUSERDETAIL = 112;

  public static final int LAYOUT_FRAGMENTNFTBROWSER = 113;

  public static final int LAYOUT_FRAGMENTNOTIFICATIONINSIGHTS = 114;

  public static final int LAYOUT_FRAGMENTOFFROADADDWAYPOINT = 115;

  public static final int LAYOUT_FRAGMENTOFFROADDELETEWAYPOINT = 116;

  public static final int LAYOUT_FRAGMENTOFFROADINDIVIDUALTRIPDETAILS = 117;

  public static final int LAYOUT_FRAGMENTOFFROADMANAGEWAYPOINT = 118;

  /**
   * Codes 119 to 130 hold twelve fragment_off_road_pages_ layouts in a row; the last, 130, gives
   * 129 / 50 = 2, so the whole run stays in internalGetViewDataBinding2.
   */
  public static final int LAYOUT_FRAGMENTOFFROADPAGESADDEDITWAYPOINT = 119;

  public static final int LAYOUT_FRAGMENTOFFROADPAGESDETAILALLTIMEPERF = 120;

  public static final int LAYOUT_FRAGMENTOFFROADPAGESDETAILMIDDLETRIP = 121;

  public static final int LAYOUT_FRAGMENTOFFROADPAGESDETAILTRAILDATA = 122;

  public static final int LAYOUT_FRAGMENTOFFROADPAGESDETAILTRAILPERF = 123;

  public static final int LAYOUT_FRAGMENTOFFROADPAGESEDITTRIPDETAILS = 124;

  public static final int LAYOUT_FRAGMENTOFFROADPAGESINDIVIDUALTRIPDETAILS = 125;

  public static final int LAYOUT_FRAGMENTOFFROADPAGESLISTV2 = 126;

  public static final int LAYOUT_FRAGMENTOFFROADPAGESMAPV2 = 127;

  public static final int LAYOUT_FRAGMENTOFFROADPAGESSMOOTHTRACK = 128;

  /**
   * fragment_off_road_pages_smooth_track (128) and fragment_off_road_pages_v2_smooth_track (129)
   * differ by "v2_" in the middle; neither tag is a prefix of the other, and equals tells them
   * apart.
   */
  public static final int LAYOUT_FRAGMENTOFFROADPAGESV2SMOOTHTRACK = 129;

  public static final int LAYOUT_FRAGMENTOFFROADPAGESVIEWPOINTDETAIL = 130;

  public static final int LAYOUT_FRAGMENTPDFREADER = 131;

  public static final int LAYOUT_FRAGMENTPOIDETAIL = 132;

  public static final int LAYOUT_FRAGMENTREMOTEDIAGNOSTICREQUESTCONFIRMATION = 133;

  public static final int LAYOUT_FRAGMENTREMOTEOPERATIONV2 = 134;

  public static final int LAYOUT_FRAGMENTREMOTESTARTSETTINGS = 135;

  /**
   * remote_status appears in fragment_remote_status (136) and in remote_status_child_view (201)
   * and remote_status_group_view (202). The last two are in the fifth block, since (201 - 1) / 50
   * and (202 - 1) / 50 both give 4.
   */
  public static final int LAYOUT_FRAGMENTREMOTESTATUS = 136;

  public static final int LAYOUT_FRAGMENTREVIEWESTIMATE = 137;

  public static final int LAYOUT_FRAGMENTSCHEDULEV2DETAILS = 138;

  public static final int LAYOUT_FRAGMENTSCHEDULEV2OVERVIEW = 139;

  public static final int LAYOUT_FRAGMENTSCHEDULEV3DETAILS = 140;

  public static final int LAYOUT_FRAGMENTSCHEDULEV3OVERVIEW = 141;

  public static final int LAYOUT_FRAGMENTSCHEDULEVENTILATIONDETAILS = 142;

  public static final int LAYOUT_FRAGMENTSCHEDULEVENTILATIONOVERVIEW = 143;

  public static final int LAYOUT_FRAGMENTSERVICESCHEDULEREDITMILLEAGE = 144;

  public static final int LAYOUT_FRAGMENTSERVICESCHEDULERRECEIVEREMINDERSSCREEN = 145;

  public static final int LAYOUT_FRAGMENTSERVICESCHEDULERSERVICEDETAILS = 146;

  public static final int LAYOUT_FRAGMENTSERVICESCHEDULERSUCCESSSCREEN = 147;

  public static final int LAYOUT_FRAGMENTSOCIALLOGINNOACCOUNT = 148;

  public static final int LAYOUT_FRAGMENTSPSREGISTERVINMANUALLY = 149;

  /**
   * 150 is the last code of the third block: 149 / 50 = 2. The next layout,
   * fragment_sps_vehicle_selector_container at 151, extends this one's name but goes to
   * internalGetViewDataBinding3.
   */
  public static final int LAYOUT_FRAGMENTSPSVEHICLESELECTOR = 150;

  /**
   * 151 gives 150 / 50 = 3, so the dispatcher routes it to internalGetViewDataBinding3, whose
   * first label is 151.
   */
  public static final int LAYOUT_FRAGMENTSPSVEHICLESELECTORCONTAINER = 151;

  public static final int LAYOUT_FRAGMENTSPSVINLIST = 152;

  public static final int LAYOUT_FRAGMENTTERMSANDCONDITIONS = 153;

  public static final int LAYOUT_FRAGMENTTERMSANDCONDITIONSDOCUMENTDETAILS = 154;

  public static final int LAYOUT_FRAGMENTTOPOLINORESULTCONTAINER = 155;

  public static final int LAYOUT_FRAGMENTTRIPREPORTDETAIL = 156;

  public static final int LAYOUT_FRAGMENTTRIPREPORTDETAILDRIVEMODE = 157;

  public static final int LAYOUT_FRAGMENTTRIPREPORTDETAILECONOMY = 158;

  public static final int LAYOUT_FRAGMENTTRIPREPORTDETAILTRIPDATA = 159;

  public static final int LAYOUT_FRAGMENTTRIPREPORTDETAILTRIPTRIGGEREVENTS = 160;

  /**
   * 161 to 164 are the trip report list, map, map layers and subset list; together with 156 to 160
   * before them and 165 and 166 after, codes 156 to 166 all start with fragment_trip_ and all give
   * 3 when (code - 1) is divided by 50.
   */
  public static final int LAYOUT_FRAGMENTTRIPREPORTLIST = 161;

  public static final int LAYOUT_FRAGMENTTRIPREPORTMAP = 162;

  public static final int LAYOUT_FRAGMENTTRIPREPORTMAPLAYERS = 163;

  public static final int LAYOUT_FRAGMENTTRIPREPORTSUBSETLIST = 164;

  public static final int LAYOUT_FRAGMENTTRIPTAGLIST = 165;

  public static final int LAYOUT_FRAGMENTTRIPTHUMBNAIL = 166;

  public static final int LAYOUT_FRAGMENTV2DASHBOARD = 167;

  public static final int LAYOUT_FRAGMENTV2DASHBOARDVEHICLEHEADER = 168;

  public static final int LAYOUT_FRAGMENTVEHICLEINFO = 169;

  public static final int LAYOUT_FRAGMENTVEHICLESDETAIL = 170;

  public static final int LAYOUT_FRAGMENTVOICECODEFORGOTMENU = 171;

  public static final int LAYOUT_FRAGMENTVOICECODESTATUSV1 = 172;

  /**
   * info_window_trip_report at 173 is the only info_window_ layout; it goes to the fourth block
   * method, 172 / 50 = 3.
   */
  public static final int LAYOUT_INFOWINDOWTRIPREPORT = 173;

  /**
   * Codes 174 to 184 hold eleven item_ layouts, all in the fourth block, since 173 / 50 and 183 /
   * 50 both give 3.
   */
  public static final int LAYOUT_ITEMDATASHARINGPREFERENCES = 174;

  public static final int LAYOUT_ITEMDYNAMICMAPLIST = 175;

  /**
   * item_eco2_coaching_item (176) and item_eco_coaching_item (177) differ by the single character
   * "2", which is enough to keep their codes, tags and bindings apart.
   */
  public static final int LAYOUT_ITEMECO2COACHINGITEM = 176;

  public static final int LAYOUT_ITEMECOCOACHINGITEM = 177;

  public static final int LAYOUT_ITEMECOTIPS = 178;

  public static final int LAYOUT_ITEMECOTRIPSASSESSMENT = 179;

  /**
   * Case 180 checks the tag of the layout stored under this code and builds
   * ItemAlvoToAppsBindingImpl, a class name that is not formed from that layout name; the case,
   * not any name, ties them together.
   */
  public static final int LAYOUT_ITEMJEEPTRAILSAPPS = 180;

  public static final int LAYOUT_ITEMPLUGTYPE = 181;

  public static final int LAYOUT_ITEMSHOPSERVICEHOURS = 182;

  public static final int LAYOUT_ITEMTERMSANDCONDITIONSLIST = 183;

  public static final int LAYOUT_ITEMTRIPREPORTECODATA = 184;

  public static final int LAYOUT_LAYOUTSERVICESTATUSWORKORDERITEMDETAILS = 185;

  public static final int LAYOUT_LOCALIZEDNOTEVIEWBOX = 186;

  public static final int LAYOUT_MANAGESUBSCRIPTIONSFRAGMENT = 187;

  /**
   * material_search, material_spinner and material_textinput (188 to 190) are three separate codes
   * in the fourth block, 187 / 50 through 189 / 50 all giving 3.
   */
  public static final int LAYOUT_MATERIALSEARCH = 188;

  public static final int LAYOUT_MATERIALSPINNER = 189;

  public static final int LAYOUT_MATERIALTEXTINPUT = 190;

  public static final int LAYOUT_NOTIFICATIONPROFILESCREATEFRAGMENT = 191;

  /**
   * Codes 192 to 195 are off_road_pages_ views without the fragment_ prefix; they are separate
   * from the fragment_off_road_pages_ layouts at 119 to 130 and go to the next block method along.
   */
  public static final int LAYOUT_OFFROADPAGESDETAILS = 192;

  public static final int LAYOUT_OFFROADPAGESSMOOTHTRACKCARDVIEW = 193;

  public static final int LAYOUT_OFFROADPAGESTRIPITEMVIEW = 194;

  public static final int LAYOUT_OFFROADPAGESTRIPLASTITEMVIEW = 195;

  public static final int LAYOUT_PINACTIVITYLOADING = 196;

  public static final int LAYOUT_PREFERREDDEALERINFOVIEW = 197;

  public static final int LAYOUT_REMOTEOPERATIONPLACEHOLDERVIEWITEM = 198;

  public static final int LAYOUT_REMOTEOPERATIONV2ITEMVIEW = 199;

  /**
   * 200 is the highest code of the fourth block: 199 / 50 = 3. Code 201, next, gives 200 / 50 = 4.
   */
  public static final int LAYOUT_REMOTESTARTSETTINGSITEMVIEW = 200;

  /**
   * 201 opens the fifth and last block. internalGetViewDataBinding4 covers 201 to 246, only 46
   * codes, so its switch is the one block with fewer than fifty labels.
   */
  public static final int LAYOUT_REMOTESTATUSCHILDVIEW = 201;

  public static final int LAYOUT_REMOTESTATUSGROUPVIEW = 202;

  public static final int LAYOUT_REVIEWESTIMATECELLVIEW = 203;

  public static final int LAYOUT_REVIEWESTIMATEHEADERVIEW = 204;

  public static final int LAYOUT_REVIEWESTIMATENOSERVICESVIEW = 205;

  public static final int LAYOUT_ROWGARAGESETTINGITEM = 206;

  public static final int LAYOUT_SCREENLOADERMESSAGE = 207;

  public static final int LAYOUT_SECUREDELIVERYSERVICEITEM = 208;

  public static final int LAYOUT_SERVICESCHEDULERSERVICEITEMVIEW = 209;

  public static final int LAYOUT_SERVICESTATUSADDITIONALESTIMATESUCCESSFRAGMENT = 210;

  public static final int LAYOUT_SERVICESTATUSDEALERSHIPTERMSANDCONDITIONFRAGMENT = 211;

  public static final int LAYOUT_SERVICESTATUSESTIMATEQUOTEEXPIREDFRAGMENT = 212;

  public static final int LAYOUT_SERVICESTATUSWORKORDERADDITIONALDETAILSFRAGMENT = 213;

  public static final int LAYOUT_SMARTPHONESTATIONTUTORIALFRAGMENT = 214;

  public static final int LAYOUT_SMARTPHONESTATIONTUTORIALPAGEFRAGMENT = 215;

  public static final int LAYOUT_STYLEDCUSTOMALERTDIALOG = 216;

  public static final int LAYOUT_SUBSCRIPTIONSCAROUSELITEMVIEW = 217;

  public static final int LAYOUT_SUBSCRIPTIONSLISTITEMVIEW = 218;

  public static final int LAYOUT_SUBSCRIPTIONSVIEWMOREITEM = 219;

  public static final int LAYOUT_TOGGLEITEMVIEW = 220;

  /**
   * toolbar_main at 221 is matched like any other layout: its resource id has to be in the table
   * and the view has to carry "layout/toolbar_main_0".
   */
  public static final int LAYOUT_TOOLBARMAIN = 221;

  public static final int LAYOUT_TRIPREPORT2FRAGMENT = 222;

  public static final int LAYOUT_TRIPREPORTCONTENTDETAILS = 223;

  public static final int LAYOUT_TRIPREPORTGROUPBYALLVIEW = 224;

  public static final int LAYOUT_TRIPREPORTHEADERDETAILS = 225;

  public static final int LAYOUT_TRIPREPORTITEMVIEWDETAILS = 226;

  public static final int LAYOUT_TRIPREPORTLASTITEMVIEW = 227;

  public static final int LAYOUT_TRIPREPORTSETTINGSBOTTOMSHEET = 228;

  public static final int LAYOUT_VEHICLEHEALTHFRAGMENT = 229;

  public static final int LAYOUT_VIEWSPEEDSELECTOR = 230;

  /**
   * view_sps_vin_item_add, _title and _vin at 231 to 233 share the stem view_sps_vin_item_; each
   * case checks its full literal, so the last word alone tells them apart.
   */
  public static final int LAYOUT_VIEWSPSVINITEMADD = 231;

  public static final int LAYOUT_VIEWSPSVINITEMTITLE = 232;

  public static final int LAYOUT_VIEWSPSVINITEMVIN = 233;

  public static final int LAYOUT_VIEWTRIPREPORTEVENT = 234;

  /**
   * The two voice_code_ fragments at 235 and 236 are distinct from the fragment_voice_code_
   * layouts at 171 and 172, which start with fragment_ and go to the fourth block instead of the
   * fifth: 170 / 50 = 3, 234 / 50 = 4.
   */
  public static final int LAYOUT_VOICECODEFORGOTFRAGMENT = 235;

  public static final int LAYOUT_VOICECODEQNAFRAGMENT = 236;

  /**
   * Codes 237 to 246 are the ten widget_ layouts and the last ten codes; 236 / 50 and 245 / 50
   * both give 4.
   */
  public static final int LAYOUT_WIDGETDISTANCETOSERVICE = 237;

  public static final int LAYOUT_WIDGETFUELLEVELCONTENT = 238;

  public static final int LAYOUT_WIDGETFUELLEVELHEADER = 239;

  public static final int LAYOUT_WIDGETODOMETER = 240;

  public static final int LAYOUT_WIDGETOILLIFE = 241;

  public static final int LAYOUT_WIDGETTIREPRESSURECONTENT = 242;

  public static final int LAYOUT_WIDGETTIREPRESSUREHEADER = 243;

  /**
   * widget_trip (244) is a prefix of widget_trip_content (245) and widget_trip_header (246). Its
   * tag "layout/widget_trip_0" is matched only in full, so a content or header view never builds
   * WidgetTripBindingImpl.
   */
  public static final int LAYOUT_WIDGETTRIP = 244;

  public static final int LAYOUT_WIDGETTRIPCONTENT = 245;

  /**
   * 246 is the top code. A layout added after it would take 247, and (247 - 1) / 50 = 4 still
   * lands in internalGetViewDataBinding4, which would then need a label 247; a code of 251 would
   * give 5, for which getDataBinder's switch has no case.
   */
  public static final int LAYOUT_WIDGETTRIPHEADER = 246;

  /**
   * The capacity 246 matches the highest code above, so one entry per layout fits without growing
   * the backing arrays. A smaller figure is still valid, because SparseIntArray grows on demand,
   * at the cost of a reallocation while entries are added.
   * Keys are layout resource ids and values are localized ids in 1..246. The initial capacity of
   * 246 matches that count.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(246);

  static {
    // Each put stores a resource id from R.layout as the key and its code as the value.
    // SparseIntArray.put replaces the value of a key already present, so if two R.layout fields
    // ever shared a value only the later code would survive and the earlier layout's case would be
    // unreachable from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_abstract_standard, LAYOUT_ACTIVITYABSTRACTSTANDARD);
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts affects only the cost of filling the table, not what get returns later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_profile, LAYOUT_ACTIVITYACCOUNTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calendar_sync, LAYOUT_ACTIVITYCALENDARSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_now_assistance, LAYOUT_ACTIVITYCALLNOWASSISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connected_profile_account, LAYOUT_ACTIVITYCONNECTEDPROFILEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_csl_filter, LAYOUT_ACTIVITYCSLFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug_menu, LAYOUT_ACTIVITYDEBUGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_key, LAYOUT_ACTIVITYDIGITALKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dk_delete_key_authorization, LAYOUT_ACTIVITYDKDELETEKEYAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enrollment, LAYOUT_ACTIVITYENROLLMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_material, LAYOUT_ACTIVITYMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_webview, LAYOUT_ACTIVITYNOTIFICATIONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remote, LAYOUT_ACTIVITYREMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remote_diagnostic_request_confirmation, LAYOUT_ACTIVITYREMOTEDIAGNOSTICREQUESTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_ventilation, LAYOUT_ACTIVITYSCHEDULEVENTILATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secure_delivery_service, LAYOUT_ACTIVITYSECUREDELIVERYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_finder_map, LAYOUT_ACTIVITYVEHICLEFINDERMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_info_description, LAYOUT_ACTIVITYVEHICLEINFODESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_base, LAYOUT_BOTTOMSHEETBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_dialog_sps_vehicle_selector, LAYOUT_BOTTOMSHEETDIALOGSPSVEHICLESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_primary_vehicle_fragment, LAYOUT_CALENDARPRIMARYVEHICLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_activation_status, LAYOUT_CARDACTIVATIONSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_battery_state_charge, LAYOUT_CARDBATTERYSTATECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_bev_info, LAYOUT_CARDBEVINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_detail_image, LAYOUT_CARDDETAILIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_digital_key_account, LAYOUT_CARDDIGITALKEYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_emergency_contact, LAYOUT_CARDEMERGENCYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_fuel_level, LAYOUT_CARDFUELLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_headunit, LAYOUT_CARDHEADUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_legal_agreement, LAYOUT_CARDLEGALAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_nickname, LAYOUT_CARDNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_notification_profiles, LAYOUT_CARDNOTIFICATIONPROFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_phev_info, LAYOUT_CARDPHEVINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_subscription_payment, LAYOUT_CARDSUBSCRIPTIONPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_tan_suppressor, LAYOUT_CARDTANSUPPRESSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_tire_pressure, LAYOUT_CARDTIREPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_unit, LAYOUT_CARDUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.certified_shop_detail_fragment, LAYOUT_CERTIFIEDSHOPDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.climate_bottom_sheet, LAYOUT_CLIMATEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.climate_slider, LAYOUT_CLIMATESLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comp_password_check, LAYOUT_COMPPASSWORDCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.days_selector_layout, LAYOUT_DAYSSELECTORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_account_confirmation_fragment, LAYOUT_DELETEACCOUNTCONFIRMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_account_detail_fragment, LAYOUT_DELETEACCOUNTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_generic_picker, LAYOUT_DIALOGGENERICPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sort_dealer, LAYOUT_DIALOGSORTDEALER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.digital_key_list_item, LAYOUT_DIGITALKEYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eco2_user_profile_fragment, LAYOUT_ECO2USERPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eco_score_card_item_layout, LAYOUT_ECOSCORECARDITEMLAYOUT);
    // Last put of the first block's range. The value 50 reaches internalGetViewDataBinding0, whose
    // case 50 expects "layout/eco_sub_index_detail_fragment_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eco_sub_index_detail_fragment, LAYOUT_ECOSUBINDEXDETAILFRAGMENT);
    // First layout of the second block: a view with this resource id and the tag
    // "layout/eco_trip_assessments_fragment_0" comes out as EcoTripAssessmentsFragmentBindingImpl
    // by way of (51 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eco_trip_assessments_fragment, LAYOUT_ECOTRIPASSESSMENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eco_v2_drive_data_layout, LAYOUT_ECOV2DRIVEDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eco_v2_score_item_layout, LAYOUT_ECOV2SCOREITEMLAYOUT);
    // The v2 sub index detail layout gets 54, apart from the one at 50; the two resource ids are
    // separate keys, so neither entry overwrites the other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eco_v2_sub_index_detail_fragment, LAYOUT_ECOV2SUBINDEXDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_list_header, LAYOUT_EXPANDABLELISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_profile, LAYOUT_FRAGMENTACCOUNTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_secure_delivery_service, LAYOUT_FRAGMENTACCOUNTSECUREDELIVERYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_secure_delivery_service_authorization, LAYOUT_FRAGMENTACCOUNTSECUREDELIVERYSERVICEAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_denied, LAYOUT_FRAGMENTACTIVATIONDENIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_new_vehicle_vin_entry, LAYOUT_FRAGMENTADDNEWVEHICLEVINENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_tax_id_entry_point, LAYOUT_FRAGMENTADDTAXIDENTRYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_tax_id_input, LAYOUT_FRAGMENTADDTAXIDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_topolino_vin_manually, LAYOUT_FRAGMENTADDTOPOLINOVINMANUALLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_vin_options, LAYOUT_FRAGMENTADDVINOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorize_vin, LAYOUT_FRAGMENTAUTHORIZEVIN);
    // The key is R.layout.fragment_brimeno_charge_overview while the value constant carries a
    // different name; the pairing made here is what getDataBinder follows, so a search for this
    // layout by constant name would miss it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brimeno_charge_overview, LAYOUT_FRAGMENTBPILOTCHARGEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brimeno_climate_overview, LAYOUT_FRAGMENTBPILOTCLIMATEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brimeno_ev_schedule_details, LAYOUT_FRAGMENTBPILOTEVSCHEDULEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_sync, LAYOUT_FRAGMENTCALENDARSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_center, LAYOUT_FRAGMENTCALLCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_now_assistance, LAYOUT_FRAGMENTCALLNOWASSISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connected_profile_account, LAYOUT_FRAGMENTCONNECTEDPROFILEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cpa_edit_settings, LAYOUT_FRAGMENTCPAEDITSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cpa_settings, LAYOUT_FRAGMENTCPASETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_password, LAYOUT_FRAGMENTCREATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_profile, LAYOUT_FRAGMENTCREATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_location, LAYOUT_FRAGMENTDASHBOARDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_map, LAYOUT_FRAGMENTDASHBOARDMAP);
    // getDataBinder reads 79 from this entry and then requires the tag
    // "layout/fragment_dashboard_zaltavex_0"; the constant's name plays no part at run time.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_zaltavex, LAYOUT_FRAGMENTDASHBOARDPREDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_zaltavex_sps, LAYOUT_FRAGMENTDASHBOARDPREDELIVERYSPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_roc2, LAYOUT_FRAGMENTDASHBOARDROC2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_schedule_v2, LAYOUT_FRAGMENTDASHBOARDSCHEDULEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_schedule_ventilation, LAYOUT_FRAGMENTDASHBOARDSCHEDULEVENTILATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_sps, LAYOUT_FRAGMENTDASHBOARDSPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_trip_report, LAYOUT_FRAGMENTDASHBOARDTRIPREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_sharing_preferences, LAYOUT_FRAGMENTDATASHARINGPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_key, LAYOUT_FRAGMENTDIGITALKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dk_delete_key_authorization, LAYOUT_FRAGMENTDKDELETEKEYAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_alerts_detail, LAYOUT_FRAGMENTDRIVERALERTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_range_map_layers, LAYOUT_FRAGMENTDYNAMICRANGEMAPLAYERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_range_map_layers_options, LAYOUT_FRAGMENTDYNAMICRANGEMAPLAYERSOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_range_map_locations, LAYOUT_FRAGMENTDYNAMICRANGEMAPLOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eco_coaching_2, LAYOUT_FRAGMENTECOCOACHING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_reviews, LAYOUT_FRAGMENTEDITREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enable_fingerprint, LAYOUT_FRAGMENTENABLEFINGERPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enroll_topolino_sucess, LAYOUT_FRAGMENTENROLLTOPOLINOSUCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enrollment_sms_hu_code, LAYOUT_FRAGMENTENROLLMENTSMSHUCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enrollment_sms_hu_error, LAYOUT_FRAGMENTENROLLMENTSMSHUERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_garage_v2, LAYOUT_FRAGMENTGARAGEV2);
    // Last entry whose code lands in the second block: (100 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generic_dialog, LAYOUT_FRAGMENTGENERICDIALOG);
    // From here codes start at 101 and go to internalGetViewDataBinding2 up to 150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jeep_trails_overview, LAYOUT_FRAGMENTJEEPTRAILSOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kiri, LAYOUT_FRAGMENTKIRI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kiri_last_event, LAYOUT_FRAGMENTKIRILASTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kiri_main, LAYOUT_FRAGMENTKIRIMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kiri_week, LAYOUT_FRAGMENTKIRIWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_know_and_go, LAYOUT_FRAGMENTKNOWANDGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lastmile_detail, LAYOUT_FRAGMENTLASTMILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_legal_html_content, LAYOUT_FRAGMENTLEGALHTMLCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_car_detail, LAYOUT_FRAGMENTMAPCARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_layers, LAYOUT_FRAGMENTMAPLAYERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_privacy_alert, LAYOUT_FRAGMENTMAPPRIVACYALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_user_detail, LAYOUT_FRAGMENTMAPUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nft_browser, LAYOUT_FRAGMENTNFTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_insights, LAYOUT_FRAGMENTNOTIFICATIONINSIGHTS);
    // Codes 115 to 130 cover sixteen fragment_off_road_ layouts; the shared stem matters only to a
    // reader, since every lookup goes by the integer key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_add_waypoint, LAYOUT_FRAGMENTOFFROADADDWAYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_delete_waypoint, LAYOUT_FRAGMENTOFFROADDELETEWAYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_individual_trip_details, LAYOUT_FRAGMENTOFFROADINDIVIDUALTRIPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_manage_waypoint, LAYOUT_FRAGMENTOFFROADMANAGEWAYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_pages_add_edit_waypoint, LAYOUT_FRAGMENTOFFROADPAGESADDEDITWAYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_pages_detail_alltime_perf, LAYOUT_FRAGMENTOFFROADPAGESDETAILALLTIMEPERF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_pages_detail_middle_trip, LAYOUT_FRAGMENTOFFROADPAGESDETAILMIDDLETRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_pages_detail_trail_data, LAYOUT_FRAGMENTOFFROADPAGESDETAILTRAILDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_pages_detail_trail_perf, LAYOUT_FRAGMENTOFFROADPAGESDETAILTRAILPERF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_pages_edit_trip_details, LAYOUT_FRAGMENTOFFROADPAGESEDITTRIPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_pages_individual_trip_details, LAYOUT_FRAGMENTOFFROADPAGESINDIVIDUALTRIPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_pages_list_v2, LAYOUT_FRAGMENTOFFROADPAGESLISTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_pages_map_v2, LAYOUT_FRAGMENTOFFROADPAGESMAPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_pages_smooth_track, LAYOUT_FRAGMENTOFFROADPAGESSMOOTHTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_pages_v2_smooth_track, LAYOUT_FRAGMENTOFFROADPAGESV2SMOOTHTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_road_pages_viewpoint_detail, LAYOUT_FRAGMENTOFFROADPAGESVIEWPOINTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_reader, LAYOUT_FRAGMENTPDFREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_detail, LAYOUT_FRAGMENTPOIDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_diagnostic_request_confirmation, LAYOUT_FRAGMENTREMOTEDIAGNOSTICREQUESTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_operation_v2, LAYOUT_FRAGMENTREMOTEOPERATIONV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_start_settings, LAYOUT_FRAGMENTREMOTESTARTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_status, LAYOUT_FRAGMENTREMOTESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review_estimate, LAYOUT_FRAGMENTREVIEWESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_v2_details, LAYOUT_FRAGMENTSCHEDULEV2DETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_v2_overview, LAYOUT_FRAGMENTSCHEDULEV2OVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_v3_details, LAYOUT_FRAGMENTSCHEDULEV3DETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_v3_overview, LAYOUT_FRAGMENTSCHEDULEV3OVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_ventilation_details, LAYOUT_FRAGMENTSCHEDULEVENTILATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_ventilation_overview, LAYOUT_FRAGMENTSCHEDULEVENTILATIONOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_scheduler_edit_milleage, LAYOUT_FRAGMENTSERVICESCHEDULEREDITMILLEAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_scheduler_receive_reminders_screen, LAYOUT_FRAGMENTSERVICESCHEDULERRECEIVEREMINDERSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_scheduler_service_details, LAYOUT_FRAGMENTSERVICESCHEDULERSERVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_scheduler_success_screen, LAYOUT_FRAGMENTSERVICESCHEDULERSUCCESSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_login_no_account, LAYOUT_FRAGMENTSOCIALLOGINNOACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sps_register_vin_manually, LAYOUT_FRAGMENTSPSREGISTERVINMANUALLY);
    // Value 150 is the last one routed to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sps_vehicle_selector, LAYOUT_FRAGMENTSPSVEHICLESELECTOR);
    // The container layout's resource id maps to 151, one past the selector at 150, which moves it
    // to internalGetViewDataBinding3 even though the two names share their start.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sps_vehicle_selector_container, LAYOUT_FRAGMENTSPSVEHICLESELECTORCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sps_vin_list, LAYOUT_FRAGMENTSPSVINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_conditions, LAYOUT_FRAGMENTTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_conditions_document_details, LAYOUT_FRAGMENTTERMSANDCONDITIONSDOCUMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topolino_result_container, LAYOUT_FRAGMENTTOPOLINORESULTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_report_detail, LAYOUT_FRAGMENTTRIPREPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_report_detail_drive_mode, LAYOUT_FRAGMENTTRIPREPORTDETAILDRIVEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_report_detail_economy, LAYOUT_FRAGMENTTRIPREPORTDETAILECONOMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_report_detail_trip_data, LAYOUT_FRAGMENTTRIPREPORTDETAILTRIPDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_report_detail_trip_trigger_events, LAYOUT_FRAGMENTTRIPREPORTDETAILTRIPTRIGGEREVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_report_list, LAYOUT_FRAGMENTTRIPREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_report_map, LAYOUT_FRAGMENTTRIPREPORTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_report_map_layers, LAYOUT_FRAGMENTTRIPREPORTMAPLAYERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_report_subset_list, LAYOUT_FRAGMENTTRIPREPORTSUBSETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_tag_list, LAYOUT_FRAGMENTTRIPTAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_thumbnail, LAYOUT_FRAGMENTTRIPTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_v2_dashboard, LAYOUT_FRAGMENTV2DASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_v2_dashboard_vehicleheader, LAYOUT_FRAGMENTV2DASHBOARDVEHICLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_info, LAYOUT_FRAGMENTVEHICLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicles_detail, LAYOUT_FRAGMENTVEHICLESDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_code_forgot_menu, LAYOUT_FRAGMENTVOICECODEFORGOTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_code_status_v1, LAYOUT_FRAGMENTVOICECODESTATUSV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_window_trip_report, LAYOUT_INFOWINDOWTRIPREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_data_sharing_preferences, LAYOUT_ITEMDATASHARINGPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_map_list, LAYOUT_ITEMDYNAMICMAPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_eco2_coaching_item, LAYOUT_ITEMECO2COACHINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_eco_coaching_item, LAYOUT_ITEMECOCOACHINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_eco_tips, LAYOUT_ITEMECOTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_eco_trips_assessment, LAYOUT_ITEMECOTRIPSASSESSMENT);
    // This entry gives code 180, whose case builds ItemAlvoToAppsBindingImpl; the class name does
    // not come from the resource name, so renaming either one means updating the case by hand.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jeep_trails_apps, LAYOUT_ITEMJEEPTRAILSAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plug_type, LAYOUT_ITEMPLUGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_service_hours, LAYOUT_ITEMSHOPSERVICEHOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_terms_and_conditions_list, LAYOUT_ITEMTERMSANDCONDITIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trip_report_eco_data, LAYOUT_ITEMTRIPREPORTECODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_service_status_work_order_item_details, LAYOUT_LAYOUTSERVICESTATUSWORKORDERITEMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.localized_note_view_box, LAYOUT_LOCALIZEDNOTEVIEWBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_subscriptions_fragment, LAYOUT_MANAGESUBSCRIPTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.material_search, LAYOUT_MATERIALSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.material_spinner, LAYOUT_MATERIALSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.material_textinput, LAYOUT_MATERIALTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_profiles_create_fragment, LAYOUT_NOTIFICATIONPROFILESCREATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.off_road_pages_details, LAYOUT_OFFROADPAGESDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.off_road_pages_smooth_track_card_view, LAYOUT_OFFROADPAGESSMOOTHTRACKCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.off_road_pages_trip_item_view, LAYOUT_OFFROADPAGESTRIPITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.off_road_pages_trip_last_item_view, LAYOUT_OFFROADPAGESTRIPLASTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_activity_loading, LAYOUT_PINACTIVITYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferred_dealer_info_view, LAYOUT_PREFERREDDEALERINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_operation_placeholder_view_item, LAYOUT_REMOTEOPERATIONPLACEHOLDERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_operation_v2_item_view, LAYOUT_REMOTEOPERATIONV2ITEMVIEW);
    // Value 200 closes the fourth block: (200 - 1) / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_start_settings_item_view, LAYOUT_REMOTESTARTSETTINGSITEMVIEW);
    // remote_status_child_view opens the fifth block with 201; from here every value reaches
    // internalGetViewDataBinding4, whose cases name their binding classes with the full package.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_status_child_view, LAYOUT_REMOTESTATUSCHILDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_status_group_view, LAYOUT_REMOTESTATUSGROUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_estimate_cell_view, LAYOUT_REVIEWESTIMATECELLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_estimate_header_view, LAYOUT_REVIEWESTIMATEHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_estimate_no_services_view, LAYOUT_REVIEWESTIMATENOSERVICESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_garage_setting_item, LAYOUT_ROWGARAGESETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_loader_message, LAYOUT_SCREENLOADERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secure_delivery_service_item, LAYOUT_SECUREDELIVERYSERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_scheduler_service_item_view, LAYOUT_SERVICESCHEDULERSERVICEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_status_additional_estimate_success_fragment, LAYOUT_SERVICESTATUSADDITIONALESTIMATESUCCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_status_dealership_terms_and_condition_fragment, LAYOUT_SERVICESTATUSDEALERSHIPTERMSANDCONDITIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_status_estimate_quote_expired_fragment, LAYOUT_SERVICESTATUSESTIMATEQUOTEEXPIREDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_status_work_order_additional_details_fragment, LAYOUT_SERVICESTATUSWORKORDERADDITIONALDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smartphone_station_tutorial_fragment, LAYOUT_SMARTPHONESTATIONTUTORIALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smartphone_station_tutorial_page_fragment, LAYOUT_SMARTPHONESTATIONTUTORIALPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.styled_custom_alert_dialog, LAYOUT_STYLEDCUSTOMALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscriptions_carousel_item_view, LAYOUT_SUBSCRIPTIONSCAROUSELITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscriptions_list_item_view, LAYOUT_SUBSCRIPTIONSLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscriptions_view_more_item, LAYOUT_SUBSCRIPTIONSVIEWMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toggle_item_view, LAYOUT_TOGGLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_report2_fragment, LAYOUT_TRIPREPORT2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_report_content_details, LAYOUT_TRIPREPORTCONTENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_report_groupby_all_view, LAYOUT_TRIPREPORTGROUPBYALLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_report_header_details, LAYOUT_TRIPREPORTHEADERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_report_item_view_details, LAYOUT_TRIPREPORTITEMVIEWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_report_last_item_view, LAYOUT_TRIPREPORTLASTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_report_settings_bottom_sheet, LAYOUT_TRIPREPORTSETTINGSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_health_fragment, LAYOUT_VEHICLEHEALTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_speed_selector, LAYOUT_VIEWSPEEDSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sps_vin_item_add, LAYOUT_VIEWSPSVINITEMADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sps_vin_item_title, LAYOUT_VIEWSPSVINITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sps_vin_item_vin, LAYOUT_VIEWSPSVINITEMVIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_trip_report_event, LAYOUT_VIEWTRIPREPORTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_code_forgot_fragment, LAYOUT_VOICECODEFORGOTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_code_qna_fragment, LAYOUT_VOICECODEQNAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_distance_to_service, LAYOUT_WIDGETDISTANCETOSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_fuel_level_content, LAYOUT_WIDGETFUELLEVELCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_fuel_level_header, LAYOUT_WIDGETFUELLEVELHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_odometer, LAYOUT_WIDGETODOMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_oil_life, LAYOUT_WIDGETOILLIFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_tire_pressure_content, LAYOUT_WIDGETTIREPRESSURECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_tire_pressure_header, LAYOUT_WIDGETTIREPRESSUREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_trip, LAYOUT_WIDGETTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_trip_content, LAYOUT_WIDGETTRIPCONTENT);
    // After this put the table holds one entry per resource id listed above; any R.layout id not
    // listed gets 0 from get, and getDataBinder returns null for it without looking at the view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_trip_header, LAYOUT_WIDGETTRIPHEADER);
  }

    /**
     * Reverse lookup from a tag string to a layout id. It is held in a nested class so the map is
     * only built when that class is first used; getLayoutId reads the filled LayoutIdLookup.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(246);
    }

    /**
     * Returns null, without touching the tag, for a layout id that is not in
     * INTERNAL_LAYOUT_ID_LOOKUP. For a listed id it throws RuntimeException when the view has no
     * tag, and otherwise returns what the chosen block method gives: a new binding when the tag
     * matches, IllegalArgumentException when it does not. Example: R.layout.card_fuel_level yields
     * 28, (28 - 1) / 50 = 0, and internalGetViewDataBinding0 builds CardFuelLevelBindingImpl for
     * the tag "layout/card_fuel_level_0".
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it does not hold, and every stored code is 1 or
        // more, so 0 here means a layout this class does not handle.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Skipping the whole block for 0 means an unlisted layout never has its tag examined, so
        // an untagged view of such a layout still gets null back instead of an exception.
        if(localizedLayoutId > 0) {
            // The tag is read once here and handed to the block method, which compares it against
            // a single literal for the code.
            final Object tag = view.getTag();
            if(tag == null) {
                // This message is the same for every layout and does not name it; a null tag is
                // reported here as RuntimeException, while a tag of the wrong value is reported
                // further down as IllegalArgumentException that names the layout.
                throw new RuntimeException("view must have a tag");
            }
            // Each internalGetViewDataBinding method handles a block of 50 layouts.
            switch((localizedLayoutId - 1) / 50) {
                // Codes 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
                case 0:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                // Codes 51 to 100; for example 80 gives 79 / 50 = 1.
                case 1:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                // Codes 101 to 150; 150 gives 149 / 50 = 2, while 151 gives 150 / 50 = 3.
                case 2:
                    return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
                // Codes 151 to 200; 200 gives 199 / 50 = 3.
                case 3:
                    return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
                // Codes 201 to 250, of which only 201 to 246 are stored; 246 gives 245 / 50 = 4.
                case 4:
                    return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
            }
        }
        // Reached for unlisted layouts, whose code is 0. With stored codes capped at 246 the
        // quotient stays within 0 to 4, and every block method returns or throws for its own
        // codes, so a listed layout never gets here.
        return null;
    }

  /**
   * Handles codes 1 to 50. For a code in that range it either returns a new binding, when the tag
   * equals the one literal for that code, or throws IllegalArgumentException; it never returns
   * null for those codes. The method is public, so a direct caller may pass a null tag; the
   * literal's equals then returns false and the case throws with "Received: null" rather than a
   * NullPointerException.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    // The switch has no default, so the return null after it is the only path for a code outside 1
    // to 50.
    switch(internalId) {
      // Braces give each case its own scope, and every case body ends in return or throw, so no
      // case falls through into the next.
      case 1: {
        // The literal is the receiver of equals, so a tag of another type, such as an Integer,
        // just compares false and takes the throw path; a tag of
        // "layout/activity_abstract_standard" without the trailing "_0" also fails, because equals
        // wants the whole string.
        if ("layout/activity_abstract_standard_0".equals(tag)) {
          // The component and view go straight to the constructor; this class never inspects
          // either beyond reading the view's tag.
          return new ActivityAbstractStandardBindingImpl(component, view);
        }
        // String concatenation turns the tag into text with its toString, so the message shows
        // what actually arrived, for example "Received: layout/card_unit_0" if a card_unit view
        // came with code 1.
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
      // activity_connected_profile_account here has a fragment_ twin at 72; the two tags share
      // everything after their first word, and that word alone makes them unequal.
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
      // Case 8 accepts only "layout/activity_digital_key_0"; a view tagged for
      // card_digital_key_account, coded 26, is rejected here even though both names contain
      // digital_key.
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
      // The fragment_enrollment_ layouts at 97 and 98 contain the word enrollment too, but their
      // tags begin "layout/fragment_", so they never equal this one.
      case 10: {
        if ("layout/activity_enrollment_0".equals(tag)) {
          return new ActivityEnrollmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_enrollment is invalid. Received: " + tag);
      }
      // activity_material and the material_ views at 188 to 190 are separate layouts; this tag
      // starts "layout/activity_", theirs "layout/material_".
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
      // activity_remote is a prefix of the layout at 14. A view tagged
      // "layout/activity_remote_diagnostic_request_confirmation_0" that arrives with code 13
      // throws here, because equals does not accept a longer string that merely begins the same
      // way.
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
      // activity_schedule_ventilation is one of four layouts naming schedule_ventilation, with
      // codes 15, 83, 142 and 143; their tags differ in the words around that stem, and each case
      // accepts only its own.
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
      // The tag for 20 begins with the same "layout/bottom_sheet_" as case 19 but goes on
      // differently; case 19 needs "base_0" right after that prefix.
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
      // card_bev_info (24) and card_phev_info (33) differ only in the word before _info; both tags
      // are checked in full, so a view tagged for one is rejected by the other's case.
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
      // The tag "layout/card_unit_0" is short, but the match is still exact: "layout/card_unit_00"
      // or "Layout/card_unit_0" fails, since equals compares length and is case sensitive.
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
      // climate_bottom_sheet (39) and climate_slider (40) share only the climate_ prefix; their
      // cases are independent and a tag can satisfy at most one of them.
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
      // The two delete_account_ fragments at 43 and 44 differ only in confirmation versus detail;
      // each case accepts one of the two tags.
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
      // The tag literal begins "layout/eco2_", with the digit joined to eco as in the resource
      // name; the eco_ layouts at 49 and 50 do not share this prefix.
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
      // Case 50 is the last label in this switch. A code of 51 passed straight to this public
      // method falls past it and returns null, rather than throwing.
      case 50: {
        if ("layout/eco_sub_index_detail_fragment_0".equals(tag)) {
          return new EcoSubIndexDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for eco_sub_index_detail_fragment is invalid. Received: " + tag);
      }
    }
    // Null here never stands for a tag mismatch, which always throws; it only signals a code
    // outside this method's range.
    return null;
  }

  /*
   * Maps the internal layout ids 51 to 100 to their view data bindings, checking
   * the layout tag first and returning the matching binding implementation.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // No default label here either: every code from 51 to 100 returns or throws inside the switch,
    // and only other codes reach the final return.
    switch(localizedLayoutId) {
        // Code 51 arrives here because (51 - 1) / 50 = 1. Dividing 51 / 50 directly would also
        // send code 50 here (50 / 50 = 1) and move code 100 away (100 / 50 = 2); the minus one
        // keeps the runs at exactly 1 to 50, 51 to 100 and so on.
        case 51: {
          if ("layout/eco_trip_assessments_fragment_0".equals(tag)) {
            return new EcoTripAssessmentsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eco_trip_assessments_fragment is invalid. Received: " + tag);
        }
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
        // fragment_account_profile here and activity_account_profile at 2 differ only in their
        // first word. A view tagged for one but passed with the other's resource id reaches this
        // case or case 2 and throws, instead of building the wrong binding.
        case 56: {
          if ("layout/fragment_account_profile_0".equals(tag)) {
            return new FragmentAccountProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_profile is invalid. Received: " + tag);
        }
        // The literal for 57 is a prefix of the one for 58, which adds "_authorization"; each case
        // checks its own full string, so the shorter tag never satisfies case 58.
        case 57: {
          if ("layout/fragment_account_secure_delivery_service_0".equals(tag)) {
            return new FragmentAccountSecureDeliveryServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_secure_delivery_service is invalid. Received: " + tag);
        }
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
        case 60: {
          if ("layout/fragment_add_new_vehicle_vin_entry_0".equals(tag)) {
            return new FragmentAddNewVehicleVinEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_new_vehicle_vin_entry is invalid. Received: " + tag);
        }
        // fragment_add_tax_id_entry_point (61) and fragment_add_tax_id_input (62) share
        // "add_tax_id_" and then differ, so each tag passes only its own case.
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
        // The binding built here, FragmentBrimenoChargeOverviewBindingImpl, follows the layout
        // name, while the constant holding 66 is named differently; the number is the only link
        // between them.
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
        // The two cpa layouts at 73 and 74 differ by "edit_" in the middle; the tag for 74,
        // "layout/fragment_cpa_settings_0", is not a prefix of the tag for 73.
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
        // fragment_create_password and fragment_create_profile, 75 and 76, share their text up to
        // "create_p"; the full literals keep them apart.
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
        // fragment_dashboard_roc2 ends its name in a digit, so its tag ends in "roc2_0"; the "_0"
        // after the name is the same ending every literal in this class carries.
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
        // fragment_digital_key (87) and activity_digital_key (8) build different binding classes;
        // the resource id, through its code, decides which case runs, and the tag then has to
        // agree.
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
        // The tag for 90 is a prefix of the tag for 91, which adds "_options" before "_0". Because
        // "_0" comes right after "layers" here, the longer tag does not match this case.
        case 90: {
          if ("layout/fragment_dynamic_range_map_layers_0".equals(tag)) {
            return new FragmentDynamicRangeMapLayersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_range_map_layers is invalid. Received: " + tag);
        }
        case 91: {
          if ("layout/fragment_dynamic_range_map_layers_options_0".equals(tag)) {
            return new FragmentDynamicRangeMapLayersOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_range_map_layers_options is invalid. Received: " + tag);
        }
        case 92: {
          if ("layout/fragment_dynamic_range_map_locations_0".equals(tag)) {
            return new FragmentDynamicRangeMapLocationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_range_map_locations is invalid. Received: " + tag);
        }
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
        // The sms_hu layouts at 97 and 98 share everything up to their last word, code and error;
        // only that word separates the two tags.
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
        // Case 100 closes this switch. The boundary comes from (100 - 1) / 50 = 1 in
        // getDataBinder, so this label must stay in this method while 101 must not.
        case 100: {
          if ("layout/fragment_generic_dialog_0".equals(tag)) {
            return new FragmentGenericDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generic_dialog is invalid. Received: " + tag);
        }
    }
    // Reached only for codes outside 51 to 100, which getDataBinder never sends here; a direct
    // caller gets null rather than an exception.
    return null;
  }

  /**
   * Maps the internal layout ids 101 to 150 to their view data bindings, checking the layout tag
   * first. Ids outside 101 to 150 get null; a known id with the wrong tag throws.
   */
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
    // internalId is the code, not the resource id; passing an R.layout id here directly would
    // match no label, since R.layout ids are far larger than 246.
    switch(internalId) {
      case 101: {
        if ("layout/fragment_jeep_trails_overview_0".equals(tag)) {
          return new FragmentJeepTrailsOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jeep_trails_overview is invalid. Received: " + tag);
      }
      // fragment_kiri at 102 is the shortest of four related names, 102 to 105. A view tagged
      // "layout/fragment_kiri_main_0" passed with this layout's id throws here, since only the
      // exact shorter tag passes.
      case 102: {
        if ("layout/fragment_kiri_0".equals(tag)) {
          return new FragmentKiriBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kiri is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/fragment_kiri_last_event_0".equals(tag)) {
          return new FragmentKiriLastEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kiri_last_event is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/fragment_kiri_main_0".equals(tag)) {
          return new FragmentKiriMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kiri_main is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/fragment_kiri_week_0".equals(tag)) {
          return new FragmentKiriWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kiri_week is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/fragment_know_and_go_0".equals(tag)) {
          return new FragmentKnowAndGoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_know_and_go is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/fragment_lastmile_detail_0".equals(tag)) {
          return new FragmentLastmileDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lastmile_detail is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/fragment_legal_html_content_0".equals(tag)) {
          return new FragmentLegalHtmlContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_legal_html_content is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/fragment_map_car_detail_0".equals(tag)) {
          return new FragmentMapCarDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_car_detail is invalid. Received: " + tag);
      }
      // fragment_map_layers is matched only in full; the trip report map layers tag at 163 and the
      // dynamic range map layers tag at 90 both contain "map_layers" but start differently and
      // fail here.
      case 110: {
        if ("layout/fragment_map_layers_0".equals(tag)) {
          return new FragmentMapLayersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_layers is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/fragment_map_privacy_alert_0".equals(tag)) {
          return new FragmentMapPrivacyAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_privacy_alert is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/fragment_map_user_detail_0".equals(tag)) {
          return new FragmentMapUserDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_user_detail is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/fragment_nft_browser_0".equals(tag)) {
          return new FragmentNftBrowserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nft_browser is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/fragment_notification_insights_0".equals(tag)) {
          return new FragmentNotificationInsightsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_insights is invalid. Received: " + tag);
      }
      // The add and delete waypoint fragments at 115 and 116 differ in one word; the manage
      // variant at 118 and the pages add_edit variant at 119 are two more separate tags.
      case 115: {
        if ("layout/fragment_off_road_add_waypoint_0".equals(tag)) {
          return new FragmentOffRoadAddWaypointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_add_waypoint is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/fragment_off_road_delete_waypoint_0".equals(tag)) {
          return new FragmentOffRoadDeleteWaypointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_delete_waypoint is invalid. Received: " + tag);
      }
      // Two layouts carry "individual_trip_details": this one at 117 and the pages variant at 125.
      // Their tags differ in the middle, by "pages_", so each case accepts only its own.
      case 117: {
        if ("layout/fragment_off_road_individual_trip_details_0".equals(tag)) {
          return new FragmentOffRoadIndividualTripDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_individual_trip_details is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/fragment_off_road_manage_waypoint_0".equals(tag)) {
          return new FragmentOffRoadManageWaypointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_manage_waypoint is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/fragment_off_road_pages_add_edit_waypoint_0".equals(tag)) {
          return new FragmentOffRoadPagesAddEditWaypointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_pages_add_edit_waypoint is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/fragment_off_road_pages_detail_alltime_perf_0".equals(tag)) {
          return new FragmentOffRoadPagesDetailAlltimePerfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_pages_detail_alltime_perf is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/fragment_off_road_pages_detail_middle_trip_0".equals(tag)) {
          return new FragmentOffRoadPagesDetailMiddleTripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_pages_detail_middle_trip is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/fragment_off_road_pages_detail_trail_data_0".equals(tag)) {
          return new FragmentOffRoadPagesDetailTrailDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_pages_detail_trail_data is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/fragment_off_road_pages_detail_trail_perf_0".equals(tag)) {
          return new FragmentOffRoadPagesDetailTrailPerfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_pages_detail_trail_perf is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/fragment_off_road_pages_edit_trip_details_0".equals(tag)) {
          return new FragmentOffRoadPagesEditTripDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_pages_edit_trip_details is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/fragment_off_road_pages_individual_trip_details_0".equals(tag)) {
          return new FragmentOffRoadPagesIndividualTripDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_pages_individual_trip_details is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/fragment_off_road_pages_list_v2_0".equals(tag)) {
          return new FragmentOffRoadPagesListV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_pages_list_v2 is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/fragment_off_road_pages_map_v2_0".equals(tag)) {
          return new FragmentOffRoadPagesMapV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_pages_map_v2 is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/fragment_off_road_pages_smooth_track_0".equals(tag)) {
          return new FragmentOffRoadPagesSmoothTrackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_pages_smooth_track is invalid. Received: " + tag);
      }
      // The literal has "v2_" after "pages_", unlike case 128; if the two literals were swapped,
      // each case would throw for the view it is meant to bind.
      case 129: {
        if ("layout/fragment_off_road_pages_v2_smooth_track_0".equals(tag)) {
          return new FragmentOffRoadPagesV2SmoothTrackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_pages_v2_smooth_track is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/fragment_off_road_pages_viewpoint_detail_0".equals(tag)) {
          return new FragmentOffRoadPagesViewpointDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_off_road_pages_viewpoint_detail is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/fragment_pdf_reader_0".equals(tag)) {
          return new FragmentPdfReaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_reader is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/fragment_poi_detail_0".equals(tag)) {
          return new FragmentPoiDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_poi_detail is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/fragment_remote_diagnostic_request_confirmation_0".equals(tag)) {
          return new FragmentRemoteDiagnosticRequestConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remote_diagnostic_request_confirmation is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/fragment_remote_operation_v2_0".equals(tag)) {
          return new FragmentRemoteOperationV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remote_operation_v2 is invalid. Received: " + tag);
      }
      // fragment_remote_start_settings at 135 and remote_start_settings_item_view at 200 share the
      // remote_start_settings stem but start and end differently; a view tagged for the item
      // throws here.
      case 135: {
        if ("layout/fragment_remote_start_settings_0".equals(tag)) {
          return new FragmentRemoteStartSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remote_start_settings is invalid. Received: " + tag);
      }
      // fragment_remote_status builds the binding for the fragment layout; the child and group
      // views coded 201 and 202 have their own cases in internalGetViewDataBinding4.
      case 136: {
        if ("layout/fragment_remote_status_0".equals(tag)) {
          return new FragmentRemoteStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remote_status is invalid. Received: " + tag);
      }
      // fragment_review_estimate at 137 and the three review_estimate_ views at 203 to 205 are
      // separate entries; this tag starts with "fragment_" and so equals none of theirs.
      case 137: {
        if ("layout/fragment_review_estimate_0".equals(tag)) {
          return new FragmentReviewEstimateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_estimate is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/fragment_schedule_v2_details_0".equals(tag)) {
          return new FragmentScheduleV2DetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_v2_details is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/fragment_schedule_v2_overview_0".equals(tag)) {
          return new FragmentScheduleV2OverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_v2_overview is invalid. Received: " + tag);
      }
      // Case 140 takes only the v3 details tag; a view carrying
      // "layout/fragment_schedule_v2_details_0" throws here even though the rest of the name is
      // the same.
      case 140: {
        if ("layout/fragment_schedule_v3_details_0".equals(tag)) {
          return new FragmentScheduleV3DetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_v3_details is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/fragment_schedule_v3_overview_0".equals(tag)) {
          return new FragmentScheduleV3OverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_v3_overview is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/fragment_schedule_ventilation_details_0".equals(tag)) {
          return new FragmentScheduleVentilationDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_ventilation_details is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/fragment_schedule_ventilation_overview_0".equals(tag)) {
          return new FragmentScheduleVentilationOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_ventilation_overview is invalid. Received: " + tag);
      }
      // Codes 144 to 147 hold four service scheduler fragments; their tags share
      // "layout/fragment_service_scheduler_" and differ only after it.
      case 144: {
        if ("layout/fragment_service_scheduler_edit_milleage_0".equals(tag)) {
          return new FragmentServiceSchedulerEditMilleageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service_scheduler_edit_milleage is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/fragment_service_scheduler_receive_reminders_screen_0".equals(tag)) {
          return new FragmentServiceSchedulerReceiveRemindersScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service_scheduler_receive_reminders_screen is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/fragment_service_scheduler_service_details_0".equals(tag)) {
          return new FragmentServiceSchedulerServiceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service_scheduler_service_details is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/fragment_service_scheduler_success_screen_0".equals(tag)) {
          return new FragmentServiceSchedulerSuccessScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service_scheduler_success_screen is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/fragment_social_login_no_account_0".equals(tag)) {
          return new FragmentSocialLoginNoAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_login_no_account is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/fragment_sps_register_vin_manually_0".equals(tag)) {
          return new FragmentSpsRegisterVinManuallyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sps_register_vin_manually is invalid. Received: " + tag);
      }
      // Case 150 is the last label here. Its tag is a prefix of the one for 151 up to "selector",
      // but 151 is routed to internalGetViewDataBinding3 and never reaches this switch.
      case 150: {
        if ("layout/fragment_sps_vehicle_selector_0".equals(tag)) {
          return new FragmentSpsVehicleSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sps_vehicle_selector is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /*
   * Maps layout ids 151 to 200 to their generated binding implementations.
   */
  public final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
        int internalId, Object tag) {
    // internalId holds the code from INTERNAL_LAYOUT_ID_LOOKUP; getDataBinder sends only 151 to
    // 200 here, since (code - 1) / 50 = 3 for exactly those codes.
    switch(internalId) {
        // First label of this method. Its tag ends "selector_container_0", so a view tagged for
        // the selector at 150 fails here.
        case  151: {
          if ("layout/fragment_sps_vehicle_selector_container_0".equals(tag)) {
            return new FragmentSpsVehicleSelectorContainerBindingImpl(component, view);
          }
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
        // fragment_trip_report_detail is the stem for 157 to 160. Its literal ends "detail_0", so
        // a tag such as "layout/fragment_trip_report_detail_economy_0" does not pass this case; it
        // belongs to case 158.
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
        // The tags for 162 and 163 differ by "_layers"; case 162 needs the string to end "map_0".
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
        // fragment_v2_dashboard at 167 and fragment_v2_dashboard_vehicleheader at 168 are distinct
        // entries; the longer tag fails here because equals needs the same length.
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
        // fragment_vehicles_detail has an s after vehicle, unlike fragment_vehicle_info at 169;
        // the literal keeps that letter, and a tag without it fails.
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
        // The literal for 176 has "eco2" where case 177 has "eco"; equals compares every
        // character, so neither tag passes the other case.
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
        // The binding class built here is ItemAlvoToAppsBindingImpl, a name not formed from the
        // layout name in the literal above it; only this case links the two, so a search by layout
        // name will not find the class.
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
        // This resource name itself begins with "layout_", so its tag reads
        // "layout/layout_service_status_work_order_item_details_0" with the word twice; the first
        // is the prefix every literal shares.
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
        // The three material_ layouts at 188 to 190 have one case each; material_textinput is one
        // word in its literal, and a tag spelled text_input would fail.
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
        // off_road_pages_trip_item_view (194) and off_road_pages_trip_last_item_view (195) differ
        // by "last_" in the middle, so neither tag is a prefix of the other.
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
        // Case 200 is the last label here; 201 onward goes to internalGetViewDataBinding4.
        case  200: {
          if ("layout/remote_start_settings_item_view_0".equals(tag)) {
            return new RemoteStartSettingsItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_start_settings_item_view is invalid. Received: " + tag);
        }
    }
    // Null only for codes outside 151 to 200; inside the range a wrong tag always throws first.
    return null;
  }

    /**
     * Handles codes 201 to 246, the last and shortest run, by the same rule as the other block
     * methods: a matching tag yields a new binding, a wrong or null tag throws
     * IllegalArgumentException, and a code with no label returns null. Its binding classes are
     * written with their full package, so they need no import lines.
     */
    public final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
            View view,
            int internalLayoutId,
            Object tag) {
        switch(internalLayoutId) {
            // remote_status_child_view (201) and remote_status_group_view (202) share everything
            // but one word; each literal spells that word out, so a child view passed with the
            // group's id throws at case 202.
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
            // The three review_estimate_ views, 203 to 205, differ only in their last words, cell,
            // header and no_services.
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
            // Codes 210 to 213 are four service_status_ fragments; each literal spells the whole
            // resource name, and the tags share "layout/service_status_" before they diverge.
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
            // smartphone_station_tutorial_fragment (214) and its page variant (215) differ by
            // "page_" in the middle; case 214 rejects the page tag and case 215 rejects this one.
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
            // Codes 217 to 219 are the subscriptions_ views; carousel, list and view_more each
            // have their own literal and binding class.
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
            // The literal "layout/trip_report2_fragment_0" has the 2 joined to report with no
            // underscore; TripReport2FragmentBindingImpl follows the same form.
            case  222: {
                if ("layout/trip_report2_fragment_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.TripReport2FragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_report2_fragment is invalid. Received: " + tag);
            }
            // Codes 223 to 228 are trip_report_ layouts with separate tags; none of them is a
            // prefix of another once the "_0" ending is counted.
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
            // The sps vin items at 231 to 233 end in add, title and vin; the literal for 233 has
            // "vin" twice, once in the stem and once as the last word.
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
            // widget_distance_to_service at 237 begins the widget_ cases; each of the ten builds a
            // binding whose class name is the layout name in camel case with BindingImpl added, as
            // WidgetDistanceToServiceBindingImpl shows here.
            case  237: {
                if ("layout/widget_distance_to_service_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.WidgetDistanceToServiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_distance_to_service is invalid. Received: " + tag);
            }
            // The fuel_level content and header layouts at 238 and 239 share their stem and differ
            // in the last word, as the tire pressure pair at 242 and 243 does.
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
            // widget_trip is a prefix of the names at 245 and 246; case 244 requires the string to
            // end right after "widget_trip", so a content or header view fails here.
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
            // 246 is the highest label in any block method and matches the last put in the static
            // table; a larger code would skip every label and reach the return below.
            case  246: {
                if ("layout/widget_trip_header_0".equals(tag)) {
                    return new com.zaldetra.global.myuconnect.databinding.WidgetTripHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_trip_header is invalid. Received: " + tag);
            }
        }
        // Reached for codes outside 201 to 246.
        return null;
    }

    /**
     * Multi-view form of the lookup. A null or empty array returns null before the layout table is
     * read, which also keeps views[0] from being read on an empty array. For a listed layout it
     * throws RuntimeException if the first view has no tag; every other path returns null, so no
     * binding is built here and views after the first are never read.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // The same table as in the single-view getDataBinder; 0 again marks a layout this class
        // does not list and skips the tag test.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps a tag string to a layout resource id, returning 0 when the tag is null or not in
     * LayoutIdLookup. The result is an R.layout id, not a code from 1 to 246, so it can be handed
     * back to getDataBinder, which converts it through INTERNAL_LAYOUT_ID_LOOKUP.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning before the map is read means a null tag never triggers the loading of
        // LayoutIdLookup.
        if (tag == null) {
            return 0;
        }
        // The first non-null tag reaches LayoutIdLookup.INSTANCE and so runs that class's static
        // initializer, with its 246 StringDecryptor.decrypt calls; later calls find the map
        // already filled. If that initializer throws, this line throws ExceptionInInitializerError
        // the first time and NoClassDefFoundError on later calls.
        Integer tmpVal = LayoutIdLookup.INSTANCE.get(tag);
        // The null test has to come before unboxing: returning tmpVal unchecked would throw
        // NullPointerException for any tag not in the map. 0 is not a valid resource id on
        // Android, so it cannot be mistaken for a hit.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Reads BrIdStrings.keys by number: ids 0 to 17 return their stored string, and any other id,
     * such as 18 or -1, returns null, since SparseArray.get gives null for a missing key. The
     * first call loads BrIdStrings and runs its 18 decrypt calls.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = BrIdStrings.keys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list holding one new base adapters mapper on every call, so each call returns a
     * fresh list and a fresh mapper object; the capacity of 1 matches the single element added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The fully qualified name is required: that class has the same simple name,
        // DataBinderMapperImpl, as this one, so it cannot be imported here without a clash.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    // Maps each layout key to its layout resource id.
    public static class LayoutIdLookup {
        /**
         * HashMap rounds the requested 246 up to a table of 256 buckets; with the default load
         * factor of 0.75 that allows 192 entries before the table doubles to 512, so it resizes
         * once if more than 192 distinct keys are put.
         */
        public static final HashMap<String, Integer> INSTANCE = new HashMap<>(246);

        static {
            // Keys are the strings StringDecryptor.decrypt returns, and values are R.layout
            // resource ids rather than the 1 to 246 codes. A tag equal to this entry's key gives
            // R.layout.activity_abstract_standard from getLayoutId; passed to getDataBinder, that
            // id becomes code 1 and reaches case 1 of internalGetViewDataBinding0.
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_abstract_standard);
            // Each decrypt call runs once, while LayoutIdLookup is first initialized, and its
            // result is kept as the map key; getLayoutId never calls decrypt itself.
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_account_profile);
            // HashMap.put replaces the value of a key that is already present, so when two puts
            // here hold equal keys only the later resource id is kept.
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_calendar_sync);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_call_now_assistance);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_connected_profile_account);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_csl_filter);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_debug_menu);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_digital_key);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_dk_delete_key_authorization);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_enrollment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_material);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_notification_webview);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_remote);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_remote_diagnostic_request_confirmation);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_schedule_ventilation);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_secure_delivery_service);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_vehicle_finder_map);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.activity_vehicle_info_description);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.bottom_sheet_base);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.bottom_sheet_dialog_sps_vehicle_selector);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.calendar_primary_vehicle_fragment);
            // The puts follow the same order as the codes, so the Nth put holds the layout coded
            // N; HashMap keeps no order, so this only helps a reader compare the two tables side
            // by side.
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_activation_status);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_battery_state_charge);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_bev_info);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_detail_image);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_digital_key_account);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_emergency_contact);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_fuel_level);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_headunit);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_legal_agreement);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_nickname);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_notification_profiles);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_phev_info);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_subscription_payment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_tan_suppressor);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_tire_pressure);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.card_unit);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.certified_shop_detail_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.climate_bottom_sheet);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.climate_slider);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.comp_password_check);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.days_selector_layout);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.delete_account_confirmation_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.delete_account_detail_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.dialog_generic_picker);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.dialog_sort_dealer);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.digital_key_list_item);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.eco2_user_profile_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.eco_score_card_item_layout);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.eco_sub_index_detail_fragment);
            // Entry for the layout coded 51; this map has no blocks, and the split at fifty
            // applies only after getDataBinder turns the returned id into a code.
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.eco_trip_assessments_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.eco_v2_drive_data_layout);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.eco_v2_score_item_layout);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.eco_v2_sub_index_detail_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.expandable_list_header);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_account_profile);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_account_secure_delivery_service);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_account_secure_delivery_service_authorization);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_activation_denied);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_add_new_vehicle_vin_entry);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_add_tax_id_entry_point);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_add_tax_id_input);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_add_topolino_vin_manually);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_add_vin_options);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_authorize_vin);
            // The value here is R.layout.fragment_brimeno_charge_overview itself; the differently
            // named constant for code 66 plays no part in this map.
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_brimeno_charge_overview);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_brimeno_climate_overview);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_brimeno_ev_schedule_details);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_calendar_sync);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_call_center);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_call_now_assistance);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_connected_profile_account);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_cpa_edit_settings);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_cpa_settings);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_create_password);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_create_profile);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_dashboard_location);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_dashboard_map);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_dashboard_zaltavex);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_dashboard_zaltavex_sps);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_dashboard_roc2);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_dashboard_schedule_v2);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_dashboard_schedule_ventilation);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_dashboard_sps);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_dashboard_trip_report);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_data_sharing_preferences);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_digital_key);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_dk_delete_key_authorization);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_driver_alerts_detail);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_dynamic_range_map_layers);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_dynamic_range_map_layers_options);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_dynamic_range_map_locations);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_eco_coaching_2);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_edit_reviews);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_enable_fingerprint);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_enroll_topolino_sucess);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_enrollment_sms_hu_code);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_enrollment_sms_hu_error);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_garage_v2);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_generic_dialog);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_jeep_trails_overview);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_kiri);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_kiri_last_event);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_kiri_main);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_kiri_week);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_know_and_go);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_lastmile_detail);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_legal_html_content);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_map_car_detail);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_map_layers);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_map_privacy_alert);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_map_user_detail);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_nft_browser);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_notification_insights);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_add_waypoint);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_delete_waypoint);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_individual_trip_details);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_manage_waypoint);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_pages_add_edit_waypoint);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_pages_detail_alltime_perf);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_pages_detail_middle_trip);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_pages_detail_trail_data);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_pages_detail_trail_perf);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_pages_edit_trip_details);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_pages_individual_trip_details);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_pages_list_v2);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_pages_map_v2);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_pages_smooth_track);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_pages_v2_smooth_track);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_off_road_pages_viewpoint_detail);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_pdf_reader);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_poi_detail);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_remote_diagnostic_request_confirmation);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_remote_operation_v2);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_remote_start_settings);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_remote_status);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_review_estimate);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_schedule_v2_details);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_schedule_v2_overview);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_schedule_v3_details);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_schedule_v3_overview);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_schedule_ventilation_details);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_schedule_ventilation_overview);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_service_scheduler_edit_milleage);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_service_scheduler_receive_reminders_screen);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_service_scheduler_service_details);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_service_scheduler_success_screen);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_social_login_no_account);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_sps_register_vin_manually);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_sps_vehicle_selector);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_sps_vehicle_selector_container);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_sps_vin_list);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_terms_and_conditions);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_terms_and_conditions_document_details);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_topolino_result_container);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_trip_report_detail);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_trip_report_detail_drive_mode);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_trip_report_detail_economy);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_trip_report_detail_trip_data);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_trip_report_detail_trip_trigger_events);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_trip_report_list);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_trip_report_map);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_trip_report_map_layers);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_trip_report_subset_list);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_trip_tag_list);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_trip_thumbnail);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_v2_dashboard);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_v2_dashboard_vehicleheader);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_vehicle_info);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_vehicles_detail);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_voice_code_forgot_menu);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.fragment_voice_code_status_v1);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.info_window_trip_report);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.item_data_sharing_preferences);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.item_dynamic_map_list);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.item_eco2_coaching_item);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.item_eco_coaching_item);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.item_eco_tips);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.item_eco_trips_assessment);
            // The resource id stored here is the one whose code, 180, leads to
            // ItemAlvoToAppsBindingImpl; this map has no tie to binding classes and only supplies
            // the id.
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.item_jeep_trails_apps);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.item_plug_type);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.item_shop_service_hours);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.item_terms_and_conditions_list);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.item_trip_report_eco_data);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.layout_service_status_work_order_item_details);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.localized_note_view_box);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.manage_subscriptions_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.material_search);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.material_spinner);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.material_textinput);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.notification_profiles_create_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.off_road_pages_details);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.off_road_pages_smooth_track_card_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.off_road_pages_trip_item_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.off_road_pages_trip_last_item_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.pin_activity_loading);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.preferred_dealer_info_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.remote_operation_placeholder_view_item);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.remote_operation_v2_item_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.remote_start_settings_item_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.remote_status_child_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.remote_status_group_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.review_estimate_cell_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.review_estimate_header_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.review_estimate_no_services_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.row_garage_setting_item);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.screen_loader_message);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.secure_delivery_service_item);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.service_scheduler_service_item_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.service_status_additional_estimate_success_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.service_status_dealership_terms_and_condition_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.service_status_estimate_quote_expired_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.service_status_work_order_additional_details_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.smartphone_station_tutorial_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.smartphone_station_tutorial_page_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.styled_custom_alert_dialog);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.subscriptions_carousel_item_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.subscriptions_list_item_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.subscriptions_view_more_item);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.toggle_item_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.toolbar_main);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.trip_report2_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.trip_report_content_details);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.trip_report_groupby_all_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.trip_report_header_details);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.trip_report_item_view_details);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.trip_report_last_item_view);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.trip_report_settings_bottom_sheet);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.vehicle_health_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.view_speed_selector);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.view_sps_vin_item_add);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.view_sps_vin_item_title);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.view_sps_vin_item_vin);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.view_trip_report_event);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.voice_code_forgot_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.voice_code_qna_fragment);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.widget_distance_to_service);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.widget_fuel_level_content);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.widget_fuel_level_header);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.widget_odometer);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.widget_oil_life);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.widget_tire_pressure_content);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.widget_tire_pressure_header);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.widget_trip);
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.widget_trip_content);
            // The last of the 246 puts; after it the static initializer ends, and no code here
            // writes to the map again.
            INSTANCE.put(StringDecryptor.decrypt("", ""), R.layout.widget_trip_header);
        }
    }

  // Table of binding string keys, indexed by their ids.
  public static class BrIdStrings {
    /**
     * Capacity 18 holds the keys 0 to 17 put below without the backing arrays being grown while
     * the initializer runs.
     */
    public static final SparseArray<String> keys = new SparseArray<String>(18);
    static {
      // Ids start at 0 here, unlike the layout codes, which start at 1; 0 is a real key in this
      // table, and convertBrIdToString returns its string like any other.
      keys.put(0, StringDecryptor.decrypt("", ""));
      keys.put(1, StringDecryptor.decrypt("", ""));
      keys.put(2, StringDecryptor.decrypt("", ""));
      keys.put(3, StringDecryptor.decrypt("", ""));
      keys.put(4, StringDecryptor.decrypt("", ""));
      keys.put(5, StringDecryptor.decrypt("", ""));
      keys.put(6, StringDecryptor.decrypt("", ""));
      keys.put(7, StringDecryptor.decrypt("", ""));
      keys.put(8, StringDecryptor.decrypt("", ""));
      // Keys are put in rising order, so each binary search in SparseArray.put finds its slot at
      // the end and no stored entry has to shift.
      keys.put(9, StringDecryptor.decrypt("", ""));
      keys.put(10, StringDecryptor.decrypt("", ""));
      keys.put(11, StringDecryptor.decrypt("", ""));
      keys.put(12, StringDecryptor.decrypt("", ""));
      keys.put(13, StringDecryptor.decrypt("", ""));
      keys.put(14, StringDecryptor.decrypt("", ""));
      keys.put(15, StringDecryptor.decrypt("", ""));
      keys.put(16, StringDecryptor.decrypt("", ""));
      // 17 is the highest key; 18 or more returns null from convertBrIdToString, as the table has
      // no entry there.
      keys.put(17, StringDecryptor.decrypt("", ""));
    }
  }
}
