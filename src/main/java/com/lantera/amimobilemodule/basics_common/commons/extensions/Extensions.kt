package com.lantera.amimobilemodule.basics_common.commons.extensions

import android.content.res.Resources
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/** Density-independent pixels to pixels. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("toDp")
fun Int.getDp(): Int = dp

/** Seconds to milliseconds. */
val Int.sec: Long
    get() = this * 1000L

/** Null counts as false. */
fun Boolean?.safe(): Boolean = this ?: false

/** The elements from [fromIndex] to the end; empty when [fromIndex] is past the end. */
fun <T> List<T>.subListSafe(fromIndex: Int, toIndex: Int = size): List<T> {
    val from = fromIndex.coerceIn(0, size)
    return subList(from, toIndex.coerceIn(from, size))
}

fun <T> atomicReference(initial: T): AtomicReference<T> = AtomicReference(initial)

operator fun <T> AtomicReference<T>.getValue(thisRef: Any?, property: KProperty<*>): T = get()

operator fun <T> AtomicReference<T>.setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)

operator fun <T> MutableStateFlow<T>.getValue(thisRef: Any?, property: KProperty<*>): T = value

operator fun <T> MutableStateFlow<T>.setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    this.value = value
}

/** Takes the lock when it is free; never suspends. */
fun Mutex.tryLockSafe(): Boolean = tryLock()

/** Releases the lock when it is held; an unlocked mutex is left as it is. */
fun Mutex.unlockSafe() {
    if (isLocked) runCatching { unlock() }
}
