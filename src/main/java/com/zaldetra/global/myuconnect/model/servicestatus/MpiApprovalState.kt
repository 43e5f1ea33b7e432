package com.zaldetra.global.myuconnect.model.servicestatus

/** The owner's answer to a service the dealer found in the inspection (MPI). */
enum class MpiApprovalState { PENDING, APPROVED, REJECTED }
