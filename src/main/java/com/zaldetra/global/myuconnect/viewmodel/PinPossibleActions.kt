package com.zaldetra.global.myuconnect.viewmodel

/** The PIN actions of the security settings; each one's ordinal indexes the settings' list of what is offered. */
enum class PinPossibleActions { CreatePin, ChangePin, ForgotPin, BiometricPin }

/** Whether the e-mail signed in now is the one the enrollment link was sent to (VERIFYOK) or not (VERIFYKO). */
enum class VerifyLoginCase { VERIFYOK, VERIFYKO }
