/*
 * Requests marketplace partners as an array rather than a single object. The URL and callbacks go
 * to GsonRequest, and the path is replaced by a fixed decrypted value.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class MarketplacePartnersRequest(url: String,
                                 listener: Response.Listener<Array<MarketplaceModel.MarketplacePartner>>,
                                 errorListener: Response.ErrorListener
) : GsonRequest<Array<MarketplaceModel.MarketplacePartner>>(
        url, Array<MarketplaceModel.MarketplacePartner>::class.java, listener, errorListener) {

    /**
     * The path is decrypted again on each call instead of being cached, so every caller of getPath
     * gets a fresh result.
     */
    override fun getPath(): String = StringDecryptor.decrypt("", "") }
