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

/** Shows [item] in this drive-data row, or hides the row when [isHidden] (the trip report's values). */
fun EcoV2DriveDataLayoutBinding.bindDriveDataItem(item: DriveDataItem?, isHidden: Boolean = false): Boolean =
    EcoDriveDataBinder.bindDriveDataItem(this, item, !isHidden)
