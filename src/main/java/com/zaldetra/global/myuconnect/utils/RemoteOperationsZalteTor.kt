package com.zaldetra.global.myuconnect.utils

/** The remote operations of the drive alerts; their names key the pending-command timers and notifications. */
enum class RemoteOperationsZalteTor { PARENT }
