package com.zaldetra.global.myuconnect.viewmodel

/** The loyalty program among the vehicle's marketplace partners, if any. */
enum class LoyaltyProgramCase { JEEP_WAVE, WAGONEER_CLIENT_SERVICES }
