// Stand-in for Firebase Remote Config's Kotlin extension (not served by Maven Central), written from
// the app's calls: Firebase.remoteConfig is the one in-memory FirebaseRemoteConfig.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
