package com.zaldetra.global.myuconnect.model.graphic

/** A style attribute; colour fields are keys of the palette (GraphicEntityData.colors). */
data class GraphicEntityAttribute(
    val color: String = "",
    val font: String = "",
    val size: Int = 0,
    val filename: String = "",
    val backgroundColor: String? = null,
    val primaryColor: String? = null,
    val navigationBarColor: String? = null,
    val notificationHighColor: String? = null,
    val notificationMediumColor: String? = null,
    val notificationLowColor: String? = null,
    val notificationLowColorGradient: String? = null,
    val notificationHighColorGradient: String? = null,
    val loginTint: String? = null,
    val spinningLoaderTint: String? = null
)
