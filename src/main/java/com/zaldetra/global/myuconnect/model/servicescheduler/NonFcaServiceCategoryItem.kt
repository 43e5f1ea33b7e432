package com.zaldetra.global.myuconnect.model.servicescheduler

import java.io.Serializable

/** A category the owner can tick on a service record entered by hand. */
data class NonFcaServiceCategoryItem(
    val id: Int = 0,
    val name: String? = null
) : Serializable
