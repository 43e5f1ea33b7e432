/*
 * Keeps a fixed table of named web-service endpoints and hands out their addresses on demand. Each
 * string constant is a lookup key. The init block pairs every key with a base address and a path
 * template, and each read-only property passes its key to the inherited buildUrl, so a read runs
 * property → buildUrl(key) → String. The registrations live in the EndpointRegistry state this
 * object inherits, and they are written once, when the object is first initialised, before any
 * property can be read. Many paths keep %s slots that are filled left to right, usually account id
 * first and then vehicle id.
 */
package com.zaldetra.global.myuconnect.connect.request

import app.endpoints.EndpointRegistry

/**
 * A Kotlin object has exactly one instance. The JVM initialises it once, on first use, so the
 * register calls in init run a single time even when several threads touch the object first.
 */
object MyUrlFactory : EndpointRegistry() {

    /**
     * Every key below is a const val, which the compiler inlines into each place that uses it.
     * Reading MyUrlFactory.URL_X from other code does not, on its own, start the init block. The
     * same constant is passed to register and to buildUrl, so changing a value keeps both sides
     * matched as long as nobody looks the key up by a literal string.
     */
    const val URL_AWS_LAMBDA_FUNCTION = "URL_AWS_LAMBDA_FUNCTION"
    /**
     * Registered against a path with no %s slots and no query. applicationVersionUrl reads it, so
     * that property name does not follow the key name.
     */
    const val URL_VERSION = "URL_VERSION"
    /**
     * Its path has one %s slot, followed by a fixed query count=1&ignoreLanguage=true. Only the
     * slot comes from the caller; the query is constant.
     */
    const val URL_CONTENT = "URL_CONTENT"
    const val URL_LABEL_VERSION = "URL_LABEL_VERSION"
    /**
     * Its path has one account slot and a fixed query with sdp, stage and brand values. The query
     * is built into the template, so callers cannot change it per request.
     */
    const val URL_DISCOVERY_VEHICLES = "URL_DISCOVERY_VEHICLES"
    const val URL_STOLEN_VEHICLE = "URL_STOLEN_VEHICLE"
    const val URL_CALL_CENTERS = "URL_CALL_CENTERS"
    const val URL_REGISTRATION = "URL_REGISTRATION"
    const val URL_NOTIFICATION = "URL_NOTIFICATION"
    const val URL_NOTIFICATION_VEHICLE = "URL_NOTIFICATION_VEHICLE"
    const val URL_NOTIFICATION_SUMMARY = "URL_NOTIFICATION_SUMMARY"
    const val URL_LAST_LOCATION = "URL_LAST_LOCATION"
    const val URL_UPDATE_LOCATION = "URL_UPDATE_LOCATION"
    const val URL_UPDATE_EV = "URL_UPDATE_EV"
    const val URL_REMOTE_OPERATIONS = "URL_REMOTE_OPERATIONS"
    const val URL_PIN_AUTHENTICATION = "URL_PIN_AUTHENTICATION"
    const val URL_INFO = "URL_INFO"
    const val URL_HEALTH = "URL_HEALTH"
    const val URL_IMAGE = "URL_IMAGE"
    const val URL_NICKNAME = "URL_NICKNAME"
    const val URL_PARENTAL_CONTROLS_CONFIG = "URL_PARENTAL_CONTROLS_CONFIG"
    /**
     * Same path as URL_PARENTAL_CONTROLS_CONFIG except that the version segment reads v4 instead
     * of v3. Both keys stay registered, so callers choose the version by choosing the key.
     */
    const val URL_PARENTAL_CONTROLS_CONFIG_V4 = "URL_PARENTAL_CONTROLS_CONFIG_V4"
    const val URL_GET_PREFERENCES = "URL_GET_PREFERENCES"
    const val URL_NOTIFICATION_CONTACTS = "URL_NOTIFICATION_CONTACTS"
    const val URL_NOTIFICATION_CONTACT_ID = "URL_NOTIFICATION_CONTACT_ID"
    const val URL_NOTIFICATION_SETTINGS = "URL_NOTIFICATION_SETTINGS"
    const val URL_NOTIFICATION_SETTINGS_CONTACT_ID =
        "URL_NOTIFICATION_SETTINGS_CONTACT_ID"
    const val URL_LOGIN_LEGACY_USER = "URL_LOGIN_LEGACY_USER"
    const val URL_PIN_UPDATE = "URL_PIN_UPDATE"
    const val URL_SECURITY_QUESTION = "URL_SECURITY_QUESTION"
    const val URL_OTP_GENERATE = "URL_OTP_GENERATE"
    const val URL_OTP_VALIDATE = "URL_OTP_VALIDATE"
    const val URL_SECURITY_PROFILE = "URL_SECURITY_PROFILE"
    const val URL_PIN_RESET = "URL_PIN_RESET"
    const val URL_PREF_CONF = "URL_PREF_CONF"
    const val URL_PREF_CONF_VEHICLE = "URL_PREF_CONF_VEHICLE"
    const val URL_SEND_DESTINATION = "URL_SEND_DESTINATION"
    const val URL_ENTITY_SYNC = "URL_ENTITY_SYNC"
    const val URL_DISABLE_TAN = "URL_DISABLE_TAN"
    /**
     * Its value is written with spaces, unlike the underscore form of its neighbours. register and
     * getTANStatus both go through this constant, so the two stay matched whatever the text is.
     */
    const val URL_TAN_STATUS = "URL TAN STATUS"
    const val URL_ECO_COACHING = "URL_ECO_COACHING"
    const val URL_ECO_COACHING_SEVEN_DAYS_PAGINATED =
        "URL_ECO_COACHING_SEVEN_DAYS_PAGINATED"
    const val URL_ECO_COACHING_MONTH_PAGINATED =
        "URL_ECO_COACHING_MONTH_PAGINATED"
    const val URL_ECO_COACHING_GET_BEST_TRIP = "URL_ECO_COACHING_GET_BEST_TRIP"
    const val URL_ECO_COACHING_GET_LAST_TRIP = "URL_ECO_COACHING_GET_LAST_TRIP"
    const val URL_ECO_COACHING_GET_TRIPS = "URL_ECO_COACHING_GET_TRIPS"
    /**
     * The daily, weekly and monthly keys all point at the get-trips path with one more segment
     * each. All three take the same two slots: account, then vehicle.
     */
    const val URL_ECO_COACHING_GET_TRIPS_DAILY = "URL_ECO_COACHING_GET_TRIPS_DAILY"
    const val URL_ECO_COACHING_GET_TRIPS_WEEKLY = "URL_ECO_COACHING_GET_TRIPS_WEEKLY"
    const val URL_ECO_COACHING_GET_TRIPS_MONTHLY =
        "URL_ECO_COACHING_GET_TRIPS_MONTHLY"
    const val URL_ECO_COACHING_GET_SUGGESTIONS = "URL_ECO_COACHING_GET_SUGGESTIONS"
    const val URL_PROFILES = "URL_PROFILES"
    const val URL_RECALL = "URL_RECALL"
    const val URL_RECALL_DISMISSAL = "URL_RECALL_DISMISSAL"
    const val URL_REMOTE_OPERATION_STATUS = "URL_REMOTE_OPERATION_STATUS"
    /**
     * The V1 and V2 keys both sit on /v1/ paths. They differ only in the segment spelling:
     * dynamicRangeMap for V1, dynamic-range-map for V2.
     */
    const val URL_DYNAMIC_RANGE_MAPPING_V1 = "URL_DYNAMIC_RANGE_MAPPING_V1"
    const val URL_DYNAMIC_RANGE_MAPPING_V2 = "URL_DYNAMIC_RANGE_MAPPING_V2"
    const val URL_DYNAMIC_RANGE_MAPPING_SETTINGS =
        "URL_DYNAMIC_RANGE_MAPPING_SETTINGS"
    const val URL_CHARGE_POWER_PREFERENCE = "URL_CHARGE_POWER_PREFERENCE"
    const val URL_SCHEDULE_V3 = "URL_SCHEDULE_V3"
    const val URL_SCHEDULE_V2 = "URL_SCHEDULE_V2"
    const val URL_SCHEDULE_V1 = "URL_SCHEDULE_V1"
    const val URL_CNOW = "URL_CNOW"
    const val URL_GET_MARKETPLACE_PARTNERS = "URL_GET_MARKETPLACE_PARTNERS"
    const val URL_GET_MARKETPLACE_PARTNER_PRODUCTS =
        "URL_GET_MARKETPLACE_PARTNER_PRODUCTS"
    const val URL_SET_MARKETPLACE_PARTNERS_CONSENT =
        "URL_SET_MARKETPLACE_PARTNERS_CONSENT"
    const val URL_GET_CONNECTED_PROFILE_ACCOUNT_INFO =
        "URL_GET_CONNECTED_PROFILE_ACCOUNT_INFO"
    const val URL_CONNECTED_PROFILE_ACCOUNT_SETTINGS =
        "URL_CONNECTED_PROFILE_ACCOUNT_SETTINGS"
    const val URL_DELETE_CPA_PROFILE = "URL_DELETE_CPA_PROFILE"
    const val URL_DELETE_CPA_VEHICLE = "URL_DELETE_CPA_VEHICLE"
    const val URL_USER_INFO = "URL_USER_INFO"
    const val URL_ENTITY_SYNC_USER_LEVEL = "URL_ENTITY_SYNC_USER_LEVEL"
    const val URL_CSL = "URL_CSL"
    const val URL_ROUTING = "URL_ROUTING"
    const val URL_GET_MY_DEALER = "URL_GET_MY_DEALER"
    const val URL_UPDATE_MY_DEALER = "URL_UPDATE_MY_DEALER"
    const val URL_SEARCH_MY_DEALER = "URL_SEARCH_MY_DEALER"
    /**
     * Despite the V2 suffixes, only this key's path uses /v2/. The status keys just below it are
     * registered on /v1/ paths.
     */
    const val URL_REMOTE_OPERATIONS_V2 = "URL_REMOTE_OPERATIONS_V2"
    const val URL_REMOTE_STATUS_V2 = "URL_REMOTE_STATUS_V2"
    const val URL_REMOTE_OPERATION_STATUS_V2 = "URL_REMOTE_OPERATION_STATUS_V2"
    const val URL_REMOTE_CLIMATE_TARGET_TEMPERATURE = "URL_REMOTE_CLIMATE_TARGET_TEMPERATURE"
    /**
     * The key value reads URL_GET_UPDATE_TRIP_REPORT_TRIP_LIST, not this constant's own name. Any
     * lookup that uses a literal string instead of the constant has to use the value.
     */
    const val URL_GET_TRIP_REPORT_V2_TRIP_LIST =
        "URL_GET_UPDATE_TRIP_REPORT_TRIP_LIST"
    const val URL_GET_TRIP_REPORT_V2_TRIP_DETAILS =
        "URL_GET_UPDATE_TRIP_REPORT_TRIP_DETAILS"
    const val URL_EV_ROUTING = "URL_EV_ROUTING"
    /**
     * The value is URL_TRIP_UPDATE_DEFAULT_REPORT_SETTINGS, and the edit-settings key below has
     * the value URL_TRIP_UPDATE_REPORT_SETTINGS. Only the constants tie these values to their
     * paths.
     */
    const val URL_TRIP_REPORT_V2_SETTINGS =
        "URL_TRIP_UPDATE_DEFAULT_REPORT_SETTINGS"
    const val URL_TRIP_REPORT_V2_EDIT_SETTINGS = "URL_TRIP_UPDATE_REPORT_SETTINGS"
    const val URL_LAST_TRIP_REPORT_V2 = "URL_LAST_TRIP_REPORT_V2"
    /**
     * The value is the shorter URL_GET_OFF_ROAD_PAGES. It maps to the v1 path that takes four
     * slots: account, vehicle, trip and segment.
     */
    const val URL_GET_OFF_ROAD_PAGES_TRIP_DETAILS = "URL_GET_OFF_ROAD_PAGES"
    const val URL_GET_OFF_ROAD_PAGES_TRIP_LIST = "URL_GET_OFF_ROAD_PAGES_TRIP_LIST"
    const val URL_GET_OFF_ROAD_PAGES_V2_DAILY_TRIP_LIST =
        "URL_GET_OFF_ROAD_PAGES_V2_DAILY_TRIP_LIST"
    const val URL_GET_OFF_ROAD_PAGES_V2_TRIP_LIST =
        "URL_GET_OFF_ROAD_PAGES_V2_TRIP_LIST"
    const val URL_DELETE_OFF_ROAD_PAGES_V2_TRIPS =
        "URL_DELETE_OFF_ROAD_PAGES_V2_TRIPS"
    const val URL_GET_OFF_ROAD_PAGES_V2_TRIP_DETAILS =
        "URL_GET_OFF_ROAD_PAGES_V2_TRIP_DETAILS"
    /**
     * The constant name says POST, but the key value begins URL_GET_. Lookups through the constant
     * are unaffected, because register and addOffRoadPagesV2BreadcrumbUrl both use it.
     */
    const val URL_POST_OFF_ROAD_PAGES_V2_ADD_BREADCRUMB =
        "URL_GET_OFF_ROAD_PAGES_V2_ADD_BREADCRUMB"
    const val URL_GET_OFF_ROAD_PAGES_V2_TRIP_LAST =
        "URL_GET_OFF_ROAD_PAGES_V2_TRIP_LAST"
    const val URL_PUT_OFF_ROAD_PAGES_V2_TRIP_DETAILS =
        "URL_PUT_OFF_ROAD_PAGES_V2_TRIP_DETAILS"
    const val URL_PUT_OFF_ROAD_PAGES_V2_BREADCRUMB =
        "URL_PUT_OFF_ROAD_PAGES_V2_BREADCRUMB"
    const val URL_GET_JEEP_TRAILS = "URL_GET_JEEP_TRAILS"
    const val URL_DELETE_OFF_ROAD_PAGES_SEGMENTS =
        "URL_DELETE_OFF_ROAD_PAGES_SEGMENTS"
    const val URL_GET_OFF_ROAD_PAGES_LAST_SEGMENT =
        "URL_GET_OFF_ROAD_PAGES_LAST_SEGMENT"
    const val URL_GET_OWNERS_MANUAL_MANUAL = "URL_GET_OWNERS_MANUAL_MANUAL"
    const val URL_GET_OWNERS_MANUAL_VIDEOS = "URL_GET_OWNERS_MANUAL_VIDEOS"
    const val URL_GET_COUNTRY_LANGUAGE_METADATA = "URL_GET_COUNTRY_LANGUAGE_METADATA"
    /**
     * The value is URL_GET_KIRI_DATA, without the BEV part of the constant name. The PHEV key
     * further down keeps its full name as its value.
     */
    const val URL_GET_KIRI_BEV_DATA = "URL_GET_KIRI_DATA"
    const val URL_GET_VEHICLE_EQUIPMENT = "URL_GET_VEHICLE_EQUIPMENT"
    const val URL_GET_BLUETOOTH_PAIRING_DETAILED_INSTRUCTIONS =
        "URL_GET_BLUETOOTH_PAIRING_DETAILED_INSTRUCTIONS"
    const val URL_GET_WARRANTY_INFO_COVERAGES = "URL_GET_WARRANTY_INFO_COVERAGES"
    const val URL_GET_WARRANTY_INFO_MANUAL = "URL_GET_WARRANTY_INFO_MANUAL"
    const val URL_GET_BLUETOOTH_PAIRING_DEVICES = "URL_GET_BLUETOOTH_PAIRING_DEVICES"
    const val URL_GET_BLUETOOTH_PAIRING_SOFTWARE_DETAILS ="URL_GET_BLUETOOTH_PAIRING_SOFTWARE_DETAILS"
    const val URL_GET_BLUETOOTH_PAIRING_GUIDE = "URL_GET_BLUETOOTH_PAIRING_GUIDE"
    const val URL_GET_BLUETOOTH_PAIRING_FEATURES= "URL_GET_BLUETOOTH_PAIRING_FEATURES"
    /**
     * The two vehicle-details keys carry values that differ from their constant names:
     * URL_GET_VEHICLE_DETAILS and URL_GET_VEHICLE_DETAILS_ENCRYPTED_VIN.
     */
    const val URL_GET_VEHICLE_DETAILS_FROM_VIN = "URL_GET_VEHICLE_DETAILS"
    const val URL_GET_VEHICLE_DETAILS_FROM_ENCRYPTED_VIN =
        "URL_GET_VEHICLE_DETAILS_ENCRYPTED_VIN"
    const val URL_GET_CONFIGURED_PIN = "URL_GET_CONFIGURED_PIN"
    const val URL_GET_SERVICE_SCHEDULER_OSS_VEHICLE =
        "URL_GET_SERVICE_SCHEDULER_OSS_VEHICLE"
    const val URL_GET_SERVICE_SCHEDULER_FACTORY_SERVICES =
        "URL_GET_SERVICE_SCHEDULER_FACTORY_SERVICES"
    /**
     * Read through getMoparOdometerUrl, whose spelling differs from this constant's. Renaming
     * either one means updating the getter below.
     */
    const val URL_GET_MOPAR_ODOMITER = "URL_GET_MOPAR_ODOMITER"
    const val URL_GET_SERVICE_SCHEDULER_TOKEN =
        "URL_GET_SERVICE_SCHEDULER_TOKEN"
    const val URL_GET_SERVICE_SCHEDULER_REPAIR_SERVICES =
        "URL_GET_SERVICE_SCHEDULER_REPAIR_SERVICES"
    const val URL_GET_SERVICE_SCHEDULER_DEALER_SERVICES =
        "URL_GET_SERVICE_SCHEDULER_DEALER_SERVICES"
    const val URL_GET_SERVICE_SCHEDULER_TIME_SEGMENTS =
        "URL_GET_SERVICE_SCHEDULER_TIME_SEGMENTS"
    const val URL_GET_SERVICE_SCHEDULER_ADVISORS =
        "URL_GET_SERVICE_SCHEDULER_ADVISORS"
    const val URL_GET_SERVICE_SCHEDULER_TRANSPORTATIONS =
        "URL_GET_SERVICE_SCHEDULER_TRANSPORTATIONS"
    const val URL_POST_SERVICE_SCHEDULER_DEALER_DEPARTMENT =
        "URL_POST_SERVICE_SCHEDULER_DEALER_DEPARTMENT"
    const val URL_POST_SERVICE_SCHEDULER_APPOINTMENT_SUMMARY =
        "URL_POST_SERVICE_SCHEDULER_APPOINTMENT_SUMMARY"
    /**
     * The three _LATAM keys repeat the paths of their plain counterparts and add one more query
     * slot, dealerId, after mileage.
     */
    const val URL_GET_SERVICE_SCHEDULER_FACTORY_SERVICES_LATAM =
        "URL_GET_SERVICE_SCHEDULER_FACTORY_SERVICES_LATAM"
    const val URL_GET_SERVICE_SCHEDULER_DEALER_SERVICES_LATAM =
        "URL_GET_SERVICE_SCHEDULER_DEALER_SERVICES_LATAM"
    const val URL_GET_SERVICE_SCHEDULER_REPAIR_SERVICES_LATAM =
        "URL_GET_SERVICE_SCHEDULER_REPAIR_SERVICES_LATAM"
    const val URL_GET_SERVICE_SCHEDULER_TIME_SEGMENTS_LATAM =
        "URL_GET_SERVICE_SCHEDULER_TIME_SEGMENTS_LATAM"
    const val URL_SERVICE_SCHEDULER_APPOINTMENT =
        "URL_SERVICE_SCHEDULER_APPOINTMENT"
    const val URL_SERVICE_SCHEDULER_APPOINTMENTS =
        "URL_SERVICE_SCHEDULER_APPOINTMENTS"
    const val URL_POST_SERVICE_SCHEDULER_APPOINTMENT =
        "URL_POST_SERVICE_SCHEDULER_APPOINTMENT"
    const val URL_SERVICE_SCHEDULER_SEARCH = "URL_SERVICE_SCHEDULER_SEARCH"
    const val URL_POST_SERVICE_SCHEDULER_APPOINTMENT_EMEA_MASERATI =
        "URL_POST_SERVICE_SCHEDULER_APPOINTMENT_EMEA_MASERATI"
    const val URL_SERVICE_SCHEDULER_APPOINTMENT_EMEA_MASERATI =
        "URL_SERVICE_SCHEDULER_APPOINTMENT_EMEA_MASERATI"
    const val URL_GET_SERVICE_SCHEDULER_AGENDA_EMEA_MASERATI =
        "URL_GET_SERVICE_SCHEDULER_AGENDA_EMEA_MASERATI"
    const val URL_GET_SERVICE_SCHEDULER_SERVICES_MASERATI =
        "URL_GET_SERVICE_SCHEDULER_SERVICES_MASERATI"
    const val URL_GET_SERVICE_SCHEDULER_APPOINTMENT_HISTORY_EMEA_MASERATI =
        "URL_GET_SERVICE_SCHEDULER_APPOINTMENT_HISTORY_EMEA_MASERATI"
    const val URL_GET_SSO_MARKETPLACE_SESSION_INFO =
        "URL_GET_SSO_MARKETPLACE_SESSION_INFO"
    const val URL_MAINTENANCE_RECOMMENDED = "URL_MAINTENANCE_RECOMMENDED"
    const val URL_MAINTENANCE_COUPON_LIST = "URL_MAINTENANCE_COUPON_LIST"
    const val URL_MAINTENANCE_HISTORY = "URL_MAINTENANCE_HISTORY"
    const val URL_MAINTENANCE_HISTORY_DELETE = "URL_MAINTENANCE_HISTORY_DELETE"
    const val URL_NON_CONNECTED_VEHICLE_REGISTRATION =
        "URL_NON_CONNECTED_VEHICLE_REGISTRATION"
    const val URL_CONNECT_VEHICLE_REGISTRATION = "URL_CONNECT_VEHICLE_REGISTRATION"
    const val URL_GET_SERVICE_COUPONS = "URL_GET_SERVICE_COUPONS"
    const val URL_GET_SERVICE_STATUS = "URL_GET_SERVICE_STATUS"
    const val URL_GET_SERVICE_STATUS_EMEA = "URL_GET_SERVICE_STATUS_EMEA"
    const val URL_POST_SERVICE_STATUS_REVIEW = "URL_POST_SERVICE_STATUS_REVIEW"
    const val URL_POST_SERVICE_STATUS_ESTIMATE = "URL_POST_SERVICE_STATUS_ESTIMATE"
    const val URL_JEEP_WAVE_INFO = "URL_JEEP_WAVE_INFO"
    const val URL_VERIFY_EMAIL = "URL_VERIFY_EMAIL"
    const val URL_GET_PRE_DELIVERY = "URL_GET_PRE_DELIVERY"
    const val URL_GET_SECURE_DELIVERY = "URL_GET_SECURE_DELIVERY"
    const val URL_POST_SECURE_DELIVERY_REVOKE_ACCESS ="URL_POST_SECURE_DELIVERY_REVOKE_ACCESS"
    const val URL_POST_REVOKE_EXVE_THIRDPARTIES_ACCESS ="URL_POST_REVOKE_EXVE_THIRDPARTIES_ACCESS"
    const val URL_POST_SECURE_DELIVERY_CONFIRM_SERVICE_SLOT ="URL_POST_SECURE_DELIVERY_CONFIRM_SERVICE_SLOT"
    const val URL_PUT_CALENDAR_ASSOCIATE = "URL_PUT_CALENDAR_ASSOCIATE"
    const val URL_PUT_CALENDAR_DISASSOCIATE = "URL_PUT_CALENDAR_DISASSOCIATE"
    const val URL_GET_CALENDAR_ASSOCIATE_STATUS = "URL_GET_CALENDAR_ASSOCIATE_STATUS"
    const val URL_PUT_CALENDAR_NOTIFY = "URL_PUT_CALENDAR_NOTIFY"
    const val URL_GET_CALENDAR_NOTIFY_STATUS = "URL_GET_CALENDAR_NOTIFY_STATUS"
    const val URL_POST_CPA_QRCODE_AUTHENTICATION ="URL_POST_CPA_QRCODE_AUTHENTICATION"
    const val URL_POST_ENROLLMENT_QRCODE_VALIDATE ="URL_POST_ENROLLMENT_QRCODE_VALIDATE"
    const val URL_GET_ENROLLMENT_QRCODE_DETAILS ="URL_GET_ENROLLMENT_QRCODE_DETAILS"
    const val URL_POST_ENROLLMENT_QRCODE_ASSOCIATE ="URL_POST_ENROLLMENT_QRCODE_ASSOCIATE"
    /**
     * This is the only key without the URL_ prefix. It is registered against the public bitly API
     * host rather than the vehicle service hosts.
     */
    const val EXPAND_BITLY_URL = "EXPAND_BITLY_URL"
    const val URL_POST_ENROLLMENT_SMS_VALIDATE = "URL_POST_ENROLLMENT_SMS_VALIDATE"
    const val URL_GET_ENROLLMENT_SMS_DETAILS = "URL_GET_ENROLLMENT_SMS_DETAILS"
    const val URL_POST_ENROLLMENT_SMS_ASSOCIATE = "URL_POST_ENROLLMENT_SMS_ASSOCIATE"
    const val URL_POST_ENROLLMENT_SMS_PRELOGIN_VALIDATE ="URL_POST_ENROLLMENT_SMS_PRELOGIN_VALIDATE"
    const val URL_GET_BODY_SHOP = "URL_GET_BODY_SHOP"
    const val URL_ENABLE_DISABLE_VOICE_CODE = "URL_ENABLE_DISABLE_VOICE_CODE"
    const val URL_GET_VOICE_CODE = "URL_GET_VOICE_CODE"
    const val URL_POST_VOICE_CODE = "URL_POST_VOICE_CODE"
    const val URL_POST_VOICE_CODE_RESET = "URL_POST_VOICE_CODE_RESET"
    const val URL_GET_TRIP_REPORT_SUMMARY_WEEKLY ="URL_GET_TRIP_REPORT_SUMMARY_WEEKLY"
    const val URL_GET_TRIP_REPORT_SUMMARY_DAILY ="URL_GET_TRIP_REPORT_SUMMARY_DAILY"
    const val URL_GET_TRIP_REPORT_SUMMARY_MONTHLY ="URL_GET_TRIP_REPORT_SUMMARY_MONTHLY"
    const val URL_GET_KIRI_PHEV_DATA = "URL_GET_KIRI_PHEV_DATA"
    const val URL_GET_CALENDAR_EVENTS = "URL_GET_CALENDAR_EVENTS"
    const val URL_GET_ELIGIBLE_VEHICLES = "URL_GET_ELIGIBLE_VEHICLES"
    const val URL_DEPARTURE_WARNING_VEHICLE = "URL_DEPARTURE_WARNING_VEHICLE"
    const val URL_GET_SUBSCRIPTION_BY_VIN = "URL_GET_SUBSCRIPTION_BY_VIN"
    /**
     * The value reads URL_GET_TRIP_REPORT_SUMMARY_SETTINGS, with a GET that the constant name
     * lacks.
     */
    const val URL_TRIP_REPORT_SUMMARY_SETTINGS ="URL_GET_TRIP_REPORT_SUMMARY_SETTINGS"
    const val URL_DIGITAL_KEY_GET_PAIRING_PASSWORD ="URL_DIGITAL_KEY_GET_PAIRING_PASSWORD"
    const val URL_DIGITAL_KEY_POST_DELETION_APPROVAL ="URL_DIGITAL_KEY_POST_DELETION_APPROVAL"
    const val URL_REMOTE_CONFIRMATION_APPROVAL = "URL_REMOTE_CONFIRMATION_APPROVAL"
    const val URL_DIGITAL_KEY_GET_VEHICLE_STATE = "URL_DIGITAL_KEY_GET_VEHICLE_STATE"
    const val URL_DIGITAL_KEY_GET_OWNER_KEY = "URL_DIGITAL_KEY_GET_OWNER_KEY"
    const val URL_DIGITAL_KEY_GET_SHARED_KEYS = "URL_DIGITAL_KEY_GET_SHARED_KEYS"
    const val URL_POST_USER_CONSENT_SHARED_KEYS = "URL_POST_USER_CONSENT_SHARED_KEYS"
    const val URL_POST_ENROLLMENT_VEHICLE_CONSENT = "URL_POST_ENROLLMENT_VEHICLE_CONSENT"
    const val URL_GET_VEHICLE_CONSENT = "URL_GET_VEHICLE_CONSENT"

