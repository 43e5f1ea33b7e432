package app.start

import android.app.Activity
import android.widget.EditText
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError

/** What the start command does with -Dstart.account=email:password. */
object StartHooks {

    private val account: Pair<String, String>?
        get() = System.getProperty("start.account")?.takeIf { ':' in it }
            ?.let { it.substringBefore(':') to it.substringAfter(':') }

    /** Adds the account to the sign-in stand-in, signed out, so that the app signs in with it. */
    fun addAccount() {
        val (email, password) = account ?: return
        val gigya = Gigya.getInstance(GigyaAccount::class.java)
        gigya.register(email, password, null, object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(result: GigyaAccount) {}
            override fun onError(error: GigyaError) {}
        })
        gigya.logout()
    }

    /** On a screen with the login form, types the account in and presses the login button. */
    fun onScreen(activity: Activity) {
        val (email, password) = account ?: return
        fun <T : android.view.View> view(name: String): T? =
            activity.resources.getIdentifier(name, "id", activity.packageName).takeIf { it != 0 }
                ?.let { activity.findViewById<T>(it) }
        val emailField = view<EditText>("login_email") ?: return
        emailField.setText(email)
        view<EditText>("login_password")?.setText(password)
        view<android.view.View>("login_button")?.performClick()
    }
}
