package com.obdavia.smartauthentication

import android.app.Activity
import android.util.Base64
import java.net.URL
import java.security.KeyPairGenerator
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmartAuthenticatorOtpTest {

    private val seed = "3132333435363738393031323334353637383930313233343536373839303132"

    private fun authenticator(): SmartAuthenticator {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val sa = SmartAuthenticator.getInstanceSync(activity, URL("http://127.0.0.1:9/")).instance
        sa.wipeDatabase()
        val serverKey = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair().public
        val db = TokenDatabase.getInstance()
        db.iFAeYZGD(ServerCertificate("1", Base64.encodeToString(serverKey.encoded, Base64.NO_WRAP), "sig"))
        db.createToken("token-1", seed, "0", "app", "user")
        return sa
    }

    @Test
    fun otpIsGeneratedAndCounterAdvances() {
        val sa = authenticator()
        sa.setSeapToken("seap-token")

        val first = sa.generateOTPSync("app", "1234", "challenge", "session", "app", "user").token
        val second = sa.generateOTPSync("app", "1234", "challenge", "session", "app", "user").token

        assertNotNull(first)
        assertEquals(8, first.otp.length)
        assertTrue(first.otp != second.otp)
        assertEquals("seap-token", first.txi)
        // The request for the server verifies with the device's public key.
        val pbk = JSONObject(TokenDatabase.getInstance().TZCPUhJC("app", "user")).getString("pbk")
        val signed = first.token.substringAfter(':')
        assertTrue(NativeCrypto.verifySignature(pbk, signed))
        assertEquals(1L, sa.getInstalledSoftwareToken("app", "user").size.toLong())
    }

    @Test
    fun noOtpWithoutSeapToken() {
        val sa = authenticator()
        sa.setSeapToken("")
        assertNull(sa.generateOTPSync("app", "1234", "challenge", "session", "app", "user").token)
    }
}
