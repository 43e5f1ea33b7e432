package com.zaldetra.global.myuconnect.utils

/** Steps of a connected vehicle's provisioning, as getProvisioningState reads them from the vehicle's registration. */
enum class ProvisioningState { ONE, TWO, THREE_A, THREE_B, FOUR }
