package app.alerts.util

import android.util.Base64

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.io.ByteArrayInputStream
import java.security.PublicKey

import javax.crypto.Cipher
import javax.security.cert.X509Certificate

/**
 * Utility class to encrypt a string with RSA public key
 */
object RsaEncryptor {
    fun encryptChunked(key: PublicKey, value: String): String {
        // encrypt using public key
        val cipher = Cipher.getInstance(StringDecryptor.decrypt("", ""))
        cipher.init(Cipher.ENCRYPT_MODE, key)

        val chunkSize = 190
        // data to encrypt

        val bytes = value.toByteArray()
        val encryptedBytes = mutableListOf<ByteArray>()
        var i = 0
        while (true) {
            var endIndex = i + chunkSize
            if (endIndex > bytes.size) {
                endIndex = bytes.size
            }
            encryptedBytes.add(
                cipher.doFinal(
                    bytes.copyOfRange(
                        i,
                        endIndex
                    )
                )
            )

            if (endIndex >= bytes.size) {
                break
            }
            i = endIndex
        }

        // Calculate the total length of the concatenated array
        val totalSize = encryptedBytes.sumOf { it.size }

        // Create a new byte array of that size
        val combinedArray = ByteArray(totalSize)

        // Copy the contents of each nested array into the combined array
        var index = 0
        for (byteArray in encryptedBytes) {
            for (byte in byteArray) {
                combinedArray[index++] = byte
            }
        }

        //encode bytes to Base64 String
        return Base64.encodeToString(
            combinedArray,
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
    }

    fun parsePublicKey(xtnEsk: String): PublicKey? {
        val binaryKey = Base64.decode(
            xtnEsk.replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")).replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")),
            Base64.DEFAULT
        )
        val cf = X509Certificate.getInstance(ByteArrayInputStream(binaryKey))
        return cf.publicKey
    }
}
