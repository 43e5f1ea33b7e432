package com.zaldetra.global.myuconnect.model

/** Kinds of recall campaign; the backend sends the constant's name. */
enum class RecallType {
    RCL, CMP, EMISSIONS_RECALL, CUSTOMER_SATISFACTION_RECALL, SAFETY_RECALL, WARRANTY_EXTENSIONS;

    companion object {
        fun recallValueOf(value: String?): RecallType? =
            values().firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) }
    }
}
