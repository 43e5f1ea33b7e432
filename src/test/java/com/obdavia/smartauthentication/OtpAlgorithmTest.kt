package com.obdavia.smartauthentication

import org.junit.Assert.assertEquals
import org.junit.Test

/** The OTP of a software token, checked against the OCRA test vectors of RFC 6287 (appendix C). */
class OtpAlgorithmTest {
    private val key20 = "3132333435363738393031323334353637383930"
    private val key32 = key20 + "313233343536373839303132"
    private val key64 = key20.repeat(3) + "31323334"

    private fun otp(suite: String, key: String, counter: Long = 0, pin: String? = null, challenge: String? = null, time: Long = 0): String {
        val algorithm = OtpAlgorithm(suite)
        return algorithm.computeOtp(algorithm.prepareSeed(key), counter, pin, challenge, null, time)
    }

    @Test
    fun challengeOnly() {
        assertEquals("237653", otp("OCRA-1:HOTP-SHA1-6:QN08", key20, challenge = "00000000"))
        assertEquals("243178", otp("OCRA-1:HOTP-SHA1-6:QN08", key20, challenge = "11111111"))
    }

    @Test
    fun counterChallengeAndPin() {
        assertEquals("65347737", otp("OCRA-1:HOTP-SHA256-8:C-QN08-PSHA1", key32, 0, "1234", "12345678"))
        assertEquals("86775851", otp("OCRA-1:HOTP-SHA256-8:C-QN08-PSHA1", key32, 1, "1234", "12345678"))
    }

    @Test
    fun timeStep() {
        // T1M: the time step is the minute count; 0x132d0b6 minutes in the RFC's vector.
        assertEquals("95209754", otp("OCRA-1:HOTP-SHA512-8:QN08-T1M", key64, challenge = "00000000", time = 0x132d0b6L * 60))
    }

    @Test(expected = OtpAlgorithmException::class)
    fun unreadableSuiteIsRefused() {
        OtpAlgorithm("HOTP-SHA1-6")
    }
}
