// Stand-in for the legacy Google Sign-In entry point (GoogleSignIn), which the served
// play-services-auth no longer holds: a sign-in service is not rebuilt. The client it hands out
// signs out at once, and its sign-in intent comes back without an account, as a cancelled sign-in
// does, so the calendar sync screen runs its "not signed in" path.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(context, options)

    /** The account that the sign-in [data] carries: none here, so the task fails as a cancelled sign-in. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))
}
