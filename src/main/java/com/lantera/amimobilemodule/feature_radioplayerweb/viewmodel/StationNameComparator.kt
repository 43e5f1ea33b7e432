/*
 * Orders stations by name with the given ICU collator, and treats a missing name as the empty
 * string.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel

import android.icu.text.RuleBasedCollator

import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station

class StationNameComparator(private val collator: RuleBasedCollator) : Comparator<Station> {
    override fun compare(o1: Station, o2: Station): Int {
        return collator.compare(o1.name ?: "", o2.name ?: "")
    }
}
