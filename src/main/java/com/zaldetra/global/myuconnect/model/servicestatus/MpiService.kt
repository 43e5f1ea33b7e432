package com.zaldetra.global.myuconnect.model.servicestatus

import java.io.Serializable

/** A service that the dealer's multi-point inspection (MPI) recommends, with its price and the owner's answer. */
data class MpiService(
    val id: String? = null,
    val name: String? = null,
    val price: String? = null,
    val imageUrl: String? = null,
    val comment: String? = null,
    val serviceAdvisorComments: String? = null,
    val approvalState: MpiApprovalState? = null
) : Serializable
