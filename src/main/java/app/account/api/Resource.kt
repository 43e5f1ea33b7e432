/*
 * Wraps a value with a SUCCESS, ERROR or LOADING status, plus message and error fields that the
 * factory methods fill according to that status. success and loading leave message null and keep
 * the default errorCode and errorName, while only error sets all of them.
 */
package app.account.api

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class Resource<T> (val status: Status, val data: T?, val message: String?, val errorCode: String? = StringDecryptor.decrypt("`7", "Ý{Ë@Ý"), val errorName: String? = StringDecryptor.decrypt("`7", "Ý{Ë@Ý")) {
    companion object Factory {
        fun <T> success(data: T?): Resource<T> = Resource(Resource.Status.SUCCESS, data, null)
        fun <T> error(msg: String, data: T?, errorCode: String = StringDecryptor.decrypt("`7", "Ý{Ë@Ý"), errorName: String = StringDecryptor.decrypt("`7", "Ý{Ë@Ý")): Resource<T> =
            Resource(Resource.Status.ERROR, data, msg, errorCode, errorName)

        fun <T> loading(data: T?): Resource<T> = Resource(Resource.Status.LOADING, data, null)
    }
    enum class Status { SUCCESS, ERROR, LOADING }

    fun isSuccess(): Boolean = status == Status.SUCCESS

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means only exact Resource instances can match. Because T is erased
        // at runtime, a Resource<Int> and a Resource<String> with equal fields, such as both
        // holding null data, still compare equal.
        if (javaClass != other?.javaClass) return false

        other as Resource<*>

        if (status != other.status) return false
        if (data != other.data) return false
        if (message != other.message) return false
        if (errorCode != other.errorCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (errorName?.hashCode() ?: 0)
        return result
    }
}
