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
