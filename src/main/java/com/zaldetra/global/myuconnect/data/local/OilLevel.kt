package com.zaldetra.global.myuconnect.data.local

/** The oil level a vehicle reports: [level] 0 means change now, 1..5 change soon. */
data class OilLevel(val level: Int? = null)
