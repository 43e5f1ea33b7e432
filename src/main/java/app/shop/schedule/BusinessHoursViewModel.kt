/*
 * Builds a weekly business-hours schedule for one shop read from the saved state and publishes it
 * through LiveData. Construction sets the enabled flag to false and runs loadSchedule once. That
 * fills weekDays Monday first, checks whether every day has hours, rotates the list so the current
 * day leads, tags that first entry and derives the closed-today flag from it. Each mutable field
 * stays private behind a read-only LiveData view, except mutableEnabled.
 */
package app.shop.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.zaltetor.ui.bodyshop.ShopInfo
import app.util.TextHelper
import com.fca.myconnect.utils.DaysOfWeek
import com.zaldetra.global.myuconnect.model.bodyshop.BusinessDay
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Calendar
import java.util.Locale

class BusinessHoursViewModel(handle: SavedStateHandle): ViewModel() {

    private val mutableBusinessDays = MutableLiveData<ArrayList<BusinessDay>>()
    val businessDays = mutableBusinessDays as LiveData<ArrayList<BusinessDay>>

    val mutableEnabled = MutableLiveData(true)

    private val mutableClosedToday = MutableLiveData(false)
    val closedToday = mutableClosedToday as LiveData<Boolean>

    private val mutableLoading = MutableLiveData(false)
    val loading = mutableLoading as LiveData<Boolean>

    private val mutableAllDaysHaveHours = MutableLiveData(false)
    val allDaysHaveHours = mutableAllDaysHaveHours as LiveData<Boolean>

    /**
     * Null when the handle holds no entry under that key; later reads use safe calls, so a missing
     * shop leaves every day's hours null.
     */
    var shop = handle.get<ShopInfo>(StringDecryptor.decrypt("", ""))

    val weekDays = arrayListOf<BusinessDay>()
    var sortedDays = arrayListOf<BusinessDay>()

    init {
        mutableEnabled.value = false

        loadSchedule()
    }

    fun loadSchedule() {

        // Prepare all Days of Week
        weekDays.add(BusinessDay(0, TextHelper.localize(StringDecryptor.decrypt("", "")), shop?.shop?.businessHours?.monday))
        weekDays.add(BusinessDay(1, TextHelper.localize(StringDecryptor.decrypt("", "")), shop?.shop?.businessHours?.tuesday))
        weekDays.add(BusinessDay(2, TextHelper.localize(StringDecryptor.decrypt("", "")), shop?.shop?.businessHours?.wednesday))
        weekDays.add(BusinessDay(3, TextHelper.localize(StringDecryptor.decrypt("", "")), shop?.shop?.businessHours?.thursday))
        weekDays.add(BusinessDay(4, TextHelper.localize(StringDecryptor.decrypt("", "")), shop?.shop?.businessHours?.friday))
        weekDays.add(BusinessDay(5, TextHelper.localize(StringDecryptor.decrypt("", "")), shop?.shop?.businessHours?.saturday))
        weekDays.add(BusinessDay(6, TextHelper.localize(StringDecryptor.decrypt("", "")), shop?.shop?.businessHours?.sunday))

        // Verify if all days have hours information
        val allDaysHaveHours = shop?.shop?.businessHours?. let {
            // True only when all seven days are non-null; a missing shop or businessHours falls
            // through to false.
            !(it.monday == null || it.tuesday == null
                    || it.wednesday == null || it.thursday == null
                    || it.friday == null || it.saturday == null
                    || it.sunday == null)
        } ?: false

        mutableAllDaysHaveHours.value = allDaysHaveHours

        // Rotate the week days so that today comes first
        val crtMonth = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK starts at 1, so it is shifted down by one before the lookup; the match
        // compares lowercased day names with the enum constant's name.
        val sortedDay = weekDays.find { it.dayName.lowercase(Locale.ROOT) == DaysOfWeek.fromIndex(crtMonth - 1).name.lowercase(Locale.ROOT)
        }
        sortedDay?.let { day ->
            val listResult = weekDays.drop(day.dayId) + weekDays.take(day.dayId)

            sortedDays.addAll(listResult)
        }
        val todayDay = TextHelper.localize(StringDecryptor.decrypt("", ""))
        // This changes the shared BusinessDay object, so the suffix also appears in weekDays.
        sortedDays.first().dayName = sortedDays.first().dayName + " " + todayDay

        // A null openHours counts as open today.
        val crtClosed = sortedDays.first().openHours?.closed ?: false
        mutableClosedToday.value = crtClosed

        mutableBusinessDays.value = sortedDays
    }
}
