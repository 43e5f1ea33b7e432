package app.client.android.core.ui

/** An activity that shows the garage (the account's vehicles) and closes it when a vehicle is picked. */
interface GarageHost {
    fun closeGarage()
}
