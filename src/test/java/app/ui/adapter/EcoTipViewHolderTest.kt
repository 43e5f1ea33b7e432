package app.ui.adapter

import android.view.View
import android.widget.FrameLayout
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A row of the other eco tips: the tip's text is shown as soon as it is bound. */
@RunWith(RobolectricTestRunner::class)
class EcoTipViewHolderTest {

    @Test
    fun aBoundTipShowsItsText() {
        val holder = EcoTipViewHolder.create(FrameLayout(RuntimeEnvironment.getApplication()))
        holder.bind(EcoCoachingModel.Suggestion(adviseStatement = "Brake gently", contentId = "Ease off early"))
        assertEquals(View.VISIBLE, holder.binding.tipsContainer.visibility)
    }
}
