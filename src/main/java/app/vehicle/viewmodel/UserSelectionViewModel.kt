package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.api.VehicleRepository
import com.zaldetra.global.myuconnect.application.FcaApplication

/**
 * The driver profile whose eco scores the eco screens show: the profiles are those the last trip
 * summary named (TripReportViewModel hands them over), the selection is kept across screens.
 */
class UserSelectionViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
) : BaseViewModel(repository) {

    fun getUsers(): List<String> = synchronized(knownUsers) { knownUsers.toList() }

    fun selectedUser(): LiveData<String?> = selected

    fun setSelectedUser(user: String?) {
        selected.value = user
    }

    companion object {
        private val knownUsers = mutableListOf<String>()
        private val selected = MutableLiveData<String?>()

        /** The driver profile picked on the eco screens, null until one is picked. */
        fun selectedProfile(): String? = selected.value

        /** Keeps the driver profiles [users] the backend named, in its order. */
        fun rememberUsers(users: List<String>) = synchronized(knownUsers) {
            knownUsers.clear()
            knownUsers.addAll(users)
        }
    }
}
