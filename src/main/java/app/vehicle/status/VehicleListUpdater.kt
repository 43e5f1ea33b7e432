@file:JvmName("VehicleListUpdater")

package app.vehicle.status

import app.navigation.servicestatus.DriveDataBinder

/**
 * Clears [currentList] when it already holds an entry matching [vehicle]'s id
 * (all other fields at their defaults), then appends [vehicle].
 */
fun replaceAndAdd(
    currentList: MutableList<DriveDataBinder>?,
    vehicle: DriveDataBinder
) {
    if (currentList == null) return

    val tempDataBinder = DriveDataBinder(id = vehicle.id)

    if (currentList.contains(tempDataBinder)) {
        currentList.clear()
    }
    currentList.add(vehicle)
}
