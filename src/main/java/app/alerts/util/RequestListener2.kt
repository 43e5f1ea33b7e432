/*
 * Has a single callback for a finished request, and both of its arguments have defaults.
 */
package app.alerts.util

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

interface RequestListener2 {
    fun onRequestEnded(errorCode: Int? = null, lambdaRequest: String = StringDecryptor.decrypt("", ""))
}
