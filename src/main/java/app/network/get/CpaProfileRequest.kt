/*
 * Defines a Volley request that delivers a CpaModel.Get.CpaProfile to its listener and errors to
 * its error listener, and supplies its own endpoint instead of inheriting GsonRequest's.
 */
package app.network.get

import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.cpa.CpaModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.endpoints.GsonRequest

public class CpaProfileRequest(
    url: String,
    listener: Response.Listener<CpaModel.Get.CpaProfile>,
    errorListener: Response.ErrorListener
) : GsonRequest<CpaModel.Get.CpaProfile>(
    url,
    CpaModel.Get.CpaProfile::class.java,
    listener,
    errorListener
){
    /**
     * Replaces the inherited endpoint with whatever StringDecryptor.decrypt returns.
     */
    override fun getEndpoint(): String {
        return StringDecryptor.decrypt("", "")
    }
}
