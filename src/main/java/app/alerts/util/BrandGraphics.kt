package app.alerts.util

import com.zaldetra.global.myuconnect.model.graphic.BrandGraphicEntity
import com.zaldetra.global.myuconnect.model.graphic.GraphicStyle

/** The graphics of the brand whose make is this string, with its [subMake]. */
fun String.brandGraphicEntity(subMake: String?): BrandGraphicEntity = getBrandGraphicEntity(subMake, this)

/** The graphic style named by this string. */
val String.graphicStyle: GraphicStyle
    get() = getGraphicStyle(this)
