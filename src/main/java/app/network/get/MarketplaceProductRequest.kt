/*
 * Defines a request whose listener receives a MarketplaceModel.Get.ProductResponse and which
 * overrides the inherited endpoint.
 */
package app.network.get

import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.endpoints.GsonRequest

/**
 * The url and both listeners pass to GsonRequest unchanged, so only the result type and the
 * endpoint differ from the parent.
 */
public class MarketplaceProductRequest(
    url: String,
    listener: Response.Listener<MarketplaceModel.Get.ProductResponse>,
    errorListener: Response.ErrorListener
) : GsonRequest<MarketplaceModel.Get.ProductResponse>(
    url,
    MarketplaceModel.Get.ProductResponse::class.java,
    listener,
    errorListener
){
    /**
     * The endpoint is the result of StringDecryptor.decrypt.
     */
    override fun getEndpoint(): String {
        return StringDecryptor.decrypt("", "")
    }
}
