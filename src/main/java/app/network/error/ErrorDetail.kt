/*
 * Immutable message and name pair exposed both as JvmField fields and as getters. The hand-written
 * equality covers both fields, as the generated data class version would.
 */
package app.network.error

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class ErrorDetail(@JvmField val message: String, @JvmField val name: String) {
    fun getMessageText(): String = message

    fun getNameText(): String = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorDetail) return false
        if (message != other.message) return false
        return name == other.name
    }

    /**
     * Equal pairs always hash alike. For example, hashes 1 and 2 give 31 × 1 + 2 = 33.
     */
    override fun hashCode(): Int = 31 * message.hashCode() + name.hashCode()

    /**
     * Each fixed label precedes its value, and a closing parenthesis ends the text.
     */
    override fun toString(): String =
        StringDecryptor.decrypt("", "") + message +
                StringDecryptor.decrypt("", "") + name + ")"
}