    /**
     * Runs once, during object initialisation. Every register call below has finished before the
     * first getter can run, because any getter access first forces this initialiser.
     */
    init {
        // The first argument is the key and the second is a scheme-plus-host string. The third is
        // the path, with no slots here. This entry uses the authz host, while most entries use the
        // channels host.
        register(
            URL_AWS_LAMBDA_FUNCTION,
            "https://authz.vehicle-api.example",
            "/v2/cognito/identity/token"
        )
        register(
            URL_VERSION,
            "https://channels.vehicle-api.example",
            "/v1/prelogin/config/"
        )
        // One slot, followed by a fixed query. Filling the slot with X gives
        // "/v1/prelogin/content/X?count=1&ignoreLanguage=true"; the template has no slash before
        // the query.
        register(
            URL_CONTENT,
            "https://channels.vehicle-api.example",
            "/v1/prelogin/content/%s?count=1&ignoreLanguage=true"
        )
        // This is the only registration on the content.brand-site host. Its path takes no slots.
        register(
            URL_LABEL_VERSION,
            "https://content.brand-site.example",
            "/content/gma/iap/version"
        )
        // Filling the single slot with A1 gives
        // "/v4/accounts/A1/vehicles/?sdp=ALL&stage=ALL&brand=EXAMPLEBRAND".
        register(
            URL_DISCOVERY_VEHICLES,
            "https://channels.vehicle-api.example",
            "/v4/accounts/%s/vehicles/?sdp=ALL&stage=ALL&brand=EXAMPLEBRAND"
        )
        // Two slots. Filling them with A1 and V9 gives "/v1/accounts/A1/vehicles/V9/svla/status/";
        // the order of the arguments decides which id lands where.
        register(
            URL_STOLEN_VEHICLE,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/svla/status/"
        )
        // Two slots, and the query settingType=PhoneNumbers is fixed in the template.
        register(
            URL_CALL_CENTERS,
            "https://channels.vehicle-api.example",
            "/v3/accounts/%s/vehicles/%s/settings/?settingType=PhoneNumbers"
        )
        register(
            URL_REGISTRATION,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/devices/registration/"
        )
        register(
            URL_NOTIFICATION,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/notifications/?brand=EXAMPLEBRAND"
        )
        // Three slots. The third one is the value of the offset query parameter, not a path
        // segment. A1, V9 and 20 give "/v1/accounts/A1/vehicles/V9/notifications/?offset=20".
        register(
            URL_NOTIFICATION_VEHICLE,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/notifications/?offset=%s"
        )
        // Three slots: account, then the since and till query values. The brand query parameter
        // sits before them and is fixed.
        register(
            URL_NOTIFICATION_SUMMARY,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/notifications/summary/?brand=EXAMPLEBRAND&since=%s&till=%s"
        )
        register(
            URL_LAST_LOCATION,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/location/lastknown/"
        )
        register(
            URL_UPDATE_LOCATION,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/location/"
        )
        register(
            URL_UPDATE_EV,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/ev/"
        )
        register(
            URL_REMOTE_OPERATIONS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/remote/"
        )
        // Registered on the mfa host. The second slot follows the account slot directly, with no
        // literal segment between them, so A1 and B2 give "/v1/accounts/A1/B2/pin/authenticate/".
        register(
            URL_PIN_AUTHENTICATION,
            "https://mfa.vehicle-api.example",
            "/v1/accounts/%s/%s/pin/authenticate/"
        )
        // URL_INFO uses a v3 status path, while the remote status paths later use v1.
        register(
            URL_INFO,
            "https://channels.vehicle-api.example",
            "/v3/accounts/%s/vehicles/%s/status/"
        )
        register(
            URL_HEALTH,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/vhr/"
        )
        register(
            URL_IMAGE,
            "https://channels.vehicle-api.example",
            "/v4/accounts/%s/vehicles/%s/image/"
        )
        register(
            URL_NICKNAME,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/nickname/"
        )
        // The v3 and v4 parental-control entries differ only in the version segment. Each key
        // keeps its own registration.
        register(
            URL_PARENTAL_CONTROLS_CONFIG,
            "https://channels.vehicle-api.example",
            "/v3/accounts/%s/vehicles/%s/parentalcontrols/config/"
        )
        register(
            URL_PARENTAL_CONTROLS_CONFIG_V4,
            "https://channels.vehicle-api.example",
            "/v4/accounts/%s/vehicles/%s/parentalcontrols/config/"
        )
        register(
            URL_GET_PREFERENCES,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/preferences/"
        )
        register(
            URL_NOTIFICATION_CONTACTS,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/contacts/"
        )
        // Three slots: account, vehicle and contact id. The settings entry below puts a
        // preferences segment after the same three slots.
        register(
            URL_NOTIFICATION_CONTACT_ID,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/contacts/%s/"
        )
        // Without a contact id slot, the preferences segment comes straight after contacts/. This
        // path has two slots instead of three.
        register(
            URL_NOTIFICATION_SETTINGS,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/contacts/preferences/"
        )
        register(
            URL_NOTIFICATION_SETTINGS_CONTACT_ID,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/contacts/%s/preferences/"
        )
        // The second argument here is not a bare host: it carries the segments /emea/extra ahead
        // of the path. The path has no slots.
        register(
            URL_LOGIN_LEGACY_USER,
            "https://legacy-login.example/emea/extra",
            "/IdPBroker/b2c/v1/users/login"
        )
        // URL_PIN_UPDATE, URL_SECURITY_QUESTION, URL_SECURITY_PROFILE and URL_PIN_RESET share the
        // two-slot /v1/accounts/%s/%s/ prefix on the mfa host with pin authentication.
        register(
            URL_PIN_UPDATE,
            "https://mfa.vehicle-api.example",
            "/v1/accounts/%s/%s/pin/"
        )
        register(
            URL_SECURITY_QUESTION,
            "https://mfa.vehicle-api.example",
            "/v1/accounts/%s/%s/security/questions/"
        )
        // The OTP generate and validate entries take only the account slot. No second id follows,
        // unlike the other mfa paths.
        register(
            URL_OTP_GENERATE,
            "https://mfa.vehicle-api.example",
            "/v1/accounts/%s/generateOTP/"
        )
        register(
            URL_OTP_VALIDATE,
            "https://mfa.vehicle-api.example",
            "/v1/accounts/%s/validateOTP/"
        )
        register(
            URL_SECURITY_PROFILE,
            "https://mfa.vehicle-api.example",
            "/v1/accounts/%s/%s/security/profile/"
        )
        register(
            URL_PIN_RESET,
            "https://mfa.vehicle-api.example",
            "/v1/accounts/%s/%s/pin/reset/"
        )
        register(
            URL_PREF_CONF,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/preferences/config/"
        )
        register(
            URL_PREF_CONF_VEHICLE,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/preferences/config/"
        )
        register(
            URL_SEND_DESTINATION,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/sdv/location/"
        )
        register(
            URL_ENTITY_SYNC,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/entity/"
        )
        // Disable and status share the theft/ prefix and two slots. They differ only in the last
        // segment: alarm versus status.
        register(
            URL_DISABLE_TAN,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/theft/alarm/"
        )
        register(
            URL_TAN_STATUS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/theft/status/"
        )
        // Three slots. The third fills the groupby query value.
        register(
            URL_ECO_COACHING,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/ecocoaching/?groupby=%s"
        )
        // Six slots in order: account, vehicle, groupby, since, till and offset. limit=100 is
        // fixed, so a caller paging through results changes only the offset slot.
        register(
            URL_ECO_COACHING_SEVEN_DAYS_PAGINATED,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/ecocoaching/?groupby=%s&since=%s&till=%s&offset=%s&limit=100"
        )
        // Five slots: account, vehicle, groupby, till and offset. There is no since slot, so it
        // differs from the seven-day template by that one parameter. limit=100 is fixed here too.
        register(
            URL_ECO_COACHING_MONTH_PAGINATED,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/ecocoaching/?groupby=%s&till=%s&offset=%s&limit=100"
        )
        register(
            URL_ECO_COACHING_GET_BEST_TRIP,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/ecocoaching/get-best-trip/"
        )
        register(
            URL_ECO_COACHING_GET_LAST_TRIP,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/ecocoaching/get-last-trip/"
        )
        register(
            URL_ECO_COACHING_GET_TRIPS,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/ecocoaching/get-trips/"
        )
        register(
            URL_ECO_COACHING_GET_TRIPS_DAILY,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/ecocoaching/get-trips/daily/"
        )
        register(
            URL_ECO_COACHING_GET_TRIPS_WEEKLY,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/ecocoaching/get-trips/weekly/"
        )
        register(
            URL_ECO_COACHING_GET_TRIPS_MONTHLY,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/ecocoaching/get-trips/monthly/"
        )
        register(
            URL_ECO_COACHING_GET_SUGGESTIONS,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/ecocoaching/suggestions/"
        )
        // URL_PROFILES points under the ecocoaching segment of the v2 path, next to the
        // eco-coaching entries.
        register(
            URL_PROFILES,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/ecocoaching/profiles/"
        )
        register(
            URL_RECALL,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/recall/"
        )
        register(
            URL_RECALL_DISMISSAL,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/recall/dismiss/"
        )
        // Three slots, the third between remote/ and /status/. A1, V9 and R7 give
        // "/v1/accounts/A1/vehicles/V9/remote/R7/status/".
        register(
            URL_REMOTE_OPERATION_STATUS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/remote/%s/status/"
        )
        register(
            URL_DYNAMIC_RANGE_MAPPING_V1,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/dynamicRangeMap/"
        )
        register(
            URL_DYNAMIC_RANGE_MAPPING_V2,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/dynamic-range-map/"
        )
        // This settings path takes only the account slot. The two range-map entries above take
        // account and vehicle.
        register(
            URL_DYNAMIC_RANGE_MAPPING_SETTINGS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/feature-settings/dynamic-range-mapping/"
        )
        // The v3 and v2 schedule entries share the ev/schedule/ path and differ only in version.
        // The v1 entry uses ev/chargeschedule/ instead.
        register(
            URL_SCHEDULE_V3,
            "https://channels.vehicle-api.example",
            "/v3/accounts/%s/vehicles/%s/ev/schedule/"
        )
        register(
            URL_SCHEDULE_V2,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/ev/schedule/"
        )
        register(
            URL_CHARGE_POWER_PREFERENCE,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/ev/charge/preference/"
        )
        register(
            URL_SCHEDULE_V1,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/ev/chargeschedule/"
        )
        register(
            URL_CNOW,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/ev/chargenow/"
        )
        register(
            URL_GET_MARKETPLACE_PARTNERS,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/mp-partners/"
        )
        // Three slots: account, vehicle and partner id. The consent entry below uses the same
        // three slots under /v1/.
        register(
            URL_GET_MARKETPLACE_PARTNER_PRODUCTS,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/mp-partners/%s/services/"
        )
        register(
            URL_SET_MARKETPLACE_PARTNERS_CONSENT,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/mp-partners/%s/consent/"
        )
        // This CPA entry and the three that follow are account-scoped. Only the delete-vehicle
        // entry adds a vehicle slot.
        register(
            URL_GET_CONNECTED_PROFILE_ACCOUNT_INFO,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/cpa/vehicles/"
        )
        register(
            URL_CONNECTED_PROFILE_ACCOUNT_SETTINGS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/cpa/settings/"
        )
        register(
            URL_DELETE_CPA_PROFILE,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/cpa/"
        )
        register(
            URL_DELETE_CPA_VEHICLE,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/cpa/vehicles/%s/"
        )
        // The shortest account path here: a single slot, with nothing after the account id.
        register(
            URL_USER_INFO,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/"
        )
        register(
            URL_ENTITY_SYNC_USER_LEVEL,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/entity/"
        )
        register(
            URL_CSL,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/chargeStations/"
        )
        register(
            URL_ROUTING,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/routing/calculateRoute/"
        )
        // The get and update dealer keys are registered with the same host and path. Nothing in
        // this table tells them apart except the key.
        register(
            URL_GET_MY_DEALER,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/mydealer/preferredDealer/"
        )
        register(
            URL_UPDATE_MY_DEALER,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/mydealer/preferredDealer/"
        )
        // Five slots: account, vehicle, then the language, latitude and longitude query values.
        // limit=20 is fixed. For example, A1, V9, X, 1.5 and 2.5 give
        // "...searchdealer/?language=X&latitude=1.5&longitude=2.5&limit=20".
        register(
            URL_SEARCH_MY_DEALER,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/mydealer/searchdealer/?language=%s&latitude=%s&longitude=%s&limit=20"
        )
        register(
            URL_REMOTE_OPERATIONS_V2,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/remote/"
        )
        // Named V2, but the path version is v1. It takes the usual two slots.
        register(
            URL_REMOTE_STATUS_V2,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/remote/status/"
        )
        // Three slots, the third between remote/ and /last-status/. This one differs from the
        // older status entry by that last segment.
        register(
            URL_REMOTE_OPERATION_STATUS_V2,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/remote/%s/last-status/"
        )
        register(
            URL_REMOTE_CLIMATE_TARGET_TEMPERATURE,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/remote/custom/configurations/"
        )
        // The trip-details entry below adds a third slot for the trip to this same list path.
        register(
            URL_GET_TRIP_REPORT_V2_TRIP_LIST,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/tripreport/trips/"
        )
        register(
            URL_GET_TRIP_REPORT_V2_TRIP_DETAILS,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/tripreport/trips/%s/"
        )
        register(
            URL_EV_ROUTING,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/routing/calculateLongDistanceEVRoute/"
        )
        register(
            URL_TRIP_REPORT_V2_SETTINGS,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/tripreport/settings/"
        )
        // Three slots. The third is the settings item, placed after tripreport/settings/.
        register(
            URL_TRIP_REPORT_V2_EDIT_SETTINGS,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/tripreport/settings/%s/"
        )
        register(
            URL_LAST_TRIP_REPORT_V2,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/tripreport/trips/last/"
        )
        // Four slots: account, vehicle, trip and segment. This is the longest v1 off-road path.
        register(
            URL_GET_OFF_ROAD_PAGES_TRIP_DETAILS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/offroadpages/trips/%s/segments/%s/"
        )
        register(
            URL_GET_OFF_ROAD_PAGES_TRIP_LIST,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/offroadpages/trips/"
        )
        register(
            URL_GET_OFF_ROAD_PAGES_V2_DAILY_TRIP_LIST,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/offroadpages/dailytrips/"
        )
        // The V2 trip list and the V2 delete-trips key share this exact path. The table keeps them
        // apart only by key.
        register(
            URL_GET_OFF_ROAD_PAGES_V2_TRIP_LIST,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/offroadpages/trips/"
        )
        // The get and put trip-details keys register the same three-slot path.
        register(
            URL_GET_OFF_ROAD_PAGES_V2_TRIP_DETAILS,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/offroadpages/trips/%s/"
        )
        register(
            URL_PUT_OFF_ROAD_PAGES_V2_TRIP_DETAILS,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/offroadpages/trips/%s/"
        )
        // Five slots: account, vehicle, trip, segment and breadcrumb. This is the most slots of
        // any template in the table.
        register(
            URL_PUT_OFF_ROAD_PAGES_V2_BREADCRUMB,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/offroadpages/trips/%s/segments/%s/breadcrumbs/%s/"
        )
        // Three slots. Breadcrumbs are added at trip level here, with no segment slot, unlike the
        // put entry above.
        register(
            URL_POST_OFF_ROAD_PAGES_V2_ADD_BREADCRUMB,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/offroadpages/trips/%s/breadcrumbs/"
        )
        // The V2 "last" entry and the v1 last-segment entry further down point at the same
        // trips/last/ segment under different versions.
        register(
            URL_GET_OFF_ROAD_PAGES_V2_TRIP_LAST,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/offroadpages/trips/last/"
        )
        register(
            URL_DELETE_OFF_ROAD_PAGES_V2_TRIPS,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/offroadpages/trips/"
        )
        register(
            URL_DELETE_OFF_ROAD_PAGES_SEGMENTS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/offroadpages/trips/%s/segments/delete/"
        )
        register(
            URL_GET_OFF_ROAD_PAGES_LAST_SEGMENT,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/offroadpages/trips/last/"
        )
        register(
            URL_GET_JEEP_TRAILS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/jeep-trails/"
        )
        // The owner's-manual entries carry no account or vehicle slots, so they can be formed
        // without any user ids.
        register(
            URL_GET_OWNERS_MANUAL_MANUAL,
            "https://channels.vehicle-api.example",
            "/v1/digitalglovebox/ownermanual/manual/"
        )
        register(
            URL_GET_OWNERS_MANUAL_VIDEOS,
            "https://channels.vehicle-api.example",
            "/v1/digitalglovebox/ownermanual/videos/"
        )
        // Two slots joined by an underscore inside one path segment. X and Y give
        // "/v1/config/privacy-disclaimer-code/X_Y/".
        register(
            URL_GET_COUNTRY_LANGUAGE_METADATA,
            "https://channels.vehicle-api.example",
            "/v1/config/privacy-disclaimer-code/%s_%s/"
        )
        // The BEV data path includes a vehicle slot. The PHEV entry registered later is
        // account-only.
        register(
            URL_GET_KIRI_BEV_DATA,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/partners/kiri-bev/last/"
        )
        register(
            URL_GET_VEHICLE_EQUIPMENT,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/digitalglovebox/vehicleequipment/equipment/"
        )
        register(
            URL_GET_BLUETOOTH_PAIRING_DETAILED_INSTRUCTIONS,
            "https://channels.vehicle-api.example",
            "/v1/digitalglovebox/bluetoothpairing/systems/"
        )
        register(
            URL_GET_WARRANTY_INFO_COVERAGES,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/digitalglovebox/warrantyinfo/coverages/"
        )
        register(
            URL_GET_WARRANTY_INFO_MANUAL,
            "https://channels.vehicle-api.example",
            "/v1/digitalglovebox/warrantyinfo/manual/"
        )
        register(
            URL_GET_BLUETOOTH_PAIRING_DEVICES,
            "https://channels.vehicle-api.example",
            "/v1/digitalglovebox/bluetoothpairing/devices/"
        )
        register(
            URL_GET_BLUETOOTH_PAIRING_SOFTWARE_DETAILS,
            "https://channels.vehicle-api.example",
            "/v1/digitalglovebox/bluetoothpairing/softwaredetails/"
        )
        register(
            URL_GET_BLUETOOTH_PAIRING_GUIDE,
            "https://channels.vehicle-api.example",
            "/v1/digitalglovebox/bluetoothpairing/guide/"
        )
        register(
            URL_GET_BLUETOOTH_PAIRING_FEATURES,
            "https://channels.vehicle-api.example",
            "/v1/digitalglovebox/bluetoothpairing/features/"
        )
        // No slots. The encrypted-VIN variant below differs only by the prelogin segment.
        register(
            URL_GET_VEHICLE_DETAILS_FROM_VIN,
            "https://channels.vehicle-api.example",
            "/v1/vehicles/details/"
        )
        register(
            URL_GET_VEHICLE_DETAILS_FROM_ENCRYPTED_VIN,
            "https://channels.vehicle-api.example",
            "/v1/prelogin/vehicles/details/"
        )
        // Two mfa slots, and the query feature=qna is fixed in the template.
        register(
            URL_GET_CONFIGURED_PIN,
            "https://mfa.vehicle-api.example",
            "/v1/accounts/%s/%s/pin/status/?feature=qna"
        )
        register(
            URL_GET_SERVICE_SCHEDULER_OSS_VEHICLE,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/ossvehicle/"
        )
        // Three slots: account, vehicle and the mileage query value. The dealer and repair entries
        // follow the same pattern.
        register(
            URL_GET_SERVICE_SCHEDULER_FACTORY_SERVICES,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/factoryservices/?mileage=%s"
        )
        register(
            URL_GET_MOPAR_ODOMITER,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/mopar/odometer/"
        )
        // There is no slot here, so this path does not depend on account or vehicle.
        register(
            URL_GET_SERVICE_SCHEDULER_TOKEN,
            "https://channels.vehicle-api.example",
            "/v1/servicescheduler/token/"
        )
        register(
            URL_GET_SERVICE_SCHEDULER_DEALER_SERVICES,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/dealerservices/?mileage=%s"
        )
        register(
            URL_GET_SERVICE_SCHEDULER_REPAIR_SERVICES,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/repairservices/?mileage=%s"
        )
        // Three slots: department, startdate and enddate, with lowercase query names. The LATAM
        // variant below spells them startDate and endDate.
        register(
            URL_GET_SERVICE_SCHEDULER_TIME_SEGMENTS,
            "https://channels.vehicle-api.example",
            "/v1/servicescheduler/department/%s/timesegments/?startdate=%s&enddate=%s"
        )
        register(
            URL_GET_SERVICE_SCHEDULER_ADVISORS,
            "https://channels.vehicle-api.example",
            "/v1/servicescheduler/department/%s/advisors/"
        )
        register(
            URL_GET_SERVICE_SCHEDULER_TRANSPORTATIONS,
            "https://channels.vehicle-api.example",
            "/v1/servicescheduler/department/%s/transportationoption/"
        )
        // The dealer-department and appointment-summary entries take no slots. They sit directly
        // under /v1/servicescheduler/.
        register(
            URL_POST_SERVICE_SCHEDULER_DEALER_DEPARTMENT,
            "https://channels.vehicle-api.example",
            "/v1/servicescheduler/dealerdepartment/"
        )

        register(
            URL_POST_SERVICE_SCHEDULER_APPOINTMENT_SUMMARY,
            "https://channels.vehicle-api.example",
            "/v1/servicescheduler/appointmentsummary/"
        )

        // Four slots: account, vehicle, mileage and dealerId. This is the plain factory-services
        // template with one more query value.
        register(
            URL_GET_SERVICE_SCHEDULER_FACTORY_SERVICES_LATAM,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/factoryservices/?mileage=%s&dealerId=%s"
        )
        register(
            URL_GET_SERVICE_SCHEDULER_DEALER_SERVICES_LATAM,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/dealerservices/?mileage=%s&dealerId=%s"
        )
        register(
            URL_GET_SERVICE_SCHEDULER_REPAIR_SERVICES_LATAM,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/repairservices/?mileage=%s&dealerId=%s"
        )
        // Four query slots: startDate, endDate, dealerId and servicesIds. There is no account,
        // vehicle or department slot, unlike the plain time-segments template.
        register(
            URL_GET_SERVICE_SCHEDULER_TIME_SEGMENTS_LATAM,
            "https://channels.vehicle-api.example",
            "/v1/servicescheduler/timesegments/?startDate=%s&endDate=%s&dealerId=%s&servicesIds=%s"
        )
        // Four slots: account, vehicle, department and appointment. The post entry below drops the
        // appointment slot.
        register(
            URL_SERVICE_SCHEDULER_APPOINTMENT,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/department/%s/appointment/%s/"
        )
        register(
            URL_SERVICE_SCHEDULER_APPOINTMENTS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/appointments/"
        )
        register(
            URL_POST_SERVICE_SCHEDULER_APPOINTMENT,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/department/%s/appointment/"
        )
        register(
            URL_SERVICE_SCHEDULER_SEARCH,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/search/"
        )
        // The EMEA post path has no department slot, so it takes two slots. The non-EMEA post
        // entry above takes three.
        register(
            URL_POST_SERVICE_SCHEDULER_APPOINTMENT_EMEA_MASERATI,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/appointment/"
        )
        // Three slots. The third is the appointment id, placed straight after appointment/.
        register(
            URL_SERVICE_SCHEDULER_APPOINTMENT_EMEA_MASERATI,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/appointment/%s/"
        )
        register(
            URL_GET_SERVICE_SCHEDULER_AGENDA_EMEA_MASERATI,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/agenda/"
        )
        register(
            URL_GET_SERVICE_SCHEDULER_SERVICES_MASERATI,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/services/"
        )

        register(
            URL_GET_SERVICE_SCHEDULER_APPOINTMENT_HISTORY_EMEA_MASERATI,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicescheduler/appointment/history/"
        )

        register(
            URL_GET_SSO_MARKETPLACE_SESSION_INFO,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/session-info/"
        )

        // Five query slots and no path slots: market, language, brand, model and year, filled in
        // that order.
        register(
            URL_MAINTENANCE_RECOMMENDED,
            "https://channels.vehicle-api.example",
            "/v1/maintenance/recommended/?market=%s&language=%s&brand=%s&model=%s&year=%s"
        )

        // One slot, the dealerCode query value.
        register(
            URL_MAINTENANCE_COUPON_LIST,
            "https://channels.vehicle-api.example",
            "/v1/maintenance/couponlist/?dealerCode=%s"
        )

        register(
            URL_MAINTENANCE_HISTORY,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/maintenance/history/"
        )

        register(
            URL_MAINTENANCE_HISTORY_DELETE,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/maintenance/delete-history/"
        )

        register(
            URL_NON_CONNECTED_VEHICLE_REGISTRATION,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/associate/"
        )

        // The path ends at the vehicle id, with no feature segment after it. The non-connected
        // registration entry above appends associate/.
        register(
            URL_CONNECT_VEHICLE_REGISTRATION,
            "https://channels.vehicle-api.example",
            "/v4/accounts/%s/vehicles/%s/"
        )

        register(
            URL_GET_SERVICE_COUPONS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicecoupons/"
        )

        register(
            URL_GET_SERVICE_STATUS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicestatus/"
        )

        // The EMEA service-status entry differs from the plain one only by the v2 version segment.
        register(
            URL_GET_SERVICE_STATUS_EMEA,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/servicestatus/"
        )

        // The review and estimate paths end without a trailing slash, unlike most channels paths.
        register(
            URL_POST_SERVICE_STATUS_REVIEW,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicestatus/mpi/review"
        )

        register(
            URL_POST_SERVICE_STATUS_ESTIMATE,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/servicestatus/mpi/estimate"
        )

        // Four slots: account, vehicle, then the firstName and lastName query values. The template
        // itself adds nothing around the inserted text.
        register(
            URL_JEEP_WAVE_INFO,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/jeepwave/info/?firstName=%s&lastName=%s"
        )

        register(
            URL_VERIFY_EMAIL,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/verifyEmail/"
        )

        register(
            URL_GET_SECURE_DELIVERY,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/authorized-third-parties/"
        )

        register(
            URL_POST_SECURE_DELIVERY_REVOKE_ACCESS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/revoke-authorization/"
        )

        // No slots. The path shares /v1/vehicles/consent/ with the vehicle-consent entry
        // registered last.
        register(
            URL_POST_REVOKE_EXVE_THIRDPARTIES_ACCESS,
            "https://channels.vehicle-api.example",
            "/v1/vehicles/consent/delete/"
        )

        register(
            URL_POST_SECURE_DELIVERY_CONFIRM_SERVICE_SLOT,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/confirm-service-slot/"
        )

        register(
            URL_GET_PRE_DELIVERY,
            "https://channels.vehicle-api.example",
            "/v1/zaltavex/config/"
        )

        // The ext-api host names port 8443 explicitly. Its calendar paths have no trailing slash,
        // and associate is on v2 while disassociate is on v1.
        register(
            URL_PUT_CALENDAR_ASSOCIATE,
            "https://ext-api.latam.example:8443",
            "/v2/calendar/associate"
        )

        register(
            URL_PUT_CALENDAR_DISASSOCIATE,
            "https://ext-api.latam.example:8443",
            "/v1/calendar/disassociate"
        )

        // The associate-status path is the v2 associate path with /status appended.
        register(
            URL_GET_CALENDAR_ASSOCIATE_STATUS,
            "https://ext-api.latam.example:8443",
            "/v2/calendar/associate/status"
        )

        register(
            URL_PUT_CALENDAR_NOTIFY,
            "https://ext-api.latam.example:8443",
            "/v1/calendar/notify"
        )

        register(
            URL_GET_CALENDAR_NOTIFY_STATUS,
            "https://ext-api.latam.example:8443",
            "/v1/calendar/notify/status"
        )

        register(
            URL_POST_CPA_QRCODE_AUTHENTICATION,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/cpa/qrcode/authentication/"
        )

        register(
            URL_POST_ENROLLMENT_QRCODE_VALIDATE,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/qrcode/validate/"
        )

        register(
            URL_GET_ENROLLMENT_QRCODE_DETAILS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/qrcode/details/"
        )

        register(
            URL_POST_ENROLLMENT_QRCODE_ASSOCIATE,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/qrcode/associate/"
        )

        // Registered against the bitly API host with a fixed path. No slots.
        register(EXPAND_BITLY_URL,
            "https://api-ssl.bitly.com",
            "/v4/expand"
        )

        // The SMS enrollment entries follow the same account-only shape as the QR-code entries
        // above, under mobilehu/ instead of qrcode/.
        register(
            URL_POST_ENROLLMENT_SMS_VALIDATE,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/mobilehu/validate/"
        )

        register(
            URL_GET_ENROLLMENT_SMS_DETAILS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/mobilehu/details/"
        )

        register(
            URL_POST_ENROLLMENT_SMS_ASSOCIATE,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/mobilehu/associate/"
        )

        // The prelogin validate path takes no account slot. The other SMS entries take one.
        register(
            URL_POST_ENROLLMENT_SMS_PRELOGIN_VALIDATE,
            "https://channels.vehicle-api.example",
            "/v1/prelogin/vehicles/validate/"
        )

        register(
            URL_GET_BODY_SHOP,
            "https://channels.vehicle-api.example",
            "/v1/bodyshop/locator/"
        )

        // Two mfa slots: account, then a voice-code value after voice-codes/. The status, base and
        // reset entries below share that prefix.
        register(
            URL_ENABLE_DISABLE_VOICE_CODE,
            "https://mfa.vehicle-api.example",
            "/v1/accounts/%s/voice-codes/%s/preferences/"
        )

        register(
            URL_GET_VOICE_CODE,
            "https://mfa.vehicle-api.example",
            "/v1/accounts/%s/voice-codes/%s/status/"
        )

        register(
            URL_POST_VOICE_CODE,
            "https://mfa.vehicle-api.example",
            "/v1/accounts/%s/voice-codes/%s/"
        )

        register(
            URL_POST_VOICE_CODE_RESET,
            "https://mfa.vehicle-api.example",
            "/v1/accounts/%s/voice-codes/%s/reset/"
        )

        register(
            URL_GET_TRIP_REPORT_SUMMARY_WEEKLY,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/tripreport/summary/weekly/"
        )

        register(
            URL_GET_TRIP_REPORT_SUMMARY_DAILY,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/tripreport/summary/daily/"
        )

        register(
            URL_GET_TRIP_REPORT_SUMMARY_MONTHLY,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/tripreport/summary/monthly/"
        )

        // Account slot only. There is no vehicle slot, unlike the BEV data entry.
        register(
            URL_GET_KIRI_PHEV_DATA,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/partners/kiri-phev/last/"
        )

        register(
            URL_GET_CALENDAR_EVENTS,
            "https://ext-api.latam.example:8443",
            "/v1/calendar/events"
        )

        // Both departure-warning entries are on the ext-api host with port 8443 and take no slots.
        register(
            URL_GET_ELIGIBLE_VEHICLES,
            "https://ext-api.latam.example:8443",
            "/v1/departure/warning/eligible/vehicles"
        )

        register(
            URL_DEPARTURE_WARNING_VEHICLE,
            "https://ext-api.latam.example:8443",
            "/v1/departure/warning/vehicle"
        )

        register(
            URL_GET_SUBSCRIPTION_BY_VIN,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/subscription/"
        )

        // Two slots. The path places summary/ after tripreport/settings/, under the v2 trip-report
        // prefix.
        register(
            URL_TRIP_REPORT_SUMMARY_SETTINGS,
            "https://channels.vehicle-api.example",
            "/v2/accounts/%s/vehicles/%s/tripreport/settings/summary/"
        )

        // The digital-key entries all take account and vehicle. The shared-keys entry stops at
        // digitalkey/ with no further segment.
        register(
            URL_DIGITAL_KEY_GET_PAIRING_PASSWORD,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/digitalkey/pairingLink/"
        )

        register(
            URL_DIGITAL_KEY_POST_DELETION_APPROVAL,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/digitalkey/approval/"
        )

        // Uses an rda/ segment and shares the approval/ ending with the digital-key deletion entry
        // above.
        register(
            URL_REMOTE_CONFIRMATION_APPROVAL,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/rda/approval/"
        )

        register(
            URL_DIGITAL_KEY_GET_VEHICLE_STATE,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/digitalkey/vehicleState/"
        )

        register(
            URL_DIGITAL_KEY_GET_OWNER_KEY,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/digitalkey/ownerKeyId/"
        )

        register(
            URL_DIGITAL_KEY_GET_SHARED_KEYS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/digitalkey/"
        )

        register(
            URL_POST_USER_CONSENT_SHARED_KEYS,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/consents/"
        )

        // Two slots. The last entry, just below, has no slots at all.
        register(
            URL_POST_ENROLLMENT_VEHICLE_CONSENT,
            "https://channels.vehicle-api.example",
            "/v1/accounts/%s/vehicles/%s/vehicle-consent/"
        )

        register(
            URL_GET_VEHICLE_CONSENT,
            "https://channels.vehicle-api.example",
            "/v1/vehicles/consent/"
        )
    }

