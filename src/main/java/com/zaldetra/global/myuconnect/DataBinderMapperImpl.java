package com.zaldetra.global.myuconnect;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

/**
 * Mapper for the data binding library that gives each bindable layout a dense int code from 1 to
 * 246. The codes are consecutive with no gaps and no repeats, so they can serve as switch case
 * labels or as compact values in an int table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes start at 1, not 0. SparseIntArray.get(key) returns 0 when a key has no mapping, so no
   * layout may use 0 or a lookup miss would look like a real layout.
   */
  public static final int LAYOUT_ACTIVITYABSTRACTSTANDARD = 1;

  public static final int LAYOUT_ACTIVITYACCOUNTPROFILE = 2;

  /**
   * Each name must map to exactly one code. Two names sharing a value would make a lookup unable
   * to tell those layouts apart, and a duplicate case label in a switch does not compile.
   */
  public static final int LAYOUT_ACTIVITYCALENDARSYNC = 3;

  public static final int LAYOUT_ACTIVITYCALLNOWASSISTANCE = 4;

  public static final int LAYOUT_ACTIVITYCONNECTEDPROFILEACCOUNT = 5;

  public static final int LAYOUT_ACTIVITYCSLFILTER = 6;

  public static final int LAYOUT_ACTIVITYDEBUGMENU = 7;

  public static final int LAYOUT_ACTIVITYDIGITALKEY = 8;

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

  public static final int LAYOUT_BOTTOMSHEETBASE = 19;

  public static final int LAYOUT_BOTTOMSHEETDIALOGSPSVEHICLESELECTOR = 20;

  public static final int LAYOUT_CALENDARPRIMARYVEHICLEFRAGMENT = 21;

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

  public static final int LAYOUT_DIALOGGENERICPICKER = 45;

  public static final int LAYOUT_DIALOGSORTDEALER = 46;

  public static final int LAYOUT_DIGITALKEYLISTITEM = 47;

  public static final int LAYOUT_ECO2USERPROFILEFRAGMENT = 48;

  public static final int LAYOUT_ECOSCORECARDITEMLAYOUT = 49;

  public static final int LAYOUT_ECOSUBINDEXDETAILFRAGMENT = 50;

  public static final int LAYOUT_ECOTRIPASSESSMENTSFRAGMENT = 51;

  public static final int LAYOUT_ECOV2DRIVEDATALAYOUT = 52;

  public static final int LAYOUT_ECOV2SCOREITEMLAYOUT = 53;

  public static final int LAYOUT_ECOV2SUBINDEXDETAILFRAGMENT = 54;

  public static final int LAYOUT_EXPANDABLELISTHEADER = 55;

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

  public static final int LAYOUT_FRAGMENTBPILOTCHARGEOVERVIEW = 66;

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

  public static final int LAYOUT_FRAGMENTDASHBOARDPREDELIVERY = 79;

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

  public static final int LAYOUT_FRAGMENTECOCOACHING2 = 93;

  public static final int LAYOUT_FRAGMENTEDITREVIEWS = 94;

  public static final int LAYOUT_FRAGMENTENABLEFINGERPRINT = 95;

  public static final int LAYOUT_FRAGMENTENROLLTOPOLINOSUCESS = 96;

  public static final int LAYOUT_FRAGMENTENROLLMENTSMSHUCODE = 97;

  public static final int LAYOUT_FRAGMENTENROLLMENTSMSHUERROR = 98;

  /**
   * To add a layout between existing ones, every later code must move up by one to keep the
   * sequence dense. Otherwise the highest code and the table capacity below drift apart.
   */
  public static final int LAYOUT_FRAGMENTGARAGEV2 = 99;

  public static final int LAYOUT_FRAGMENTGENERICDIALOG = 100;

  public static final int LAYOUT_FRAGMENTJEEPTRAILSOVERVIEW = 101;

  public static final int LAYOUT_FRAGMENTKIRI = 102;

  public static final int LAYOUT_FRAGMENTKIRILASTEVENT = 103;

  public static final int LAYOUT_FRAGMENTKIRIMAIN = 104;

  public static final int LAYOUT_FRAGMENTKIRIWEEK = 105;

  public static final int LAYOUT_FRAGMENTKNOWANDGO = 106;

  public static final int LAYOUT_FRAGMENTLASTMILEDETAIL = 107;

  public static final int LAYOUT_FRAGMENTLEGALHTMLCONTENT = 108;

  public static final int LAYOUT_FRAGMENTMAPCARDETAIL = 109;

  public static final int LAYOUT_FRAGMENTMAPLAYERS = 110;

  public static final int LAYOUT_FRAGMENTMAPPRIVACYALERT = 111;

  public static final int LAYOUT_FRAGMENTMAPUSERDETAIL = 112;

  public static final int LAYOUT_FRAGMENTNFTBROWSER = 113;

  public static final int LAYOUT_FRAGMENTNOTIFICATIONINSIGHTS = 114;

  public static final int LAYOUT_FRAGMENTOFFROADADDWAYPOINT = 115;

  public static final int LAYOUT_FRAGMENTOFFROADDELETEWAYPOINT = 116;

  public static final int LAYOUT_FRAGMENTOFFROADINDIVIDUALTRIPDETAILS = 117;

  public static final int LAYOUT_FRAGMENTOFFROADMANAGEWAYPOINT = 118;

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

  public static final int LAYOUT_FRAGMENTOFFROADPAGESV2SMOOTHTRACK = 129;

  public static final int LAYOUT_FRAGMENTOFFROADPAGESVIEWPOINTDETAIL = 130;

  public static final int LAYOUT_FRAGMENTPDFREADER = 131;

  public static final int LAYOUT_FRAGMENTPOIDETAIL = 132;

  public static final int LAYOUT_FRAGMENTREMOTEDIAGNOSTICREQUESTCONFIRMATION = 133;

  public static final int LAYOUT_FRAGMENTREMOTEOPERATIONV2 = 134;

  public static final int LAYOUT_FRAGMENTREMOTESTARTSETTINGS = 135;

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

  public static final int LAYOUT_FRAGMENTSPSVEHICLESELECTOR = 150;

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

  public static final int LAYOUT_INFOWINDOWTRIPREPORT = 173;

  public static final int LAYOUT_ITEMDATASHARINGPREFERENCES = 174;

  public static final int LAYOUT_ITEMDYNAMICMAPLIST = 175;

  public static final int LAYOUT_ITEMECO2COACHINGITEM = 176;

  public static final int LAYOUT_ITEMECOCOACHINGITEM = 177;

  public static final int LAYOUT_ITEMECOTIPS = 178;

  public static final int LAYOUT_ITEMECOTRIPSASSESSMENT = 179;

  public static final int LAYOUT_ITEMJEEPTRAILSAPPS = 180;

  public static final int LAYOUT_ITEMPLUGTYPE = 181;

  public static final int LAYOUT_ITEMSHOPSERVICEHOURS = 182;

  public static final int LAYOUT_ITEMTERMSANDCONDITIONSLIST = 183;

  public static final int LAYOUT_ITEMTRIPREPORTECODATA = 184;

  public static final int LAYOUT_LAYOUTSERVICESTATUSWORKORDERITEMDETAILS = 185;

  public static final int LAYOUT_LOCALIZEDNOTEVIEWBOX = 186;

  public static final int LAYOUT_MANAGESUBSCRIPTIONSFRAGMENT = 187;

  public static final int LAYOUT_MATERIALSEARCH = 188;

  public static final int LAYOUT_MATERIALSPINNER = 189;

  public static final int LAYOUT_MATERIALTEXTINPUT = 190;

  public static final int LAYOUT_NOTIFICATIONPROFILESCREATEFRAGMENT = 191;

  public static final int LAYOUT_OFFROADPAGESDETAILS = 192;

  public static final int LAYOUT_OFFROADPAGESSMOOTHTRACKCARDVIEW = 193;

  public static final int LAYOUT_OFFROADPAGESTRIPITEMVIEW = 194;

  public static final int LAYOUT_OFFROADPAGESTRIPLASTITEMVIEW = 195;

  public static final int LAYOUT_PINACTIVITYLOADING = 196;

  public static final int LAYOUT_PREFERREDDEALERINFOVIEW = 197;

  public static final int LAYOUT_REMOTEOPERATIONPLACEHOLDERVIEWITEM = 198;

  public static final int LAYOUT_REMOTEOPERATIONV2ITEMVIEW = 199;

  public static final int LAYOUT_REMOTESTARTSETTINGSITEMVIEW = 200;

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

  public static final int LAYOUT_VIEWSPSVINITEMADD = 231;

  public static final int LAYOUT_VIEWSPSVINITEMTITLE = 232;

  public static final int LAYOUT_VIEWSPSVINITEMVIN = 233;

  public static final int LAYOUT_VIEWTRIPREPORTEVENT = 234;

  public static final int LAYOUT_VOICECODEFORGOTFRAGMENT = 235;

  public static final int LAYOUT_VOICECODEQNAFRAGMENT = 236;

  public static final int LAYOUT_WIDGETDISTANCETOSERVICE = 237;

  public static final int LAYOUT_WIDGETFUELLEVELCONTENT = 238;

  public static final int LAYOUT_WIDGETFUELLEVELHEADER = 239;

  public static final int LAYOUT_WIDGETODOMETER = 240;

  public static final int LAYOUT_WIDGETOILLIFE = 241;

  public static final int LAYOUT_WIDGETTIREPRESSURECONTENT = 242;

  public static final int LAYOUT_WIDGETTIREPRESSUREHEADER = 243;

  public static final int LAYOUT_WIDGETTRIP = 244;

  public static final int LAYOUT_WIDGETTRIPCONTENT = 245;

  /**
   * This is the highest code. It equals the number of constants, 246, because the sequence starts
   * at 1 and has no gaps.
   */
  public static final int LAYOUT_WIDGETTRIPHEADER = 246;

  /**
   * The capacity 246 matches the highest code above, so one entry per layout fits without growing
   * the backing arrays. A smaller figure is still valid, because SparseIntArray grows on demand,
   * at the cost of a reallocation while entries are added.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(246);

}
