package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Sets [value] when it differs from the current one; true when it was set. */
fun <T> MutableLiveData<T>.updateValue(value: T): Boolean {
    if (this.value == value) return false
    this.value = value
    return true
}

/** A LiveData that never has a value (for a switchMap branch with nothing to show). */
object EmptyLiveData {
    fun <T> empty(): LiveData<T> = MutableLiveData()
}

object LiveDataUtils {
    /** Hands the current value to the observers again. */
    fun <T> refresh(liveData: LiveData<T>) {
        (liveData as? MutableLiveData<T>)?.let { it.value = it.value }
    }

    fun <T> updateValue(liveData: MutableLiveData<T>, value: T): Boolean = liveData.updateValue(value)

    fun <T> update(liveData: MutableLiveData<T>, value: T?) {
        liveData.value = value
    }

    fun <T> postValue(liveData: MutableLiveData<T>, value: T?) = liveData.postValue(value)

    /** Observes [liveData] for as long as the app runs. */
    fun <T> observe(liveData: LiveData<T>, onChanged: (T?) -> Unit) = liveData.observeForever { onChanged(it) }

    /** Hands the first value to [observer], then stops observing. */
    fun <T> observeOnce(liveData: LiveData<T>, observer: Observer<T>) {
        liveData.observeForever(object : Observer<T> {
            override fun onChanged(value: T) {
                liveData.removeObserver(this)
                observer.onChanged(value)
            }
        })
    }
}
