package com.fca.myconnect.utils

/** Whether the biometric login popup is offered after a login. */
enum class ShowBiometricPopupOptions { DONT_SHOW, SHOW }
