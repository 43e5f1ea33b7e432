package com.zaldetra.global.myuconnect.view.textinputotpview

import android.view.ContextThemeWrapper
import com.fca.myconnect.alfaromeo.iap.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextInputOtpViewTest {

    @Test
    fun aLargerCountTakesThatManyDigits() {
        val view = TextInputOtpView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        view.count = 6
        view.setText("123456")
        assertEquals("123456", view.text.toString())
    }
}
