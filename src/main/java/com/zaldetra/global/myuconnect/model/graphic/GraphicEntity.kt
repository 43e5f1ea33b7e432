package com.zaldetra.global.myuconnect.model.graphic

/** The style entity (Gson model of the style file): palette, fonts and per-brand attributes. */
data class GraphicEntity(
    val version: String? = null,
    val data: GraphicEntityData = GraphicEntityData()
)

data class GraphicEntityData(
    val colors: HashMap<String, GraphicEntityColor> = HashMap(),
    val fonts: HashMap<String, String> = HashMap(),
    val brands: HashMap<String, GraphicEntityBrand> = HashMap()
)
