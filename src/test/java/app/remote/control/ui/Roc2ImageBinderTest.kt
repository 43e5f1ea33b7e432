package app.remote.control.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.climate.ui.RemoteOperationState.OperationUpdate
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.roc2.Roc2Op
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A remote operation's button: while the operation runs, its loader stands in for the image. */
@RunWith(RobolectricTestRunner::class)
class Roc2ImageBinderTest {

    @Test
    fun aRunningOperationShowsTheLoaderInsteadOfTheImage() {
        val item = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.roc2_item_view, null)
        val image = item.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.roc2_btn)
        val loader = item.findViewById<View>(R.id.roc2_progress)

        Roc2ImageBinder.bindImageState(image, item as FrameLayout, loader, OperationUpdate(Roc2Op.Lock, Roc2Op.Status.LOADING))

        assertEquals(View.VISIBLE, loader.visibility)
        assertEquals(View.GONE, image.visibility)
    }
}
