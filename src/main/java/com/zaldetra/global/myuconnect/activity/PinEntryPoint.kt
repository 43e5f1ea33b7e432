package com.zaldetra.global.myuconnect.activity

/** Where a PIN request comes from; PinActivity receives its ordinal as an extra. */
enum class PinEntryPoint { DEFAULT }
