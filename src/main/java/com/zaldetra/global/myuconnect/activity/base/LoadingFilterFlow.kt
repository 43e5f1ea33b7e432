/*
 * Wraps a flow so collectors see every value except LOADING ones; nulls pass through because their
 * status isn't LOADING.
 */
package com.zaldetra.global.myuconnect.activity.base

import app.account.api.Resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingFilterFlow(private val flow: Flow<Resource<Boolean>?>) : Flow<Resource<Boolean>?> {
    override suspend fun collect(collector: FlowCollector<Resource<Boolean>?>) {
        flow.collect(LoadingFilterCollector(collector))
    }

}
