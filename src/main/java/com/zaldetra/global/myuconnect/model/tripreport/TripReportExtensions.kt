package com.zaldetra.global.myuconnect.model.tripreport

import app.time.range.TimeRange
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripCurrency
import java.util.Currency
import java.util.Locale

/** The position of a range in the trip report's range spinner (all, day, week, month). */
fun TimeRange?.getSpinnerPosition(): Int = when (this) {
    is TimeRange.Bounded.Day -> 1
    is TimeRange.Bounded.Week -> 2
    is TimeRange.Bounded.Month -> 3
    else -> 0
}

/**
 * The symbol of a currency: by its code when that is known, else the currency of the market's
 * (or sold region's) country; empty when none is known.
 */
fun getCurrencySymbol(currencyCode: String?, soldRegion: String?, market: String?): String {
    TripCurrency.values().firstOrNull { it.name.equals(currencyCode, ignoreCase = true) }?.let { return it.symbol }
    currencyCode?.let { code -> runCatching { Currency.getInstance(code.uppercase()) }.getOrNull()?.let { return it.symbol } }
    for (country in listOfNotNull(market, soldRegion)) {
        runCatching { Currency.getInstance(Locale("", country.uppercase())) }.getOrNull()?.let { return it.symbol }
    }
    return ""
}
