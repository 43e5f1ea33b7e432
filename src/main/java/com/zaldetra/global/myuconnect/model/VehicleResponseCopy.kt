package com.zaldetra.global.myuconnect.model

import com.google.gson.Gson

/** A copy of this vehicle with the record [version] (the other fields as they are). */
fun VehicleResponse.copy(version: Int? = this.version): VehicleResponse =
    Gson().run { fromJson(toJson(this@copy), VehicleResponse::class.java) }.also { it.version = version }