    /**
     * Returns the key it is given, unchanged, so the key text itself serves as the endpoint. A
     * null key throws NullPointerException through !! instead of returning null.
     */
    override fun getEndpoint(key: String?) =
        key!!

    /**
     * Each property below has a getter and no backing field. Every read calls buildUrl again with
     * its key, and nothing is cached in this object.
     */
    val aWSLambdaFunctionUrl: String
        get() = buildUrl(URL_AWS_LAMBDA_FUNCTION)

    /**
     * The value comes back with its account slot as registered, still to be filled.
     */
    val discoveryVehiclesUrl: String
        get() = buildUrl(URL_DISCOVERY_VEHICLES)

    val stolenVehiclesUrl: String
        get() = buildUrl(URL_STOLEN_VEHICLE)

    val callCentersUrl: String
        get() = buildUrl(URL_CALL_CENTERS)

    val registrationUrl: String
        get() = buildUrl(URL_REGISTRATION)

    val notificationUrl: String
        get() = buildUrl(URL_NOTIFICATION)

    /**
     * The notification-vehicle template takes three slots: account, vehicle and offset.
     */
    val notificationVehicleUrl: String
        get() = buildUrl(URL_NOTIFICATION_VEHICLE)

    val notificationSummaryUrl: String
        get() = buildUrl(URL_NOTIFICATION_SUMMARY)

