package com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati

/** How far ahead the free appointment slots are asked for. */
enum class TimeFence { WEEK, MONTH }
