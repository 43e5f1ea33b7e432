package com.zaldetra.global.myuconnect.model

enum class SuppressionStatus {
    SUPPRESSED,
    NOTSUPPRESSED
}
