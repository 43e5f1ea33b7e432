package com.zaldetra.global.myuconnect.activity.enrollment

/**
 * The enrollment flows; a flow travels between the enrollment steps as its ordinal (the steps' enrollmentFlowId
 * argument, -1 when none): a change of account, an existing user of a connected vehicle (CA: by change of account,
 * SE: signed in elsewhere, SP: by SMS / pin), a connected vehicle waiting for its activation, and a user already
 * signed in with the same e-mail.
 */
enum class EnrollmentFlowId {
    CHANGEACCOUNT,
    CONNECTEDEXISTINGUSERCA,
    CONNECTEDEXISTINGUSERSE,
    CONNECTEDEXISTINGUSERSP,
    CONNECTEDPENDINGACTIVATION,
    LOGGEDINSAMEEMAIL
}
