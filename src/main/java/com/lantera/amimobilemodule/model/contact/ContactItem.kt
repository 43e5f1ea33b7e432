package com.lantera.amimobilemodule.model.contact

/** A phone contact with its numbers. */
data class ContactItem(
    val id: String,
    val name: String?,
    val numbers: List<PhoneNumber>,
)
