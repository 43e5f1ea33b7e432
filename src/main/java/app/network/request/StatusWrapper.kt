/*
 * Wraps a reply's status text; toString gives a prefix, then status, then ")".
 */
package app.network.request

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.io.Serializable

data class StatusWrapper(val status:String):Serializable {
    override fun toString(): String {
        return StringDecryptor.decrypt("", "") + status + ")"
    }
}
