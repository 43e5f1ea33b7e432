package com.zaldetra.global.myuconnect.model

/** State of a recall campaign; the backend sends the constant's name. */
enum class RecallStatus {
    INCOMPLETE, COMPLETE;

    companion object {
        fun recallValueOf(value: String?): RecallStatus? =
            values().firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) }
    }
}
