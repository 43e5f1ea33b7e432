package app.navigation.servicestatus

/** A vehicle entry of the lists that VehicleListUpdater.replaceAndAdd keeps, told apart by its [id]. */
data class DriveDataBinder(val id: String? = null)
