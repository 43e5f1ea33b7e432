package com.zaldetra.global.myuconnect.activity

/** The kinds of drive alert, each a section of DriverAlertActivity. */
enum class DriverAlertSections { SPEED, CURFEW, BOUNDARY, VALET }
