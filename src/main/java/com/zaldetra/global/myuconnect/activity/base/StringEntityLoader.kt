/*
 * Loads the activity's StringEntity through StringUtils.loadStringsRes as a suspending call, so
 * callers must run it inside a coroutine.
 */
package com.zaldetra.global.myuconnect.activity.base

import com.zaldetra.global.myuconnect.model.string.StringEntity
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.utils.loadStringsRes

class StringEntityLoader(private val activity: MyBaseActivity) {
    suspend fun load(): StringEntity {
        return StringUtils.loadStringsRes(activity)
    }
}
