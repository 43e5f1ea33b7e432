package com.zaldetra.global.myuconnect.model.string

/** The app's labels as the backend sends them: their version and key -> text. */
data class StringEntity(
    val version: String? = null,
    val labels: HashMap<String, String> = HashMap()
)
