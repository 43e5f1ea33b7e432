/*
 * Hands the URL, the CpaModel.Get.CpaSettings class and both listeners to GsonRequest, and changes
 * only the endpoint the request reports.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.cpa.CpaModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * For calling CPA Settings API
 */
class CpaSettingsRequest(
        url: String,
        listener: Response.Listener<CpaModel.Get.CpaSettings>,
        errorListener: Response.ErrorListener
) : GsonRequest<CpaModel.Get.CpaSettings>(
        url,
        CpaModel.Get.CpaSettings::class.java,
        listener,
        errorListener) {

    /**
     * Replaces the inherited endpoint with whatever StringDecryptor.decrypt returns for the two
     * arguments given here.
     */
    override fun getEndpoint(): String {
        return StringDecryptor.decrypt("", "")
    }
}
