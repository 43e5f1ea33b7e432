package com.zaldetra.global.myuconnect.model.enrollment

import java.io.Serializable

/** What a new account is registered with at the sign-in service (UID: the account's id or sign-in token). */
data class RegisterParams(
    val firstName: String,
    val lastName: String,
    val password: String,
    val email: String? = null,
    val UID: String? = null,
    val termsAndConditions: Boolean = false,
    val stepOneDone: Boolean = false,
    val stepTwoDone: Boolean = false,
    val stepThreeDone: Boolean = false,
    val stepFourDone: Boolean = false,
    val country: String? = null,
    val locale: String? = null,
    val state: String? = null
) : Serializable
