package com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey

/** Whether the vehicle is paired with a digital key. */
enum class DigitalKeyVehicleState {
    PAIRED,
    UNPAIRED
}
