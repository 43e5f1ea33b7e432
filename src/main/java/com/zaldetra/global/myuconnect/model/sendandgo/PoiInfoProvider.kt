package com.zaldetra.global.myuconnect.model.sendandgo

/** Where the data of a point of interest came from. */
enum class PoiInfoProvider { GOOGLE_MAPS, TOMTOM, CUSTOM_ADDRESS, F, F2M, UNKNOWN }
