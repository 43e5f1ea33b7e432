/*
 * Formats a VIN as the user types, keeping the last returned text in vin and comparing each new
 * input against it. When the input is the same length or longer, the whole input goes through a
 * regex replacement and then gets separators inserted at fixed positions, using the short or the
 * long pattern. When it is shorter, the stored text is trimmed from the end by the length
 * difference. Since the result depends on the previous call, format must be called once per edit,
 * in order.
 */
package app.enrollment.vehicle

import app.vehicle.viewmodel.BaseViewModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class VinFormatter: BaseViewModel() {
    /**
     * Indexes used below: 0 is '.', 1 is '-', 2 is '/'.
     */
    val separators = listOf('.','-','/')
    var vin: String = StringDecryptor.decrypt("", "")

    fun format(newVin: String, shouldPrePopulateCert: Boolean): String {
        StringDecryptor.decrypt("", "")
        // Compares against the previous formatted output, not the previous raw input; an equal
        // length takes the growth branch.
        vin = if(newVin.length >= vin.length) {
            val newString = Regex(StringDecryptor.decrypt("", "")).replace(newVin, StringDecryptor.decrypt("", ""))
            val newStringBuilder = StringBuilder(newString)
            if(shouldPrePopulateCert) applyShortVINFormat(newStringBuilder) else applyLongVINFormat(newStringBuilder)
        } else {
            val oldVin = vin
            val difference = oldVin.length - newVin.length
            // Deletion keeps the existing separators and always cuts from the end: stored "AB.CD"
            // with 4-character input gives "AB.C", whichever character the user removed.
            oldVin.dropLast(difference)
        }

        return vin
    }

    fun applyShortVINFormat(text: StringBuilder): String {
        // Positions are checked in order on the builder as it grows, so each later index counts
        // earlier insertions: "ABCDEFGH" becomes "ABC.DEFGH", then "ABC.DEF.GH", and 10 is not
        // greater than 11, so no '-' is added.
        val pattern = listOf(3, 7, 11)

        // Requiring length > index means a separator is only inserted once a character follows it,
        // and a separator already at that position is left as is.
        if(text.length > pattern[0] && text.toString()[pattern[0]] != separators[0]) {
            text.insert(pattern[0], separators[0])
        }
        if(text.length > pattern[1] && text.toString()[pattern[1]] != separators[0]) {
            text.insert(pattern[1], separators[0])
        }
        if(text.length > pattern[2] && text.toString()[pattern[2]] != separators[1]) {
            text.insert(pattern[2], separators[1])
        }

        return text.toString()
    }

    fun applyLongVINFormat(text: StringBuilder): String {
        // Long layout: '.' at 2 and 6, '/' at 10, '-' at 15; for example, "ABCDE" becomes
        // "AB.CDE".
        val pattern = listOf(2, 6, 10, 15)

        if(text.length > pattern[0] && text.toString()[pattern[0]] != separators[0]) {
            text.insert(pattern[0], separators[0])
        }
        if(text.length > pattern[1] && text.toString()[pattern[1]] != separators[0]) {
            text.insert(pattern[1], separators[0])
        }
        if(text.length > pattern[2] && text.toString()[pattern[2]] != separators[2]) {
            text.insert(pattern[2], separators[2])
        }
        if(text.length > pattern[3] && text.toString()[pattern[3]] != separators[1]) {
            text.insert(pattern[3], separators[1])
        }

        return text.toString()
    }

}
