package com.lantera.amimobilemodule.constants

/** The module's back-end environment. */
enum class Environment {
    INTEGRATION,
    PREPRODUCTION,
    PRODUCTION,
}
