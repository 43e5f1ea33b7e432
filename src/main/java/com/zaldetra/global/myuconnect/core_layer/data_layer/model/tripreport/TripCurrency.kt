package com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport

/** The currencies of trip costs, with their symbols. */
enum class TripCurrency(val symbol: String) {
    USD("$"),
    CAD("$"),
    EUR("€"),
    GBP("£"),
    BRL("R$"),
    MXN("$")
}
