package com.zaldetra.global.myuconnect.model

/**
 * The app's configuration from the backend: the legal terms' links ([tncJson], JSON text) and, per
 * operating system, the oldest version still allowed and the latest one.
 */
data class AppConfigResponse(
    val tncJson: String? = null,
    val appConfig: List<AppVersionConfig> = emptyList(),
)

data class AppVersionConfig(
    val osType: String = "",
    val minAppVersion: String = "",
    val latestAppVersion: String = "",
)
