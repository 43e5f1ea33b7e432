package com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey

/** What a digital key deletion does: remove the keys or suspend them. */
enum class DigitalKeyDeleteActions {
    DELETE,
    SUSPEND
}
