/*
 * Builds an ApiError2 from an untyped map body, returning null when the body is not a map or lacks
 * a usable code or detail.
 */
package app.account.api

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class ApiError2(
    val code: Int,
    val detail: String,
    val cause: ApiError? = null

) {
    companion object Parser {

        fun parse(body: Any?): ApiError2? {
            val map = body as? Map<*, *> ?: return null
            // The code is accepted as a numeric string or as an Int; if neither cast succeeds,
            // parsing stops with null.
            val code = (map[StringDecryptor.decrypt("CC}{QM6yv¿8MEú)", "qqusb_ÿB")] as? String)?.toIntOrNull()
                ?: (map[StringDecryptor.decrypt("CC}{QM6yv¿8MEú)", "qqusb_ÿB")] as? Int) ?: return null
            val detail = map[StringDecryptor.decrypt("CC}{QM6yv¿8MEú)", "5F¸ùÿèË")] as? String ?: return null
            val cause  = ApiError.fromMap(map[StringDecryptor.decrypt("CC}{QM6yv¿8MEú)", "5ü¿¦6")])
            return ApiError2(code, detail, cause)
        }

    }
}
