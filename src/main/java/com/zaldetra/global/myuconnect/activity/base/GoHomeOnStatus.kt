/*
 * Lets a status callback send the activity home; the status itself is ignored, so null and every
 * value act alike.
 */
package com.zaldetra.global.myuconnect.activity.base

import app.account.api.Resource

import kotlin.jvm.functions.Function1

class GoHomeOnStatus(private val activity: MyBaseActivity) : Function1<Resource<Boolean>?, Unit> {
    override fun invoke(status: Resource<Boolean>?) {
        goHomeOnStatus(status)
    }

    fun goHomeOnStatus(status: Resource<Boolean>?) {
        activity.goToHome()
    }
}
