package app.account.api.marketplace

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zaldetra.global.myuconnect.data.local.MarketplacePartnersEntity

/** The marketplace partners of each vehicle as last fetched, kept while the app runs; each VIN can be observed. */
class MarketplacePartnersStore {
    private val byVin = mutableMapOf<String, MutableLiveData<MarketplacePartnersEntity?>>()

    private fun liveDataOf(vin: String) = synchronized(byVin) { byVin.getOrPut(vin) { MutableLiveData() } }

    fun getByVinSync(vin: String): MarketplacePartnersEntity? = liveDataOf(vin).value

    fun observe(vin: String): LiveData<MarketplacePartnersEntity?> = liveDataOf(vin)

    fun save(entity: MarketplacePartnersEntity) {
        val liveData = liveDataOf(entity.vin)
        liveData.value = entity
    }
}
