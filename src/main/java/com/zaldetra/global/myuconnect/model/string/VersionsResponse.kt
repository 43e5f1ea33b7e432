package com.zaldetra.global.myuconnect.model.string

/** The versions of the backend's label and style files: a file is downloaded again when its version changes. */
data class VersionsResponse(
    val labelVersion: String? = null,
    val styleVersion: String? = null,
)

/** The version of the labels of one language. */
data class LabelVersionResponse(
    val language: String? = null,
    val version: String? = null,
)
