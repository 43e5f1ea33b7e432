package com.zaldetra.global.myuconnect.activity.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.asFlow
import app.account.api.Resource
import app.util.LiveDataCombiner
import app.secure.storage.getCacheList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

suspend fun MyBaseActivity.awaitFirstValueThenGoHome(
    data: MutableLiveData<Resource<Boolean>>,
    reloadData: Boolean
) {
    data.asFlow().first()
    goToHome(needClearTask = reloadData)
    LiveDataCombiner.combine(getCacheList())
    sessionHandler.setSessionActive(true)
    hideProgress()
}

/** The resources of this LiveData once it is no longer LOADING. */
fun <T> LiveData<Resource<T>>.loading(): LiveData<Resource<T>> = MediatorLiveData<Resource<T>>().also { done ->
    done.addSource(this) { if (it.status != Resource.Status.LOADING) done.value = it }
}

/**
 * Waits, in [activity]'s scope, for the first value and hands it to [block]; when the activity does
 * not go home afterwards ([goHome] false) its progress is hidden.
 */
fun <T> LiveData<T>.awaitFirstValueThen(activity: MyBaseActivity, goHome: Boolean, block: (T) -> Unit) {
    activity.lifecycleScope.launch {
        block(asFlow().first())
        if (!goHome) activity.hideProgress()
    }
}
