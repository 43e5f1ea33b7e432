/*
 * Holds one serializable list row; equality and hashing use only id, name and isSection, so
 * subtitle, caption and extras can change without affecting how entries compare or hash.
 */
package app.ui.adapter

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

data class ListEntry(
        var id: String,
        var name: String,
        var isSection: Boolean
) : Serializable {
    var subtitle: String? = StringDecryptor.decrypt("", "")
    var caption: String = StringDecryptor.decrypt("", "")
    val extras: MutableMap<String, String> = HashMap()

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ListEntry) return false

        if (id != o.id) return false
        if (name != o.name) return false
        return isSection == o.isSection

    }

    /**
     * Gives (31·hash(id) + hash(name))·31, plus 1 for a section or 0 otherwise; changing id or
     * name while the entry is a hash key makes it unfindable.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + if (isSection) 1 else 0
        return result
    }

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String = StringDecryptor.decrypt("", "") + id +
            StringDecryptor.decrypt("", "") + name +
            StringDecryptor.decrypt("", "") + isSection + ")"

}
