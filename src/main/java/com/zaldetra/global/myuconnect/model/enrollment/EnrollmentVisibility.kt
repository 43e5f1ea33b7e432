package com.zaldetra.global.myuconnect.model.enrollment

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

/** Remote Config switches of the enrollment flows (on when the key is "true"). */
const val ENROLLMENT_VISIBLE_KEY = "enrollment_visible"
const val SELF_REGISTRATION_VISIBLE_KEY = "self_registration_visible"
const val TRAIL_VISIBLE_KEY = "trail_visible"

/** The in-app enrollment (account creation, adding a vehicle) is offered. */
fun FirebaseRemoteConfig.checkEnrollmentVisibility(): Boolean = getBoolean(ENROLLMENT_VISIBLE_KEY)

fun checkEnrollmentVisibility(): Boolean = Firebase.remoteConfig.checkEnrollmentVisibility()

/** A user may register without an invitation. */
fun isSelfRegistrationVisible(): Boolean = Firebase.remoteConfig.getBoolean(SELF_REGISTRATION_VISIBLE_KEY)

/** The off-road trails features are shown. */
fun isTrailVisible(): Boolean = Firebase.remoteConfig.getBoolean(TRAIL_VISIBLE_KEY)

/** The in-app enrollment of each market or brand is offered (Remote Config switches). */
const val ENROLLMENT_VISIBLE_EMEA_KEY = "enrollment_visible_emea"
const val ENROLLMENT_VISIBLE_IAP_KEY = "enrollment_visible_iap"
const val ENROLLMENT_VISIBLE_MASERATI_KEY = "enrollment_visible_maserati"
const val ENROLLMENT_VISIBLE_NAFTA_KEY = "enrollment_visible_nafta"
const val ENROLLMENT_VISIBLE_LATAM_KEY = "enrollment_visible_latam"
const val ADD_NEW_VIN_FLOW_KEY = "add_new_vin_flow_visible"
const val ADD_NEW_VIN_NEW_FLOW_KEY = "add_new_vin_new_flow"
const val ADD_NEW_VIN_ENTRY_POINT_KEY = "add_new_vin_entry_point_visible"

fun isEnrollmentVisibleEmea(): Boolean = Firebase.remoteConfig.getBoolean(ENROLLMENT_VISIBLE_EMEA_KEY)

fun isEnrollmentVisibleIap(): Boolean = Firebase.remoteConfig.getBoolean(ENROLLMENT_VISIBLE_IAP_KEY)

fun isEnrollmentVisibleMaserati(): Boolean = Firebase.remoteConfig.getBoolean(ENROLLMENT_VISIBLE_MASERATI_KEY)

fun isEnrollmentVisibleNafta(): Boolean = Firebase.remoteConfig.getBoolean(ENROLLMENT_VISIBLE_NAFTA_KEY)

fun isEnrollmentVisibleLatam(): Boolean = Firebase.remoteConfig.getBoolean(ENROLLMENT_VISIBLE_LATAM_KEY)

/** Adding a vehicle by its VIN is offered: the switch is on, or an add-vehicle flow already started ([hasTimestamp]). */
fun isAddNewVinEnrollmentFlowVisible(remoteConfig: FirebaseRemoteConfig, hasTimestamp: Boolean = false): Boolean =
    remoteConfig.getBoolean(ADD_NEW_VIN_FLOW_KEY) || hasTimestamp

/** The add-vehicle flow is the new one (VIN options, scan, tax id) rather than the SMS one. */
fun isAddNewVinNewFlow(): Boolean = Firebase.remoteConfig.getBoolean(ADD_NEW_VIN_NEW_FLOW_KEY)

fun isAddNewVinEntryPointVisible(remoteConfig: FirebaseRemoteConfig): Boolean = remoteConfig.getBoolean(ADD_NEW_VIN_ENTRY_POINT_KEY)
