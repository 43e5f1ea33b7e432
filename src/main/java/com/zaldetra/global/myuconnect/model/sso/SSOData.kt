package com.zaldetra.global.myuconnect.model.sso

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle

/** The sign-in session shared with the maker's other apps through the Android account. */
data class SSOSession(
    val sessionToken: String,
    val sessionSecret: String,
    val expireAt: Long,
)

/** What is kept in the account's user data: the device, the app that saved it and its session. */
data class SSOData(
    val deviceId: String,
    val packageName: String,
    val appName: String,
    val session: SSOSession,
)

private const val KEY_DEVICE_ID = "deviceId"
private const val KEY_PACKAGE_NAME = "packageName"
private const val KEY_APP_NAME = "appName"
private const val KEY_SESSION_TOKEN = "sessionToken"
private const val KEY_SESSION_SECRET = "sessionSecret"
private const val KEY_EXPIRE_AT = "expireAt"

/** The user data of a new account. */
fun SSOData.toBundle(): Bundle = Bundle().apply {
    putString(KEY_DEVICE_ID, deviceId)
    putString(KEY_PACKAGE_NAME, packageName)
    putString(KEY_APP_NAME, appName)
    putString(KEY_SESSION_TOKEN, session.sessionToken)
    putString(KEY_SESSION_SECRET, session.sessionSecret)
    putString(KEY_EXPIRE_AT, session.expireAt.toString())
}

/** Writes the data into an existing account. */
fun SSOData.setToAccount(accountManager: AccountManager, account: Account) {
    val data = toBundle()
    data.keySet().forEach { accountManager.setUserData(account, it, data.getString(it)) }
}

/** The data kept in the account, null when it holds none (or only part of it). */
fun AccountManager.getFromAccount(account: Account): SSOData? {
    fun value(key: String) = getUserData(account, key)
    return SSOData(
        value(KEY_DEVICE_ID) ?: return null,
        value(KEY_PACKAGE_NAME) ?: return null,
        value(KEY_APP_NAME) ?: return null,
        SSOSession(
            value(KEY_SESSION_TOKEN) ?: return null,
            value(KEY_SESSION_SECRET) ?: return null,
            value(KEY_EXPIRE_AT)?.toLongOrNull() ?: return null,
        ),
    )
}
