package com.obreno.pims.core.v2.messageBroker

/** Lifecycle of the PIMS facade. */
enum class InitState {
    NotInitialized,
    Initializing,
    Initialized,
}
