// Stand-in for the legacy Google Sign-In client (see GoogleSignIn.kt): signing out always
// succeeds and the sign-in intent names the sign-in action, which no activity of the app answers.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient(private val context: Context, val options: GoogleSignInOptions) {
    val signInIntent: Intent get() = Intent(SIGN_IN_ACTION).setPackage(context.packageName)

    fun signOut(): Task<Void> = Tasks.forResult(null)

    private companion object {
        const val SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    }
}
