package com.zaldetra.global.myuconnect.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class StringUtilsTest {

    @After
    fun clearLabels() {
        StringUtils.labels = emptyMap()
    }

    @Test
    fun aKeyGetsItsLabelAndItsPlaceholdersFilled() {
        StringUtils.labels = mapOf("DA_01" to "Speed alert %1\$s of %2\$s", "BA_05" to "Offline")
        assertEquals("Offline", StringUtils.getStringfromJson("BA_05"))
        assertEquals("Speed alert 2 of 5", StringUtils.getStringfromJson("DA_01", "2", "5"))
        assertEquals("Speed alert 3 of 4", StringUtils.getStringfromJson("DA_01", args = *arrayOf("3", "4")))
    }

    @Test
    fun aKeyWithoutLabelStandsForItselfAndABadPatternIsLeftAsItIs() {
        StringUtils.labels = mapOf("X_1" to "100% sure %d")
        assertEquals("ENR_166", StringUtils.getStringfromJson("ENR_166"))
        assertEquals("100% sure %d", StringUtils.getStringfromJson("X_1", "a"))
    }
}
