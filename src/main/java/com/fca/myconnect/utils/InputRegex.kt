package com.fca.myconnect.utils

/** A vehicle nickname: letters, digits, spaces and . ' - _ , up to 30 characters. */
val vehicleNicknameRX = Regex("^[\\p{L}\\p{N} .'_-]{0,30}$")

/** An emergency contact's name: letters, spaces and . ' - , up to 50 characters. */
val emergencyContactNameRX = Regex("^[\\p{L} .'-]{0,50}$")

/** Digits only. */
val onlyNumbersRX = Regex("^[0-9]+$")
