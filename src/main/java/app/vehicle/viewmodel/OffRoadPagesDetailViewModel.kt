package app.vehicle.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldetra.global.myuconnect.model.offroadpages.ORPBreadCrumb
import com.zaldetra.global.myuconnect.model.offroadpages.ORPTrip

/**
 * The off-road trip that a map shows and the breadcrumb picked on it, shared by the map and the
 * detail card under it (the map sets them, the card follows them).
 */
class OffRoadPagesDetailViewModel : ViewModel() {
    val trip = MutableLiveData<ORPTrip?>()
    val breadCrumb = MutableLiveData<ORPBreadCrumb?>()
}
