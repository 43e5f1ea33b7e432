/*
 * Gson exclusion strategy that drops any class carrying SkipInSerialization, and any field whose
 * name appears in skippedFields.
 */
package app.network.error

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

class AnnotationExclusionStrategy : ExclusionStrategy {
    /**
     * Fields are matched by name alone, whatever class declares them.
     */
    val skippedFields = arrayOf(StringDecryptor.decrypt("", ""))

    override fun shouldSkipClass(clazz: Class<*>?): Boolean =
        clazz?.getAnnotation(SkipInSerialization::class.java) != null

    /**
     * A null attribute gives a null name, which matches only if the list holds null.
     */
    override fun shouldSkipField(f: FieldAttributes?): Boolean = f?.name in skippedFields

    @Target(AnnotationTarget.PROPERTY)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SkipInSerialization
}
