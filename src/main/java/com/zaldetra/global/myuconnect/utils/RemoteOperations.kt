package com.zaldetra.global.myuconnect.utils

/**
 * The remote commands of the first remote-control generation, by the command code that the backend,
 * the MQTT notifications and the remote buttons use (its [name]).
 */
enum class RemoteOperations {
    HBLF, RDL, RDU, REON, REOFF, ROPRECOND, ROPRECOND_OFF, VF, ROLIGHTS, DEEPREFRESH, TA, ACV
}
