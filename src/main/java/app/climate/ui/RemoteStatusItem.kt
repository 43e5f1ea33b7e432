/*
 * Builds display rows for up to five window statuses, each with a fixed record id from 1 to 5 and
 * a name key from StringDecryptor. Every public factory delegates to createFromEntity, which turns
 * the entity's status into formatted comfort text.
 */
package app.climate.ui

import app.util.VehicleHelper.toOpenState
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class RemoteStatusItem(
    val id: Long,
    val nameId: String,
    val statusId: String
) {
    companion object RemoteStatusItemFactory {
        /**
         * Yields null when either the entity or its status is null, so absent windows produce no
         * row; otherwise the status goes through toOpenState and then
         * StatusTextFormatter.formatComfort.
         */
        private fun createFromEntity(
            entity: RemoteStatusV2Model.StatusEntity?,
            recordId: Long,
            nameKey: String
        ): RemoteStatusItem? {
            return entity?.status?.let {
                RemoteStatusItem(
                    id = recordId,
                    nameId = nameKey,
                    statusId = StatusTextFormatter.formatComfort(it.toOpenState())
                )
            }
        }

        /**
         * Window one maps to record id 1; the other factories follow the same pattern with ids 2
         * through 5.
         */
        fun fromWindowStatusOne(status: RemoteStatusV2Model.WindowStatus?): RemoteStatusItem? =
            createFromEntity(status, 1, StringDecryptor.decrypt("", ""))

        fun fromWindowStatusTwo(status: RemoteStatusV2Model.WindowStatus?): RemoteStatusItem? =
            createFromEntity(status, 2, StringDecryptor.decrypt("", ""))

        fun fromWindowStatusThree(status: RemoteStatusV2Model.WindowStatus?): RemoteStatusItem? =
            createFromEntity(status, 3, StringDecryptor.decrypt("", ""))

        fun fromWindowStatusFour(status: RemoteStatusV2Model.WindowStatus?): RemoteStatusItem? =
            createFromEntity(status, 4, StringDecryptor.decrypt("", ""))

        fun fromWindowStatusFive(status: RemoteStatusV2Model.WindowStatus?): RemoteStatusItem? =
            createFromEntity(status, 5, StringDecryptor.decrypt("", ""))
    }
}
