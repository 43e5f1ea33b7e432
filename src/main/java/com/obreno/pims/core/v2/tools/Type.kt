package com.obreno.pims.core.v2.tools

/** The kind of call a PIMS response answers, one for each send method of the facade. */
enum class Type {
    COMMAND,
    REQUEST,
    SUBSCRIPTION,
    QUERY,
}
