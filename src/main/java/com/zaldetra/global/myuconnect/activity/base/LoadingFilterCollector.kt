package com.zaldetra.global.myuconnect.activity.base

import app.account.api.Resource

import kotlinx.coroutines.flow.FlowCollector

// Forwards every value except those still in the loading state.
class LoadingFilterCollector(private val collector: FlowCollector<Resource<Boolean>?>) : FlowCollector<Resource<Boolean>?> {
    override suspend fun emit(value: Resource<Boolean>?) {
        if (value?.status != Resource.Status.LOADING) {
            collector.emit(value)
        }
    }

}
