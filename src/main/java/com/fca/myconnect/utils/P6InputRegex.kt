package com.fca.myconnect.utils

/** A drive alert's name: letters, digits, spaces and . ' _ -, 1 to 30 characters. */
val alertNameRX = Regex("^[\\p{L}\\p{N} .'_-]{1,30}$")

/** A contact's initial that is no letter (a digit or a sign): such names go under one section. */
val onlySpecialAndNumberRX = Regex("^[^\\p{L}]+$")
