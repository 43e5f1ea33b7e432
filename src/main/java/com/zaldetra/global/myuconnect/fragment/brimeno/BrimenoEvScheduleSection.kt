package com.zaldetra.global.myuconnect.fragment.brimeno

/** The tabs of the Brimeno EV schedules: the climate schedules and the charge schedules. */
enum class BrimenoEvScheduleSection { CLIMATE, CHARGE }
