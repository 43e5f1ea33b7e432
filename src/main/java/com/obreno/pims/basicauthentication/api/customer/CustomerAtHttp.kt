package com.obreno.pims.basicauthentication.api.customer

import app.core.model.Notification
import app.core.vehicle.VehicleHttpApi

/** Hands the customer's access token to the vehicle API's components: they are told when it changed. */
class CustomerAtHttp(private val vehicleApi: VehicleHttpApi) {
    @Volatile
    var customerToken: String? = null
        private set

    fun update(token: String?) {
        customerToken = token
        vehicleApi.publish(Notification.Account.Updated)
    }
}
