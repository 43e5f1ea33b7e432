package app.tripreport.ui

import app.util.setVisible
import com.zaldetra.global.myuconnect.databinding.EcoV2DriveDataLayoutBinding
import com.zaldetra.global.myuconnect.model.tripreportV2.DriveDataItem

object EcoDriveDataBinder {

    fun bindDriveDataItem(binding: EcoV2DriveDataLayoutBinding, item: DriveDataItem?, isReachable:Boolean = true) : Boolean{
        binding.itemContainer.setVisible(item != null && isReachable)
        binding.dataElem = item
        return item == null || !isReachable
    }
}
