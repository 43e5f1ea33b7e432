/*
 * Returns the first transformed element that passes predicate, so [1,2,3] with x*10 and >15 gives
 * 20; with no match it returns null.
 */
package app.component.manager

fun <T, M> Iterable<T>.firstMapped(transform: (T) -> M, predicate: (M) -> Boolean): M? {
    for (element in this) {
        val selector = transform(element)
        if (predicate(selector)) {
            return selector
        }
    }
    return null
}
