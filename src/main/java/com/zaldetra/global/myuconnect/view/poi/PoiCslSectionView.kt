package com.zaldetra.global.myuconnect.view.poi

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel
import com.zaldetra.global.myuconnect.model.csl.CslProvider

/**
 * A section of a charge station's details (connectors, power, access, operator ...): one line each
 * of what the station reports for [SectionType]; the section hides when the station reports nothing of it.
 */
class PoiCslSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class SectionType { HOURS, CONNECTOR_TYPE, POWER_LEVEL, MAX_POWER_OUTPUT_AVAILABLE, PAYMENTS, RESTRICTIONS, ACCESSES, OTHERS }

    private val content = TextView(context)

    init {
        orientation = VERTICAL
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    @Suppress("UNUSED_PARAMETER")
    fun bind(type: SectionType, station: ChargeStationLocatorModel.ChargeStation, cslProvider: CslProvider? = null) {
        val powers = station.connectors.flatMap { it.powerLevel?.chargingCapacities.orEmpty() }.mapNotNull { it.powerKw }
        val lines: List<String> = when (type) {
            SectionType.CONNECTOR_TYPE -> listOfNotNull(station.connectors.size.takeIf { it > 0 }?.toString())
            SectionType.POWER_LEVEL -> powers.distinct().sorted().map { "$it kW" }
            SectionType.MAX_POWER_OUTPUT_AVAILABLE -> listOfNotNull(powers.maxOrNull()?.let { "$it kW" })
            SectionType.ACCESSES -> listOfNotNull(station.poi.accessType)
            SectionType.OTHERS -> listOfNotNull(station.operator, station.brandName).distinct()
            // The station's answer carries no opening hours, payments or restrictions.
            SectionType.HOURS, SectionType.PAYMENTS, SectionType.RESTRICTIONS -> emptyList()
        }
        content.text = lines.joinToString("\n")
        visibility = if (lines.isEmpty()) GONE else VISIBLE
    }
}