    val remoteOperationsUrl: String
        get() = buildUrl(URL_REMOTE_OPERATIONS)

    val lastKnownLocationURL: String
        get() = buildUrl(URL_LAST_LOCATION)

    val updateLocationURL: String
        get() = buildUrl(URL_UPDATE_LOCATION)

    val updateEvURL: String
        get() = buildUrl(URL_UPDATE_EV)

    /**
     * The property name spells the word differently from the constant it reads. It still maps to
     * URL_PIN_AUTHENTICATION.
     */
    val pinAutenticationUrl: String
        get() = buildUrl(URL_PIN_AUTHENTICATION)

    val vehicleInfoUrl: String
        get() = buildUrl(URL_INFO)

    val vehicleHealthUrl: String
        get() = buildUrl(URL_HEALTH)

    val vehicleImageUrl: String
        get() = buildUrl(URL_IMAGE)

    val vehicleNicknameUrl: String
        get() = buildUrl(URL_NICKNAME)

    val parentalControlsConfigUrl: String
        get() = buildUrl(URL_PARENTAL_CONTROLS_CONFIG)

    val parentalControlsConfigV4Url: String
        get() = buildUrl(URL_PARENTAL_CONTROLS_CONFIG_V4)

    /**
     * The property name starts with get, so Java callers see a getter named getGetPreferences().
     */
    val getPreferences: String
        get() = buildUrl(URL_GET_PREFERENCES)

