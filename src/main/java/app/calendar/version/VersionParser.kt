/*
 * Packs the first three parts of a split version string into one integer as a*10000 + b*100 + c,
 * so the parts 2, 5 and 13 give 20513.
 */
package app.calendar.version

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

fun parseVersion(version: String): Int {
    return parseVersionCode(version)
}

fun parseVersionCode(version: String): Int {
    val versionNumbers = version.split(StringDecryptor.decrypt("", ""))
    return (
            versionNumbers[0].toInt() * 10000
                    + versionNumbers[1].toInt() * 100
                    + versionNumbers[2].toInt())
}
