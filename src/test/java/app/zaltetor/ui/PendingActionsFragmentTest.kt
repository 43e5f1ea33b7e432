package app.zaltetor.ui

import com.zaldetra.global.myuconnect.model.PendingActionData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account's pending actions, in the order the list shows them. */
@RunWith(RobolectricTestRunner::class)
class PendingActionsFragmentTest {

    @Test
    fun anActionWithoutTitleIsSortedFirstInsteadOfCrashing() {
        val field = PendingActionsFragment::class.java.getDeclaredField("compareByTitle")
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val byTitle = field.get(null) as Comparator<PendingActionData>
        val untitled = PendingActionData(id = "vehicle")
        val titled = PendingActionData(id = "email", title = "Verify your e-mail")

        assertEquals(listOf(untitled, titled), listOf(untitled, titled).sortedWith(byTitle))
    }
}
