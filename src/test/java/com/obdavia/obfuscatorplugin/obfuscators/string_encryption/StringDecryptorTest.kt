package com.obdavia.obfuscatorplugin.obfuscators.string_encryption

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StringDecryptorTest {

    @Test
    fun anEmptyInputHasNoWholeBlockAndGivesNull() {
        assertNull(StringDecryptor.decrypt("", ""))
    }

    @Test
    fun inputThatIsNotBase64GivesNull() {
        assertNull(StringDecryptor.decrypt("not*base64", "AAAA"))
    }

    @Test
    fun aPayloadShorterThanItsLengthHeaderIsRejected() {
        val header = shortArrayOf(200, 0, 0, 0, 0, 0, 0, 0, 1, 2)
        assertNull(StringDecryptor.removePadding(header))
        assertEquals(513L, StringDecryptor.bytesToLong(shortArrayOf(1, 2), 2))
    }
}