    /**
     * Reads URL_VERSION, which points at the prelogin config path.
     */
    val applicationVersionUrl: String
        get() = buildUrl(URL_VERSION)

    val contentUrl: String
        get() = buildUrl(URL_CONTENT)

    val labelVersionUrl: String
        get() = buildUrl(URL_LABEL_VERSION)

    val notificationContacts: String
        get() = buildUrl(URL_NOTIFICATION_CONTACTS)

    val notificationContactId: String
        get() = buildUrl(URL_NOTIFICATION_CONTACT_ID)

    val notificationSettings: String
        get() = buildUrl(URL_NOTIFICATION_SETTINGS)

    val notificationContactIdSetting: String
        get() = buildUrl(URL_NOTIFICATION_SETTINGS_CONTACT_ID)

    val legacyLoginURL: String
        get() = buildUrl(URL_LOGIN_LEGACY_USER)

    val pinUpdateUrl: String
        get() = buildUrl(URL_PIN_UPDATE)

    val securityQuestionUrl: String
        get() = buildUrl(URL_SECURITY_QUESTION)

    val otpGenerateUrl: String
        get() = buildUrl(URL_OTP_GENERATE)

    val otpValidateUrl: String
        get() = buildUrl(URL_OTP_VALIDATE)

    val securityProfileUrl: String
        get() = buildUrl(URL_SECURITY_PROFILE)

