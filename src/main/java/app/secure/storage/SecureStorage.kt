/*
 * Stores and loads app data as files encrypted with a fixed key, using Android assets as read-only
 * defaults and the files directory as a writable cache, and keeps small values in preferences.
 * Every file goes through decryptStream or writeEncrypted, which share one layout: a 16-byte IV
 * followed by the cipher text. A cached resource's file name is the MD5 hex of a key built from
 * its URL, so readCachedResource and writeCachedResource must build that key the same way.
 */
package app.secure.storage

import android.content.Context
import android.net.Uri
import app.alerts.util.DebugLog
import app.alerts.util.PreferenceStore
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.UnitPreference
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

/** The callers' name for [cacheList]. */
internal fun getCacheList(): ArrayList<String> = cacheList

/**
 * Parsed once, on first access. A missing asset is logged and replaced by an empty CacheModel; any
 * other IOException escapes, and the next access tries again.
 */
@get:JvmName("loadedCacheList")
internal val cacheList: ArrayList<String> by lazy {
        try {
            Gson().fromJson(FcaApplication.Companion.getAppContext().readAsset(StringDecryptor.decrypt("", "") +
                    StringDecryptor.decrypt("", "").toResourcesMD5()),
                    CacheModel::class.java)
        } catch (e: FileNotFoundException) {
            DebugLog.log(StringDecryptor.decrypt("", ""))
            CacheModel()
        }
    }

/**
 * Reads from the packaged assets, which the app can't overwrite.
 */
@Throws(IOException::class)
internal fun Context.readAsset(path: String): String = assets.open(path).decryptStream()

/**
 * Reads the copy written by writeEncrypted.
 */
@Throws(IOException::class)
internal fun Context.readFile(path: String): String = File(filesDir, path).inputStream()
        .decryptStream()

// The first 16 bytes hold the IV, the rest is the cipher text.
@Throws(IOException::class)
internal fun InputStream.decryptStream (): String {
    // Reads the whole stream in one call and closes it. An empty stream returns a fixed string
    // without decrypting.
    val data = use {
        ByteArray(available()).also { if (read(it) == -1) return StringDecryptor.decrypt("", "") }
    }

    val cipher = Cipher.getInstance(StringDecryptor.decrypt("", ""))
    val key = SecretKeySpec(StringDecryptor.decrypt("", "").toByteArray(), StringDecryptor.decrypt("", ""))
    // Data shorter than 16 bytes makes this slice throw.
    val iv = IvParameterSpec(data.sliceArray(0..15))
    cipher.init(Cipher.DECRYPT_MODE, key, iv)
    return String(cipher.doFinal(data.sliceArray(16 until data.size)))
}

// Writes the generated IV followed by the cipher text.
@Throws(IOException::class)
internal fun Context.writeEncrypted(path: String, data: ByteArray) {
    val file = File(filesDir, path).apply {
        parentFile?.takeIf { !it.exists() }?.mkdirs()
        if (!exists()) createNewFile()
    }
    val cipher = Cipher.getInstance(StringDecryptor.decrypt("", ""))
    val key = SecretKeySpec(StringDecryptor.decrypt("", "").toByteArray(), StringDecryptor.decrypt("", ""))
    // With no IV given, the cipher makes its own, so decryptStream can only read the file because
    // that IV is written first.
    cipher.init(Cipher.ENCRYPT_MODE, key)
    file.outputStream().use {
        it.write(cipher.iv)
        it.write(cipher.doFinal(data))
    }
}

/**
 * Reads a cached resource from the files directory, falling back to the bundled assets.
 */
internal fun Context.readCachedResource(prefix: String, url: String): String {
    val uri = Uri.parse(url)
    // Drops the last character of the path, then turns slashes into underscores. For example,
    // prefix "p" and path "/a/b/" give "p_a_b". A URL with no path throws here.
    var targetUrl = prefix + uri.getPath()!!.substring(0, uri.getPath()!!.length - 1).replace('/', '_')
    uri.getQueryParameter(StringDecryptor.decrypt("", ""))?.let {
        targetUrl += "_$it"
    }
    targetUrl += StringDecryptor.decrypt("", "")

    // A missing or unreadable cached file falls back to the bundled asset with the same hashed
    // name. An error from the asset read is not caught.
    return try {
        readFile(StringDecryptor.decrypt("", "") + targetUrl.toResourcesMD5())
    } catch (e: IOException) {
        readAsset(StringDecryptor.decrypt("", "") + targetUrl.toResourcesMD5())
    }
}

/**
 * Builds the key exactly as readCachedResource does, so a later read finds this file.
 */
internal fun Context.writeCachedResource(prefix: String, url: String, data: ByteArray) {
    val uri = Uri.parse(url)
    var targetUrl = prefix + uri.getPath()!!.substring(0, uri.getPath()!!.length - 1).replace('/', '_')
    uri.getQueryParameter(StringDecryptor.decrypt("", ""))?.let {
        targetUrl += "_$it"
    }
    targetUrl += StringDecryptor.decrypt("", "")
    writeEncrypted(StringDecryptor.decrypt("", "") + targetUrl.toResourcesMD5(), data)
}

/**
 * The asset name is the MD5 of the language code wrapped in fixed text.
 */
internal fun Context.readNamedAsset(language: String): String = readAsset(StringDecryptor.decrypt("", "") +
        (StringDecryptor.decrypt("", "") + language + StringDecryptor.decrypt("", "")).toResourcesMD5())

/**
 * Returns 32 lowercase hex characters.
 */
internal fun String.toResourcesMD5() = String(Hex.encodeHex(DigestUtils.md5(this)))

/** The callers' name for [toResourcesMD5]. */
internal fun String.md5Hex() = toResourcesMD5()

/**
 * The `!!` throws if the lookup gives null.
 */
internal fun Context.getStoredString(key: String): String =
        PreferenceStore.getPreferences(this).getString(StringDecryptor.decrypt("", "") + key,
                StringDecryptor.decrypt("", ""))!!

/**
 * apply() writes the change in the background.
 */
internal fun Context.putStoredString(key: String, value: String) =
        PreferenceStore.getPreferences(this).edit()
                .putString(StringDecryptor.decrypt("", "") + key, value).apply()

internal fun Context.getUnitPreference(): UnitPreference {
    val unitPrefString = PreferenceStore.getPreferences(this).getString(StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", ""))

    // A missing or blank value falls back to a fixed default JSON.
    var prefJson: String  = if (unitPrefString == null || unitPrefString.isBlank()){
        StringDecryptor.decrypt("", "")
    } else {
        unitPrefString
    }

    return Gson().fromJson(prefJson, UnitPreference::class.java)
}


/**
 * Saves the value as JSON under the key that getUnitPreference reads.
 */
internal fun Context.saveUnitPreference(unitPreference: UnitPreference) {
    PreferenceStore.getPreferences(this).edit()
            .putString(StringDecryptor.decrypt("", ""), Gson().toJson(unitPreference)).apply()
}
