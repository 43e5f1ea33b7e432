/*
 * Wraps values in ValueHolder and builds string keys from objects.
 */
package app.alerts.util

object ValueWrappers {
    fun <T> wrapAny(o: T): ValueHolder<T> = of(o)

    fun <T> of(o: T): ValueHolder<T> = ValueHolder(o)
    /**
     * buildKey("a", 1) gives java.lang.String97java.lang.Integer1.
     */
    fun buildKey(vararg os: Any): String =
        with(mutableListOf<Any>()) {
            os.forEach {
                addAll(listOf(it.javaClass.name, it.hashCode()))
            }
            joinToString("")
        }
}

fun buildKey(vararg os: Any): String = ValueWrappers.buildKey(*os)
