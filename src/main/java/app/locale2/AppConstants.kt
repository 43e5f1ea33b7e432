/*
 * Holds numeric constants and two string lists shared across the app. Most numbers are named after
 * their own value, while the time spans are derived; for example FIVE_MINUTES_MILLIS is 5 × 60 000
 * = 300 000 and FIVE_DAYS_MILLIS is 5 × 86 400 000 = 432 000 000. The string lists are built from
 * StringDecryptor.decrypt calls when the object is first initialised.
 */
package app.locale2

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object AppConstants {
    const val CODE_100 = 100
    const val CODE_101 = 101
    const val CODE_102 = 102
    const val CODE_103 = 103
    const val CODE_104 = 104
    const val CODE_105 = 105
    const val CODE_106 = 106
    const val CODE_107 = 107
    const val CODE_108 = 108
    const val CODE_109 = 109
    const val CODE_110 = 110
    const val FIVE = 5
    const val FIVE_MINUTES_MILLIS = 300000L
    const val CODE_1124 = 1124
    const val FLOAT_15 = 15.0f
    const val FLOAT_4 = 4.0f
    const val CODE_201 = 201
    const val CODE_202 = 202
    const val CODE_203 = 203
    const val CODE_992 = 992
    const val CODE_993 = 993
    const val CODE_994 = 994
    const val CODE_995 = 995
    const val CODE_996 = 996
    const val INT_15 = 15
    const val INT_4 = 4
    const val INT_96 = 96
    /**
     * This is an Int rather than a Long; 7 × 86 400 000 = 604 800 000 still fits below
     * Int.MAX_VALUE (2 147 483 647).
     */
    const val WEEK_MILLIS = 604800000
    const val MINUTE_MILLIS = 60000L
    const val DAY_MILLIS = 86400000L
    const val FIVE_DAYS_MILLIS = 432000000L
    /**
     * 30 × 86 400 000 = 2 592 000 000 exceeds Int.MAX_VALUE, so the L suffix is required here.
     */
    const val THIRTY_DAYS_MILLIS = 2592000000L
    const val CODE_302 = 302
    const val CODE_1001 = 1001
    const val TEN = 10
    const val DOUBLE_12_5_FIRST = 12.5
    const val DOUBLE_12_5_SECOND = 12.5
    const val NINE = 9
    const val SIX = 6
    const val TWELVE = 12
    const val SECONDS_120 = 120L
    const val NINETY_SECONDS_MILLIS = 90000L
    const val INT_300 = 300
    const val YEAR_2019 = 2019
    const val COUNT_10 = 10
    const val THREE = 3
    /**
     * 60 × 60 = 3600 seconds, folded at compile time.
     */
    const val HOUR_SECONDS = 60L * 60
    const val THREE_SECONDS_MILLIS = 1000L * 3
    /**
     * A mutable ArrayList that getPrimaryItems returns as the same instance, so any change a
     * caller makes is seen by every other caller.
     */
    val PRIMARY_ITEMS = arrayListOf(
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
    )

    /**
     * Typed as a read-only List, unlike PRIMARY_ITEMS.
     */
    val SECONDARY_ITEMS = listOf(
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
    )

    fun getPrimaryItems(): ArrayList<String> = PRIMARY_ITEMS
    fun getSecondaryItems(): List<String> = SECONDARY_ITEMS
}
