/*
 * Builds a `VehicleDataViewModel` from a connectivity service. It takes the service's vehicle API,
 * wraps it in a `VehicleRepository` and hands that to the view model. Each `createViewModel` call
 * builds a new repository and view model.
 */
package app.feature.di

import app.core.vehicle.VehicleHttpApi as VehicleApi
import app.config.foundation.connectivity.BaseConnectivityService
import app.config.vehicleinformation.data.VehicleRepository
import app.feature.vin.VehicleDataViewModel

class FeatureFactory(
    val component: BaseConnectivityService
) {
    fun createViewModel(): VehicleDataViewModel {
        val dataSource = getDataSource(component)
        val repository = createRepository(dataSource)
        return VehicleDataViewModel(repository)
    }

    /**
     * Reads the API from the `connectivity` argument rather than from `component`, so it can be
     * used with another service.
     */
    fun getDataSource(
        connectivity: BaseConnectivityService
    ): VehicleApi {
        return connectivity.vehicleApi()
    }

    fun createRepository(
        api: VehicleApi
    ): VehicleRepository {
        return VehicleRepository(api)
    }
}
