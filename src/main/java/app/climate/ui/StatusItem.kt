/*
 * Models the rows of a remote status list and builds them from RemoteStatusV2Model entities. Every
 * StatusItem carries an id, an icon and a name. StatusLeaf adds a finished status text, and
 * StatusGroup holds RemoteStatusItem children under fixed values. The shared factory turns most
 * entities into a nullable active flag through VehicleHelper and formats that flag with
 * StatusTextFormatter. Each kind of row gets a fixed itemId from 1 to 9, and the adapter uses it
 * as the stable group id.
 */
package app.climate.ui

import androidx.annotation.DrawableRes
import app.util.VehicleHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

sealed class StatusItem(
    open val itemId: Long,
    @DrawableRes open val drawableRes: Int,
    open val name: String) {

    data class StatusLeaf(override val itemId: Long,
                          @DrawableRes override val drawableRes: Int,
                          override val name: String,
                          val statusText: String): StatusItem(itemId, drawableRes, name)

    /**
     * A group always has itemId 7, which no factory leaf uses. Group ids stay unique as long as a
     * list holds at most one group.
     */
    data class StatusGroup(
        val children: List<RemoteStatusItem>
    ) : StatusItem(
        itemId = 7L,
        drawableRes = R.drawable.ic_roc2_windows,
        name = StringDecryptor.decrypt("", "")
    )


    class StatusItemFactory {
        fun createEngineItem(engineStatus: RemoteStatusV2Model.StatusEntity?): StatusItem {
            // A null entity or a null status gives a null flag, which the formatter shows as its
            // null text.
            val active = engineStatus?.status?.let { with(VehicleHelper) { it.toActiveState() } }
            return StatusLeaf(1, R.drawable.ic_roc2_engine, StringDecryptor.decrypt("", ""),
                StatusTextFormatter.formatEngine(active))
        }

        fun createDoorsItem(locks: RemoteStatusV2Model.DoorsEntity): StatusItem {
            val allLocked = with(VehicleHelper) { locks.areAllDoorsLocked() }
            // A null result from areAllDoorsLocked stays null. Otherwise the flag is inverted, so
            // all doors locked gives false and a false result gives true.
            val active = if (allLocked == null) null else !allLocked
            return StatusLeaf(2, R.drawable.ic_roc2_lock, StringDecryptor.decrypt("", ""),
                StatusTextFormatter.formatLock(active))
        }

        fun createPritarexItem(pritarex: RemoteStatusV2Model.StatusEntity?): StatusItem {
            val active = pritarex?.status?.let { with(VehicleHelper) { it.toActiveState() } }
            return StatusLeaf(3, R.drawable.ic_roc2_pritarex, StringDecryptor.decrypt("", ""),
                StatusTextFormatter.formatLock(active))
        }

        fun createHvacItem(hvacStatus: RemoteStatusV2Model.HvacEntity?): StatusItem {
            // The whole HVAC entity is passed instead of a flag because the formatter also tests
            // the status value itself.
            val hvacText = StatusTextFormatter.formatHvac(hvacStatus)

            return StatusLeaf(4, R.drawable.ic_roc2_hvac, StringDecryptor.decrypt("", ""), hvacText)
        }

        fun createComfortItem(comfortStatus: RemoteStatusV2Model.StatusEntity?): StatusItem {
            // Like the engine, start, trunk and liftgate rows, comfort reduces its status to a
            // flag with toActiveState before formatting.
            val active = comfortStatus?.status?.let { with(VehicleHelper) { it.toActiveState() } }
            return StatusLeaf(5, R.drawable.ic_roc2_comfort_off, StringDecryptor.decrypt("", ""),
                StatusTextFormatter.formatEngine(active))
        }

        fun createTrunkItem(trunk: RemoteStatusV2Model.StatusEntity?): StatusItem {
            val active = trunk?.status?.let { with(VehicleHelper) { it.toActiveState() } }
            return StatusLeaf(6, R.drawable.ic_roc2_trunk, StringDecryptor.decrypt("", ""),
                StatusTextFormatter.formatLock(active))
        }

        fun createLiftgateItem(liftgate: RemoteStatusV2Model.StatusEntity?): StatusItem {
            val active = liftgate?.status?.let { with(VehicleHelper) { it.toActiveState() } }
            return StatusLeaf(8, R.drawable.ic_roc2_liftgate, StringDecryptor.decrypt("", ""),
                StatusTextFormatter.formatLock(active))
        }
            
        fun createStartItem(start: RemoteStatusV2Model.StatusEntity?): StatusItem {
            val active = start?.status?.let { with(VehicleHelper) { it.toActiveState() } }
            return StatusLeaf(9, R.drawable.ic_roc2_start, StringDecryptor.decrypt("", ""),
                StatusTextFormatter.formatStart(active))
        }
    }

    companion object {
        @JvmField
        val factory = StatusItemFactory()
    }
}
