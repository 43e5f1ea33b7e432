/*
 * Requests SSO marketplace session info. The class adds one header carrying destinationDomain to
 * the base headers and overrides the path with a decrypted value, so both are computed whenever
 * the base reads them.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class SsoMarketplaceSessionRequest(url: String,
                                   private val destinationDomain: String,
                                   listener: Response.Listener<MarketplaceModel.SSOMarketplaceSessionInfo>,
                                   errorListener: Response.ErrorListener
) : GsonRequest<MarketplaceModel.SSOMarketplaceSessionInfo>(
        url, MarketplaceModel.SSOMarketplaceSessionInfo::class.java, listener, errorListener) {

    /**
     * The headers start from the base map, so its headers are kept and this entry is added to
     * them. If the base already holds the same key, destinationDomain overwrites that value.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers = super.getHeaders()
        headers[StringDecryptor.decrypt("", "")] = destinationDomain
        return headers
    }

    override fun getPath(): String = StringDecryptor.decrypt("", "") }
