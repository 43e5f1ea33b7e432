package com.lantera.amimobilemodule.model.contact

data class PhoneNumber(
    val number: String,
    val isFavorite: Boolean = false,
)
