package com.zaldetra.global.myuconnect.viewmodel.enrollment

/** The outcome of checking an e-mail typed in for a new account. */
enum class EmailValidation { EMAIL_VALID, NOT_AN_EMAIL, EMAIL_ALREADY_EXISTS }
