package com.zaldetra.global.myuconnect.activity.enrollment

import android.content.Context
import android.content.Intent
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

/** Screen of part P3, declared so that its callers compile; its part completes it. */
class CreateAccountActivity : MyBaseActivity() {

    companion object {
        const val EXTRA_REG_TOKEN = "regToken"
        const val EXTRA_IS_SOCIAL = "isSocial"

        /** Completes a sign-up that the sign-in service left pending under [regToken]. */
        fun createIntent(context: Context, regToken: String?, isSocial: Boolean): Intent =
            Intent(context, CreateAccountActivity::class.java)
                .putExtra(EXTRA_REG_TOKEN, regToken)
                .putExtra(EXTRA_IS_SOCIAL, isSocial)
    }
}
