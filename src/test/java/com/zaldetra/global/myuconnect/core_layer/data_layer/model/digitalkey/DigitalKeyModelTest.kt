package com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DigitalKeyModelTest {

    @Test
    fun theBackendsKeyListShowsTheOwnerKeyFirstThenTheSharedOnes() {
        val json = """{"ownerKey":{"keyId":"o","friendlyName":"Mine","digitalKeyObjectStatus":"ACTIVE"},
            "sharedKeys":[{"keyId":"s1","friendlyName":"Anna","digitalKeyObjectStatus":"SUSPENDED"},
                          {"keyId":"s2","friendlyName":"Luca","digitalKeyObjectStatus":"DELETING"}]}"""
        val keys = Gson().fromJson(json, DigitalKeyModel.DigitalKeyObjectList::class.java)
        assertEquals(listOf("o", "s1", "s2"), keys.flatMap().map { it.keyId })
        assertEquals(DigitalKeyModel.DigitalKeyObjectStatus.SUSPENDED, keys.flatMap()[1].digitalKeyObjectStatus)
        assertTrue(DigitalKeyModel.DigitalKeyObjectList().flatMap().isEmpty())
        assertEquals(DigitalKeyVehicleState.PAIRED, Gson().fromJson("\"PAIRED\"", DigitalKeyVehicleState::class.java))
    }
}