    val pinResetUrl: String
        get() = buildUrl(URL_PIN_RESET)

    val prefConfUrl: String
        get() = buildUrl(URL_PREF_CONF)

    val prefConfVehicleUrl: String
        get() = buildUrl(URL_PREF_CONF_VEHICLE)

    val sendDestinationUrl: String
        get() = buildUrl(URL_SEND_DESTINATION)

    val entitySync: String
        get() = buildUrl(URL_ENTITY_SYNC)

    val disableTAN: String
        get() = buildUrl(URL_DISABLE_TAN)

    /**
     * Reads URL_TAN_STATUS, the key whose value is written with spaces.
     */
    val getTANStatus: String
        get() = buildUrl(URL_TAN_STATUS)

    val ecoCoaching: String
        get() = buildUrl(URL_ECO_COACHING)

    /**
     * Reads the six-slot template, so callers must supply all six values in order.
     */
    val ecoCoachingSevenDaysPaginated: String
        get() = buildUrl(URL_ECO_COACHING_SEVEN_DAYS_PAGINATED)

    val ecoCoachingMonthPaginated: String
        get() = buildUrl(URL_ECO_COACHING_MONTH_PAGINATED)

    val ecoCoachingBestTrip: String
        get() = buildUrl(URL_ECO_COACHING_GET_BEST_TRIP)

    val ecoCoachingLastTrip: String
        get() = buildUrl(URL_ECO_COACHING_GET_LAST_TRIP)

    val ecoCoachingTrips: String
        get() = buildUrl(URL_ECO_COACHING_GET_TRIPS)

    val ecoCoachingTripsDaily: String
        get() = buildUrl(URL_ECO_COACHING_GET_TRIPS_DAILY)

