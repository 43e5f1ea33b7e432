package com.zaldetra.global.myuconnect.activity.base

import androidx.lifecycle.Observer
import app.account.api.Resource

/** prepareDataAndGoToDashboard's observer: once the account data load answers, the activity goes to the dashboard. */
class AuthDataObserver(private val activity: MyBaseActivity) : Observer<Resource<String?>> {
    override fun onChanged(value: Resource<String?>) {
        activity.goToHome()
    }
}
