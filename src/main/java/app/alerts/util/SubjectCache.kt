/*
 * Keeps one replaying subject per key, so observers get the latest value as Rx, Flow or LiveData.
 * The companion keeps one cache per value type. Subjects are created the first time a key is
 * observed or emitted to. completeAll ends and drops them, so later calls start fresh subjects.
 */
package app.alerts.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.collect

class SubjectCache<T : Any> {
    private val subjects: MutableMap<Any, BehaviorSubject<ValueHolder<T>>> = HashMap()
    fun observe(key: Any): Observable<ValueHolder<T>> {
        return getOrCreateSubject(subjects, key)
    }

    fun observeAsFlow(key: Any): Flow<ValueHolder<T>> {
        // LATEST drops intermediate values while the collector lags and keeps only the newest.
        return getOrCreateSubject(subjects, key).toFlowable(
            BackpressureStrategy.LATEST
        ).asFlow()
    }

    fun observeAsLiveData(key: Any): LiveData<ValueHolder<T>> {
        val t = getOrCreateSubject(subjects, key)
        return liveData {
            t.collect {
                emit(it)
            }
        }
    }

    /**
     * If no one has observed this key yet, the subject is created without a default. Its first
     * value is then this one, not an empty holder.
     */
    fun emit(key: Any, o: T) {
        getOrCreateSubject(subjects, key, false).onNext(ValueWrappers.wrapAny(o))
    }

    fun completeAll() {
        synchronized(subjects) {
            subjects.forEach {
                it.value.onComplete()
            }
            subjects.clear()
        }
    }

    companion object Registry {
        @PublishedApi
        internal val instances: MutableMap<Any, SubjectCache<*>> = HashMap()
        /**
         * Keyed by T's class, so every caller asking for the same class shares one cache. The cast
         * is unchecked.
         */
        inline fun <reified T : Any> getInstance(): SubjectCache<T> =
            (instances[T::class] ?: synchronized(instances) {
                instances[T::class] ?: SubjectCache<T>().also { instances[T::class] = it }
            }) as SubjectCache<T>


        fun clearAll() = synchronized(instances) { instances.values.forEach { it.completeAll() } }

        private fun <T> getOrCreateSubject(
            map: MutableMap<Any, BehaviorSubject<ValueHolder<T>>>,
            key: Any,
            createDefault: Boolean = true
        ): BehaviorSubject<ValueHolder<T>> =
            map[key] ?: synchronized(map) {
                map[key] ?: (if (createDefault)
                    BehaviorSubject.createDefault(ValueHolder<T>(null))
                else BehaviorSubject.create()).also { map[key] = it }
            }
    }
}