    val ecoCoachingTripsWeekly: String
        get() = buildUrl(URL_ECO_COACHING_GET_TRIPS_WEEKLY)

    val ecoCoachingTripsMonthly: String
        get() = buildUrl(URL_ECO_COACHING_GET_TRIPS_MONTHLY)

    val ecoCoachingSuggestions: String
        get() = buildUrl(URL_ECO_COACHING_GET_SUGGESTIONS)

    /**
     * Reads URL_PROFILES, the ecocoaching profiles path.
     */
    val profilesUrl: String
        get() = buildUrl(URL_PROFILES)

    val recallUrl: String
        get() = buildUrl(URL_RECALL)

    val recallDismissalUrl: String
        get() = buildUrl(URL_RECALL_DISMISSAL)

    /**
     * Reads the older status template. remoteOperationStatusV2Url below reads the last-status
     * template.
     */
    val remoteOperationStatus: String
        get() = buildUrl(URL_REMOTE_OPERATION_STATUS)

    val dynamicRangeMappingV1Url: String
        get() = buildUrl(URL_DYNAMIC_RANGE_MAPPING_V1)

    val dynamicRangeMappingV2Url: String
        get() = buildUrl(URL_DYNAMIC_RANGE_MAPPING_V2)

    val dynamicRangeMappingSettingsUrl: String
        get() = buildUrl(URL_DYNAMIC_RANGE_MAPPING_SETTINGS)

    val chargePowerPreference: String
        get() = buildUrl(URL_CHARGE_POWER_PREFERENCE)

    val scheduleUrlV3: String
        get() = buildUrl(URL_SCHEDULE_V3)

    val scheduleUrlV2: String
        get() = buildUrl(URL_SCHEDULE_V2)

    /**
     * The v1 schedule property, whose path uses ev/chargeschedule/ rather than ev/schedule/.
     */
    val scheduleV1Url: String
        get() = buildUrl(URL_SCHEDULE_V1)

    val cnowUrl: String
        get() = buildUrl(URL_CNOW)

    val getMarketplacePartnersUrl: String
        get() = buildUrl(URL_GET_MARKETPLACE_PARTNERS)

    /**
     * The name says products, but the property reads URL_GET_MARKETPLACE_PARTNER_PRODUCTS, whose
     * path ends in services/.
     */
    val getMarketplaceProductsUrl: String
        get() = buildUrl(URL_GET_MARKETPLACE_PARTNER_PRODUCTS)

    /**
     * The name starts with get, but the property reads the consent key,
     * URL_SET_MARKETPLACE_PARTNERS_CONSENT.
     */
    val getMarketplacePartnerConsentUrl: String
        get() = buildUrl(URL_SET_MARKETPLACE_PARTNERS_CONSENT)

    val getCpaInfoUrl: String
        get() = buildUrl(URL_GET_CONNECTED_PROFILE_ACCOUNT_INFO)

    val getCpaSettingsUrl: String
        get() = buildUrl(URL_CONNECTED_PROFILE_ACCOUNT_SETTINGS)

    val getUrlDeleteCpaProfile: String
        get() = buildUrl(URL_DELETE_CPA_PROFILE)

    val getUrlDeleteCpaVehicle: String
        get() = buildUrl(URL_DELETE_CPA_VEHICLE)

    val getUrlUserInfo: String
        get() = buildUrl(URL_USER_INFO)

    val getEntitySyncUserLevelUrl: String
        get() = buildUrl(URL_ENTITY_SYNC_USER_LEVEL)

    val getCslUrl: String
        get() = buildUrl(URL_CSL)

    val getRoutingUrl: String
        get() = buildUrl(URL_ROUTING)

    val getMyDealerUrl: String
        get() = buildUrl(URL_GET_MY_DEALER)

    /**
     * Reads a key whose host and path match getMyDealerUrl, so both properties resolve to the same
     * registration values.
     */
    val updateMyDealerUrl: String
        get() = buildUrl(URL_UPDATE_MY_DEALER)

    /**
     * Reads the five-slot dealer-search template with a fixed limit of 20.
     */
    val searchMyDealerUrl: String
        get() = buildUrl(URL_SEARCH_MY_DEALER)

    val remoteOperationsV2Url: String
        get() = buildUrl(URL_REMOTE_OPERATIONS_V2)

    /**
     * Reads the v1 remote status path, despite the V2 name.
     */
    val remoteStatusV2Url: String
        get() = buildUrl(URL_REMOTE_STATUS_V2)

    val remoteOperationStatusV2Url: String
        get() = buildUrl(URL_REMOTE_OPERATION_STATUS_V2)

    val getRemoteClimateTargetTemperatureUrl: String
        get() = buildUrl(URL_REMOTE_CLIMATE_TARGET_TEMPERATURE)

    val getTripReportV2TripListUrl: String
        get() = buildUrl(URL_GET_TRIP_REPORT_V2_TRIP_LIST)

    val getTripReportV2TripDetailsUrl: String
        get() = buildUrl(URL_GET_TRIP_REPORT_V2_TRIP_DETAILS)

    val getEvRoutingUrl: String
        get() = buildUrl(URL_EV_ROUTING)

    val tripReportV2SettingsUrl: String
        get() = buildUrl(URL_TRIP_REPORT_V2_SETTINGS)

    /**
     * Reads the three-slot edit-settings template. Its key value is
     * URL_TRIP_UPDATE_REPORT_SETTINGS.
     */
    val tripReportV2EditSettingsUrl: String
        get() = buildUrl(URL_TRIP_REPORT_V2_EDIT_SETTINGS)

    val lastTripReportV2Url: String
        get() = buildUrl(URL_LAST_TRIP_REPORT_V2)

    val getOffRoadPagesTripDetailsUrl: String
        get() = buildUrl(URL_GET_OFF_ROAD_PAGES_TRIP_DETAILS)

    val getOffRoadPagesTripListUrl: String
        get() = buildUrl(URL_GET_OFF_ROAD_PAGES_TRIP_LIST)

    val getOffRoadPagesV2DailyTripListUrl: String
        get() = buildUrl(URL_GET_OFF_ROAD_PAGES_V2_DAILY_TRIP_LIST)

    val getOffRoadPagesV2TripListUrl: String
        get() = buildUrl(URL_GET_OFF_ROAD_PAGES_V2_TRIP_LIST)

    /**
     * Its key is registered with the same path as getOffRoadPagesV2TripListUrl.
     */
    val deleteOffRoadPagesV2TripsUrl: String
        get() = buildUrl(URL_DELETE_OFF_ROAD_PAGES_V2_TRIPS)

    val getOffRoadPagesV2TripDetailsUrl: String
        get() = buildUrl(URL_GET_OFF_ROAD_PAGES_V2_TRIP_DETAILS)

    val addOffRoadPagesV2BreadcrumbUrl: String
        get() = buildUrl(URL_POST_OFF_ROAD_PAGES_V2_ADD_BREADCRUMB)

    val getOffRoadPagesV2TripLast: String
        get() = buildUrl(URL_GET_OFF_ROAD_PAGES_V2_TRIP_LAST)

    /**
     * Its key is registered with the same path as getOffRoadPagesV2TripDetailsUrl.
     */
    val putOffRoadPagesV2Trip: String
        get() = buildUrl(URL_PUT_OFF_ROAD_PAGES_V2_TRIP_DETAILS)

    /**
     * Reads the five-slot breadcrumb template.
     */
    val putOffRoadPagesV2Breadcrumb: String
        get() = buildUrl(URL_PUT_OFF_ROAD_PAGES_V2_BREADCRUMB)

    /**
     * The property name shares nothing with its key, URL_GET_JEEP_TRAILS. Search by the constant,
     * not by the property name, to find it.
     */
    val getAlvoToTUrl: String
        get() = buildUrl(URL_GET_JEEP_TRAILS)

    val offRoadPagesDeleteSegmentsUrl: String
        get() = buildUrl(URL_DELETE_OFF_ROAD_PAGES_SEGMENTS)

    val getOffRoadPagesLastSegmentUrl: String
        get() = buildUrl(URL_GET_OFF_ROAD_PAGES_LAST_SEGMENT)

    val getOwnersManualManualUrl: String
        get() = buildUrl(URL_GET_OWNERS_MANUAL_MANUAL)

    val getOwnersManualVideosUrl: String
        get() = buildUrl(URL_GET_OWNERS_MANUAL_VIDEOS)

    /**
     * Reads the template with two slots joined by an underscore.
     */
    val getCountryLanguageMetadataUrl: String
        get() = buildUrl(URL_GET_COUNTRY_LANGUAGE_METADATA)

    val getKiriBevDataUrl: String
        get() = buildUrl(URL_GET_KIRI_BEV_DATA)

    val getVehicleEquipment: String
        get() = buildUrl(URL_GET_VEHICLE_EQUIPMENT)

    val getBPDetailedInstructions: String
        get() = buildUrl(URL_GET_BLUETOOTH_PAIRING_DETAILED_INSTRUCTIONS)

    val getWarrantyInfoCoverages: String
        get() = buildUrl(URL_GET_WARRANTY_INFO_COVERAGES)

    val getWarrantyInfoManual: String
        get() = buildUrl(URL_GET_WARRANTY_INFO_MANUAL)

    val getBPDevices: String
        get() = buildUrl(URL_GET_BLUETOOTH_PAIRING_DEVICES)

    /**
     * The property name mentions instructions, but it reads
     * URL_GET_BLUETOOTH_PAIRING_SOFTWARE_DETAILS.
     */
    val getBPFindOSInstructions: String
        get() = buildUrl(URL_GET_BLUETOOTH_PAIRING_SOFTWARE_DETAILS)

    val getBPGuide: String
        get() = buildUrl(URL_GET_BLUETOOTH_PAIRING_GUIDE)

    val getBPFeatures: String
        get() = buildUrl(URL_GET_BLUETOOTH_PAIRING_FEATURES)

    val getVehicleDetailsFromVinUrl: String
        get() = buildUrl(URL_GET_VEHICLE_DETAILS_FROM_VIN)

    val getVehicleDetailsFromEncryptedVinUrl: String
        get() = buildUrl(URL_GET_VEHICLE_DETAILS_FROM_ENCRYPTED_VIN)

    val getConfiguredPinUrl: String
        get() = buildUrl(URL_GET_CONFIGURED_PIN)

    val getServiceSchedulerOssVehicleUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_OSS_VEHICLE)

    /**
     * Reads the plain factory-services key. getServiceSchedulerFactoryServicesUrl, spelled with an
     * r, reads the LATAM key, which takes one more dealerId slot.
     */
    val getServiceScheduleFactoryServicesUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_FACTORY_SERVICES)

    val getMoparOdometerUrl: String
        get() = buildUrl(URL_GET_MOPAR_ODOMITER)

    val getServiceScheduleTokenUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_TOKEN)

    /**
     * Reads the plain repair-services key with three slots. getServiceSchedulerRepairServicesUrl
     * reads the four-slot LATAM key.
     */
    val getServiceScheduleRepairServicesUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_REPAIR_SERVICES)

    /**
     * Reads the plain dealer-services key. getServiceSchedulerDealerServicesUrl reads the LATAM
     * key.
     */
    val getServiceScheduleDealerServicesUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_DEALER_SERVICES)

    val getServiceSchedulerTimeSegmentsUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_TIME_SEGMENTS)

    val getServiceSchedulerAdvisorsUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_ADVISORS)

    val getServiceSchedulerTransportationsUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_TRANSPORTATIONS)

    /**
     * Named get, but it reads the POST dealer-department key. The same holds for the
     * appointment-summary property below.
     */
    val getServiceSchedDealerDepartmentUrl: String
        get() = buildUrl(URL_POST_SERVICE_SCHEDULER_DEALER_DEPARTMENT)

    val getServiceSchedulAppointmentSummaryUrl: String
        get() = buildUrl(URL_POST_SERVICE_SCHEDULER_APPOINTMENT_SUMMARY)

    /**
     * Reads the four-slot appointment template. getServiceSchedulerPostAppointmentUrl reads the
     * three-slot post template.
     */
    val getServiceSchedulerAppointmentUrl: String
        get() = buildUrl(URL_SERVICE_SCHEDULER_APPOINTMENT)

    val getServiceSchedulerAppointmentsUrl: String
        get() = buildUrl(URL_SERVICE_SCHEDULER_APPOINTMENTS)

    val getServiceSchedulerFactoryServicesUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_FACTORY_SERVICES_LATAM)

    val getServiceSchedulerDealerServicesUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_DEALER_SERVICES_LATAM)

    val getServiceSchedulerRepairServicesUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_REPAIR_SERVICES_LATAM)

    /**
     * Reads the LATAM time-segments template, which has four query slots and no path slots.
     */
    val getServiceSchedulerTimeSegmentsLatamUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_TIME_SEGMENTS_LATAM)

    val getServiceSchedulerPostAppointmentUrl: String
        get() = buildUrl(URL_POST_SERVICE_SCHEDULER_APPOINTMENT)

    val getServiceSchedulerSearchUrl: String
        get() = buildUrl(URL_SERVICE_SCHEDULER_SEARCH)

    /**
     * Reads the two-slot EMEA post template, which has no department slot.
     */
    val getServiceSchedulerPostAppointmentEmeaMaseratiUrl: String
        get() = buildUrl(URL_POST_SERVICE_SCHEDULER_APPOINTMENT_EMEA_MASERATI)

    val getServiceSchedulerAppointmentEmeaMaseratiUrl: String
        get() = buildUrl(URL_SERVICE_SCHEDULER_APPOINTMENT_EMEA_MASERATI)

    val getServiceSchedulerAgendaEmeaMaseratiUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_AGENDA_EMEA_MASERATI)

    val getServiceSchedulerServicesMaseratiUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_SERVICES_MASERATI)

    val getServiceSchedulerAppointmentHistoryEmeaMaseratiUrl: String
        get() = buildUrl(URL_GET_SERVICE_SCHEDULER_APPOINTMENT_HISTORY_EMEA_MASERATI)

    val getSSOMarketplaceSessionInfo: String
        get() = buildUrl(URL_GET_SSO_MARKETPLACE_SESSION_INFO)

    /**
     * Reads the template whose five slots are all query values.
     */
    val getMaintenanceRecommendedUrl: String
        get() = buildUrl(URL_MAINTENANCE_RECOMMENDED)

    val getMaintenanceCouponListUrl: String
        get() = buildUrl(URL_MAINTENANCE_COUPON_LIST)

    val getMaintenanceHistoryUrl: String
        get() = buildUrl(URL_MAINTENANCE_HISTORY)

    val postMaintenanceHistoryDeleteUrl: String
        get() = buildUrl(URL_MAINTENANCE_HISTORY_DELETE)

    val getNonConnectedVehicleRegistrationUrl: String
        get() = buildUrl(URL_NON_CONNECTED_VEHICLE_REGISTRATION)

    /**
     * Reads the v4 registration path, which ends at the vehicle id.
     */
    val getConnectedVehicleRegistrationUrl: String
        get() = buildUrl(URL_CONNECT_VEHICLE_REGISTRATION)

    val getServiceCouponsUrl: String
        get() = buildUrl(URL_GET_SERVICE_COUPONS)

    val getServiceStatusUrl: String
        get() = buildUrl(URL_GET_SERVICE_STATUS)

    val getServiceStatusEmeaUrl: String
        get() = buildUrl(URL_GET_SERVICE_STATUS_EMEA)

    val getServiceStatusPostReviewUrl: String
        get() = buildUrl(URL_POST_SERVICE_STATUS_REVIEW)

    val getServiceStatusPostEstimateUrl: String
        get() = buildUrl(URL_POST_SERVICE_STATUS_ESTIMATE)

    /**
     * Reads the four-slot template ending in the firstName and lastName query values.
     */
    val getJeepWaveInfoUrl: String
        get() = buildUrl(URL_JEEP_WAVE_INFO)

    val getVerifyEmailUrl: String
        get() = buildUrl(URL_VERIFY_EMAIL)

    val getSecureDeliveryUrl: String
        get() = buildUrl(URL_GET_SECURE_DELIVERY)

    val getRevokeAccessUrl: String
        get() = buildUrl(URL_POST_SECURE_DELIVERY_REVOKE_ACCESS)

    /**
     * Reads a path with no account or vehicle slots.
     */
    val getRevokeExVeThirdPartiesAccessUrl: String
        get() = buildUrl(URL_POST_REVOKE_EXVE_THIRDPARTIES_ACCESS)

    val getSecureDeliveryConfirmServiceSlotUrl: String
        get() = buildUrl(URL_POST_SECURE_DELIVERY_CONFIRM_SERVICE_SLOT)

    /**
     * Reads URL_GET_PRE_DELIVERY. The property name and the key name differ.
     */
    val getZaltaVexUrl: String
        get() = buildUrl(URL_GET_PRE_DELIVERY)

    /**
     * The calendar properties read keys registered on the ext-api host with port 8443.
     */
    val calendarAssociateUrl: String
        get() = buildUrl(URL_PUT_CALENDAR_ASSOCIATE)

    val calendarDisassociateUrl: String
        get() = buildUrl(URL_PUT_CALENDAR_DISASSOCIATE)

    val calendarAssociateStatusUrl: String
        get() = buildUrl(URL_GET_CALENDAR_ASSOCIATE_STATUS)

    val calendarNotifyUrl: String
        get() = buildUrl(URL_PUT_CALENDAR_NOTIFY)

    val calendarNotifyStatusUrl: String
        get() = buildUrl(URL_GET_CALENDAR_NOTIFY_STATUS)

    val postCpaQrcodeAuthenticationUrl: String
        get() = buildUrl(URL_POST_CPA_QRCODE_AUTHENTICATION)

    val postEnrollmentQrcodeValidateUrl: String
        get() = buildUrl(URL_POST_ENROLLMENT_QRCODE_VALIDATE)

    val getEnrollmentQrcodeDetailsUrl: String
        get() = buildUrl(URL_GET_ENROLLMENT_QRCODE_DETAILS)

    val postEnrollmentQrcodeAssociateUrl: String
        get() = buildUrl(URL_POST_ENROLLMENT_QRCODE_ASSOCIATE)

    /**
     * Reads EXPAND_BITLY_URL, registered against the bitly API host.
     */
    val expandBitlyURL: String
        get() = buildUrl(EXPAND_BITLY_URL)

    val postEnrollmentSMSValidateUrl: String
        get() = buildUrl(URL_POST_ENROLLMENT_SMS_VALIDATE)

    val getEnrollmentSMSDetailsUrl: String
        get() = buildUrl(URL_GET_ENROLLMENT_SMS_DETAILS)

    val postEnrollmentSMSAssociateUrl: String
        get() = buildUrl(URL_POST_ENROLLMENT_SMS_ASSOCIATE)

    /**
     * Reads the prelogin validate path, the one SMS enrollment entry with no account slot.
     */
    val postEnrollmentSMSPreLoginValidateUrl: String
        get() = buildUrl(URL_POST_ENROLLMENT_SMS_PRELOGIN_VALIDATE)

    val getBodyShopUrl: String
        get() = buildUrl(URL_GET_BODY_SHOP)

    /**
     * Named for enabling, but it reads URL_ENABLE_DISABLE_VOICE_CODE, so it covers both
     * directions.
     */
    val postEnableVoiceCodeUrl: String
        get() = buildUrl(URL_ENABLE_DISABLE_VOICE_CODE)

    val getVoiceCodeUrl: String
        get() = buildUrl(URL_GET_VOICE_CODE)

    val postVoiceCodeUrl: String
        get() = buildUrl(URL_POST_VOICE_CODE)

    val postVoiceCodeResetUrl: String
        get() = buildUrl(URL_POST_VOICE_CODE_RESET)

    val getTripReportSummaryWeeklyUrl: String
        get() = buildUrl(URL_GET_TRIP_REPORT_SUMMARY_WEEKLY)

    val getTripReportSummaryDailyUrl: String
        get() = buildUrl(URL_GET_TRIP_REPORT_SUMMARY_DAILY)

    val getTripReportSummaryMonthlyUrl: String
        get() = buildUrl(URL_GET_TRIP_REPORT_SUMMARY_MONTHLY)

    /**
     * Reads the account-only PHEV template. getKiriBevDataUrl reads the template that adds a
     * vehicle slot.
     */
    val getKiriPhevData: String
        get() = buildUrl(URL_GET_KIRI_PHEV_DATA)

    val calendarEventsUrl: String
        get() = buildUrl(URL_GET_CALENDAR_EVENTS)

    val getEligibleVehiclesUrl: String
        get() = buildUrl(URL_GET_ELIGIBLE_VEHICLES)

    val getDepartureWarningVehicleUrl: String
        get() = buildUrl(URL_DEPARTURE_WARNING_VEHICLE)

    /**
     * Reads URL_GET_SUBSCRIPTION_BY_VIN, whose path takes account and vehicle slots.
     */
    val getVehicleSubscriptionsUrl: String
        get() = buildUrl(URL_GET_SUBSCRIPTION_BY_VIN)

    /**
     * Reads the key whose value is URL_GET_TRIP_REPORT_SUMMARY_SETTINGS.
     */
    val getTripReportSummarySettingsUrl: String
        get() = buildUrl(URL_TRIP_REPORT_SUMMARY_SETTINGS)

    val getDigitalKeyPairingPasswordUrl: String
        get() = buildUrl(URL_DIGITAL_KEY_GET_PAIRING_PASSWORD)

    val postDigitalKeyDeletionApprovalUrl: String
        get() = buildUrl(URL_DIGITAL_KEY_POST_DELETION_APPROVAL)

    val postRemoteConfirmationApprovalUrl: String
        get() = buildUrl(URL_REMOTE_CONFIRMATION_APPROVAL)

    val getDigitalKeyVehicleStateUrl: String
        get() = buildUrl(URL_DIGITAL_KEY_GET_VEHICLE_STATE)

    val getDigitalKeyOwnerKeyUrl: String
        get() = buildUrl(URL_DIGITAL_KEY_GET_OWNER_KEY)

    val getDigitalKeySharedKeysUrl: String
        get() = buildUrl(URL_DIGITAL_KEY_GET_SHARED_KEYS)

    val postUserConsentSharedKeysUrl: String
        get() = buildUrl(URL_POST_USER_CONSENT_SHARED_KEYS)

    val postEnrollmentVehicleConsent: String
        get() = buildUrl(URL_POST_ENROLLMENT_VEHICLE_CONSENT)

    /**
     * The last property reads the slot-free vehicle-consent path.
     */
    val getVehicleConsent: String
        get() = buildUrl(URL_GET_VEHICLE_CONSENT)
}
