/*
 * Compares a built-in reference version with two given version strings, part by part as integers.
 * Each call parses all three into the shared part lists, so those lists are overwritten on every
 * call and hold the values from the latest call.
 */
package app.alerts.util

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.math.max

object VersionComparator {
    lateinit var referenceParts: ArrayList<Int>
    lateinit var leftParts: ArrayList<Int>
    lateinit var rightParts: ArrayList<Int>

    // -1: reference below left, -2: reference below right, 1: reference above right, 0: otherwise
    fun compareVersions(left: String, right: String): Int {
        loadVersionParts(left, right)
        val lexicographicalComparator = Comparator { a: Int, b: Int -> a.compareTo(b) }

        // Missing parts count as 0, so parts [2,5] and [2,5,0] compare equal. The loop ends early
        // once the reference is greater at some part. When every part is equal it also falls
        // through, so a reference equal to left still goes on to the check against right.
        for (idx in 0 until max(referenceParts.size, leftParts.size)) {
            val xVal = if (idx >= referenceParts.size) 0 else referenceParts[idx]
            val yVal = if (idx >= leftParts.size) 0 else leftParts[idx]
            // Int comparison returns exactly -1, 0 or 1, and the branches test for those values.
            val result = lexicographicalComparator.compare(xVal, yVal)
            if (result == -1) {
                // reference is less than left
                return -1
            } else if (result == 1) {
                // reference is greater than left
                // continue with the comparison against right
                break
            }
        }

        // Example: reference parts [2,5], left [2,4], right [2,5,1]. The first loop breaks at the
        // second part because 5 > 4. Here the third part compares 0 with 1, so the result is -2.
        // With right [2,5], every part is equal and the method returns 0.
        for (idx in 0 until max(referenceParts.size, rightParts.size)) {
            val xVal = if (idx >= referenceParts.size) 0 else referenceParts[idx]
            val yVal = if (idx >= rightParts.size) 0 else rightParts[idx]
            val result = lexicographicalComparator.compare(xVal, yVal)
            if (result == -1) {
                // reference is less than right
                return -2
            } else if (result == 1) {
                // reference is greater than right
                return 1
            }
        }

        return 0
    }

    /**
     * Splits all three strings on the same separator. The reference comes from a built-in string,
     * not from an argument.
     */
    fun loadVersionParts(left: String, right: String) {
        referenceParts =
            parseIntList(StringDecryptor.decrypt("", "").split(StringDecryptor.decrypt("", "")))
        leftParts = parseIntList(left.split(StringDecryptor.decrypt("", "")))
        rightParts = parseIntList(right.split(StringDecryptor.decrypt("", "")))
    }

    fun parseIntList(versionString: List<String>): ArrayList<Int> {
        val versionParts = ArrayList<Int>()
        // Gives one entry per split piece. toInt rejects empty text and values outside the Int
        // range, so an empty piece, such as one between two separators in a row, and an
        // overflowing number both become 0.
        for (i in versionString.indices) {
            var value = 0
            try {
                value = versionString[i].toInt()
            } catch (e: NumberFormatException) {
                // non-numeric parts count as 0
            }

            versionParts.add(value)
        }
        return versionParts
    }
}
