package com.obreno.mmx.foundation.tools

/** A vehicle brand, by the name the configuration gives it. */
data class Brand(val name: String) {
    override fun toString() = name
}
