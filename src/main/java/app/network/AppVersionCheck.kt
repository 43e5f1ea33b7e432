package app.network

import app.network.get.AppConfigRequest
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import com.zaldetra.global.myuconnect.model.AppConfigResponse

/**
 * The version check of the start (MyBaseActivity.checkAppVersion): asks the backend for the app
 * configuration (the versions per OS and the terms and conditions) and hands it to [onSuccess], or
 * the failure to [onError].
 */
fun ActivityBinding.getAppConfig(onSuccess: (AppConfigResponse) -> Unit, onError: (VolleyError) -> Unit) {
    add(AppConfigRequest(MyUrlFactory.applicationVersionUrl, { onSuccess(it) }, { onError(it) }))
}
