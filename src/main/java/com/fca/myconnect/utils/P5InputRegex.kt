package com.fca.myconnect.utils

/** A security question's answer: two to fifty letters, digits, spaces and simple punctuation. */
val securityAnswerRX = Regex("^[\\p{L}\\p{N} .,'-]{2,50}$")

/** A notification contact's phone number: an optional plus and six to fifteen digits. */
val phoneRX = Regex("^\\+?[0-9]{6,15}$")
