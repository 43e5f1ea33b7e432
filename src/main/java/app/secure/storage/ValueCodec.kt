package app.secure.storage

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.KeyStoreException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts the small secrets the app keeps in its preferences (the PIN unlocked by a fingerprint,
 * the biometric-login flag) with an AES key of the Android key store named after [key]; the stored
 * form is Base64 of IV and cipher text. Where the platform has no Android key store (the JVM host),
 * the keys live in the process.
 */
object ValueCodec {
    private const val KEY_STORE = "AndroidKeyStore"
    private const val ALIAS_PREFIX = "value_codec_"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_SIZE = 12
    private const val TAG_BITS = 128

    private val processKeys = HashMap<String, SecretKey>()

    private val keyStore: KeyStore? by lazy {
        try {
            KeyStore.getInstance(KEY_STORE).apply { load(null) }
        } catch (e: KeyStoreException) {
            null
        }
    }

    fun encode(key: String?, value: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(alias(key)))
        val sealed = cipher.iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(sealed, Base64.NO_WRAP)
    }

    fun decode(key: String?, stored: String): String {
        val sealed = Base64.decode(stored, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey(alias(key)), GCMParameterSpec(TAG_BITS, sealed, 0, IV_SIZE))
        return String(cipher.doFinal(sealed, IV_SIZE, sealed.size - IV_SIZE), Charsets.UTF_8)
    }

    /** Forgets the key, so values encoded with it can no longer be decoded. */
    @Synchronized
    fun remove(key: String?) {
        val alias = alias(key)
        processKeys.remove(alias)
        keyStore?.deleteEntry(alias)
    }

    private fun alias(key: String?) = ALIAS_PREFIX + key.orEmpty()

    @Synchronized
    private fun secretKey(alias: String): SecretKey {
        val store = keyStore ?: return processKeys.getOrPut(alias) {
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES).apply { init(256) }.generateKey()
        }
        (store.getEntry(alias, null) as? KeyStore.SecretKeyEntry)?.let { return it.secretKey }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
        generator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return generator.generateKey()
    }
}
