package com.zaldetra.global.myuconnect.model.servicestatus

import java.io.Serializable

/** A service of the work order the owner booked: its cost, photos and the comments on it. */
data class OriginalService(
    val id: String? = null,
    val name: String? = null,
    val cost: String = "0",
    val description: String? = null,
    val photos: List<String>? = null,
    val comment: String? = null,
    val serviceAdvisorComment: String? = null,
    val customerComment: String? = null
) : Serializable
