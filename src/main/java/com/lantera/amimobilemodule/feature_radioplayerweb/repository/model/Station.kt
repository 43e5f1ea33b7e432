package com.lantera.amimobilemodule.feature_radioplayerweb.repository.model

/** A web radio station of the directory. */
data class Station(
    val id: String,
    val name: String?,
    val logoUrl: String? = null,
    val streamUrl: String? = null,
)
