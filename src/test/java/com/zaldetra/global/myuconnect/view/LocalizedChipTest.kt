package com.zaldetra.global.myuconnect.view

import android.view.ContextThemeWrapper
import app.alert.navigation.util.concatenate
import app.alert.navigation.util.localize
import com.fca.myconnect.alfaromeo.iap.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalizedChipTest {

    @Test
    fun theDeclaredCheckedAndUncheckedDescriptionsAreUsed() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light
        )
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.checkedDescription, "@array/V_MKT_012")
            .addAttribute(R.attr.uncheckedDescription, "@array/V_EC2_012")
            .build()
        val checked = context.resources.getTextArray(R.array.V_MKT_012).concatenate().localize()
        val unchecked = context.resources.getTextArray(R.array.V_EC2_012).concatenate().localize()

        val chip = LocalizedChip(context, attrs)
        assertEquals(unchecked, chip.contentDescription?.toString())

        chip.isCheckable = true
        chip.isChecked = true
        assertEquals(checked, chip.contentDescription?.toString())
    }
}
