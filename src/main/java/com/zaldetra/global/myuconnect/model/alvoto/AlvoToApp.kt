package com.zaldetra.global.myuconnect.model.alvoto

import java.io.Serializable

/** A trail partner app of the trail-apps list (raw/jeep_trails_apps.json or the downloaded copy). */
data class AlvoToApp(
    val id: String? = null,
    val appName: String? = null,
    val imageUrl: String? = null,
    val appLink: AlvoToAppLink? = null
) : Serializable

/** Where the app opens: its web link, or its store page (Android package id, iOS link). */
data class AlvoToAppLink(
    val webAppLink: String? = null,
    val iosLink: String? = null,
    val androidAppId: String? = null
) : Serializable
