package com.zaldetra.global.myuconnect.activity.deleteaccount

import android.os.Bundle
import android.view.View
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.view.LocalizedTextView

/**
 * Tells the user how the account is deleted (the service deletes it on request; the app holds no call
 * for it) and goes back on close.
 */
class DeleteAccountActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account)
        findViewById<LocalizedTextView>(R.id.delete_account_title).text = TextHelper.localize(TITLE_KEY)
        findViewById<LocalizedTextView>(R.id.delete_account_message).text = TextHelper.localize(MESSAGE_KEY)
        findViewById<View>(R.id.close_button).setOnClickListener { finish() }
    }

    companion object {
        const val TITLE_KEY = "DELETE_ACCOUNT_TITLE"
        const val MESSAGE_KEY = "DELETE_ACCOUNT_MESSAGE"
    }
}
