package app.account.api

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Joins the loads of the account's data (vehicles, vehicle details, vehicle status) into one
 * [Resource] that a screen waits for: LOADING at once, SUCCESS(true) when every source has given
 * a value. A cloud sync waits for each source's next value (the held one is stale); a local load
 * (demo data, the cache) takes the values the sources hold.
 */
object ResourceMerger {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun merge(
        vehicles: LiveData<*>,
        presentation: MutableLiveData<Resource<Boolean>>,
        details: LiveData<*>,
        status: LiveData<*>,
        isCloudSync: Boolean = true
    ) {
        presentation.postValue(Resource.loading(null))
        // LiveData is observed on the main thread; the callers load on a background one.
        mainHandler.post { observeAll(listOf(vehicles, details, status), presentation, isCloudSync) }
    }

    private fun observeAll(
        sources: List<LiveData<*>>,
        presentation: MutableLiveData<Resource<Boolean>>,
        isCloudSync: Boolean
    ) {
        val received = BooleanArray(sources.size)
        val observers = arrayOfNulls<Observer<Any?>>(sources.size)
        sources.forEachIndexed { index, source ->
            var skipHeld = isCloudSync && source.value != null
            val observer = Observer<Any?> { value ->
                if (skipHeld) {
                    skipHeld = false
                } else if (value != null && !received[index]) {
                    received[index] = true
                    if (received.all { it }) {
                        sources.forEachIndexed { i, s -> observers[i]?.let { s.removeObserver(it) } }
                        presentation.value = Resource.success(true)
                    }
                }
            }
            observers[index] = observer
            @Suppress("UNCHECKED_CAST")
            (source as LiveData<Any?>).observeForever(observer)
        }
    }
}

/**
 * Waits, like [ResourceMerger.merge], for these vehicles, [details] and [status] to load, then answers
 * SUCCESS on [auth] (MyBaseActivity.prepareDataAndGoToDashboard).
 */
fun LiveData<*>.loadVehicleData(
    auth: MutableLiveData<Resource<String?>>,
    details: LiveData<*>,
    status: LiveData<*>,
    isCloudSync: Boolean = true
) {
    val presentation = MutableLiveData<Resource<Boolean>>()
    presentation.observeForever(object : Observer<Resource<Boolean>> {
        override fun onChanged(value: Resource<Boolean>) {
            if (value.status != Resource.Status.SUCCESS) return
            presentation.removeObserver(this)
            auth.value = Resource.success(null)
        }
    })
    ResourceMerger.merge(this, presentation, details, status, isCloudSync)
}
