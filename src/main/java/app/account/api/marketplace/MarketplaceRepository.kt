package app.account.api.marketplace

import app.account.api.VehicleRepository

/** The dashboard's view of the marketplace partners: fetches them again, and notes when they were shown. */
class MarketplaceRepository(private val repository: VehicleRepository) {

    /** Notes that the partners of [vin] were shown at [timestamp] (ms). */
    suspend fun saveTimestamp(vin: String, timestamp: Long) {
        val store = repository.marketplacePartnersDao()
        store.getByVinSync(vin)?.let { store.save(it.copy(timestamp = timestamp)) }
    }

    /** Fetches the partners of [vin] again unless some are kept and not [force]d; [section] is not used to filter them. */
    suspend fun refresh(vin: String, section: String?, force: Boolean) {
        if (force || repository.marketplacePartnersDao().getByVinSync(vin) == null) {
            repository.fetchMarketplacePartners(vin)
        }
    }
}
