package com.zaldetra.global.myuconnect.activity

/** Where ServiceAndMaintenanceActivity was opened from; its ordinal travels in the intent. */
enum class ServiceAndMaintenanceEntryPoint {
    EMPTY_ACCESS,
    MAINTENANCE_ACCESS,
    RECALL_ACCESS,
    JEEP_WAVE_ACCOUNT_STATUS
}
