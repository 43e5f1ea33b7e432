package com.zaldetra.global.myuconnect.activity.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.account.api.Resource
import app.util.LiveDataCombiner
import app.core.lib.base.cache.getCacheList
import kotlinx.coroutines.flow.first

suspend fun MyBaseActivity.awaitFirstValueThenGoHome(
    data: MutableLiveData<Resource<Boolean>>,
    reloadData: Boolean
) {
    data.asFlow().first()
    goToHome(reloadData = reloadData)
    LiveDataCombiner.combine(getCacheList())
    sessionHandler.setSessionActive(true)
    hideProgress()
}
