package app.config.vehiclemedia.internal.mapping

object ListElementTypeResolver {
    /** The class of the list's first non-null element (null when it has none). */
    fun elementType(list: List<*>): Class<*>? = list.firstOrNull { it != null }?.javaClass
}
