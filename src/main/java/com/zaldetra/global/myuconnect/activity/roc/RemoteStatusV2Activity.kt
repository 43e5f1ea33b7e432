/*
 * Shows a remote vehicle status screen. It has a status image and a timestamp line at the top,
 * with a RecyclerView list of per-feature rows below. onCreate sets up the views first and then
 * observes two LiveData streams of RemoteStatusViewModel. statusItems feeds RemoteStatusAdapter
 * through submitList, and statusResponse drives the image and the timestamp text.
 * RemoteStatusItemCallback lets ListAdapter diff successive lists by each row's remoteStatus and
 * statusEntity, and each row's icon alpha and text are chosen per RemoteStatusV2 kind from the
 * entity's active state.
 */
package com.zaldetra.global.myuconnect.activity.roc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.UnitConverter
import app.alerts.util.getGraphicStyle
import app.util.TextHelper
import app.util.VehicleHelper
import app.alert.navigation.AppIds
import app.vehicle.viewmodel3.RemoteStatusViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.RemoteVehicleStatusImageView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class RemoteStatusV2Activity : MyBaseActivity() {

    /**
     * The viewModels delegate scopes this to the activity, so it survives configuration changes,
     * and it is created lazily on first access in onCreate.
     */
    val viewModel: RemoteStatusViewModel by viewModels()
    /**
     * Assigned in onCreate before the statusResponse observer is registered. That observer reads
     * it, so this order must be kept.
     */
    lateinit var dateFormat: DateFormat
    lateinit var remoteStatusV2Adapter: RemoteStatusAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remote_status_v2)
        findViewById<View>(AppIds.ViewIds.gbl).setBackgroundColor(getGraphicStyle("component_color").navigationBarColor)
        // Created before it is attached to the RecyclerView and before statusItems is observed,
        // because the observer calls submitList on it.
        remoteStatusV2Adapter = RemoteStatusAdapter()
        findViewById<RecyclerView>(AppIds.ViewIds.elo).run {
            layoutManager = LinearLayoutManager(this@RemoteStatusV2Activity)
            adapter = remoteStatusV2Adapter
            // Tells RecyclerView that adapter content changes do not change its own size, so it
            // can skip a full layout pass on item updates.
            setHasFixedSize(true)
        }
        // Uses the default locale with a LONG date style and a MEDIUM time style.
        dateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM)

        findViewById<View>(AppIds.ViewIds.ng).setOnClickListener {
            finish()
        }

        // LiveData delivers values only while this activity is at least started. submitList diffs
        // each new list against the current one before updating rows.
        viewModel.statusItems.observe(this) {
            remoteStatusV2Adapter.submitList(it)
        }

        viewModel.statusResponse.observe(this) { response ->
            findViewById<RemoteVehicleStatusImageView>(AppIds.ViewIds.gsa).updateStatus(response)
            // A null response or a null timestamp sets the text to null, which clears it.
            // Otherwise the value is read as milliseconds since the epoch, so 1000 is one second
            // after it, and is appended after the localized prefix and a space.
            findViewById<LocalizedTextView>(AppIds.ViewIds.fyg).text =
                response?.timestamp?.toLong()?.let {
                    "${TextHelper.localize(StringDecryptor.decrypt("", ""))} ${dateFormat.format(Date(it))}"
                }


        }

    }

    /**
     * Has a single row layout, so onCreateViewHolder ignores viewType.
     */
    class RemoteStatusAdapter :
        ListAdapter<RemoteStatusViewModel.RemoteStatusItem, RemoteStatusAdapter.RemoteStatusViewHolder>(
            RemoteStatusItemCallback()
        ) {

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RemoteStatusViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself, while the parent's
            // layout params still apply to the inflated view.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.remote_status_v2_item_view, parent, false)
            return RemoteStatusViewHolder(view)
        }

        override fun onBindViewHolder(holder: RemoteStatusViewHolder, position: Int) {
            val remoteStatusItem = getItem(position)
            holder.itemView.let { view ->
                view.findViewById<LocalizedTextView>(AppIds.ViewIds.fzi).text =
                    TextHelper.localize(remoteStatusItem.remoteStatus.titleId)
                view.findViewById<AppCompatImageView>(AppIds.ViewIds.clt)
                    .setImageResource(remoteStatusItem.remoteStatus.drawableId1)

                // The icon is dimmed without a status, and for engine, comfort and HVAC also while inactive
                view.findViewById<AppCompatImageView>(AppIds.ViewIds.clt).alpha =
                    if (remoteStatusItem.statusEntity?.let {
                            // Engine, Comfort and Hvac rows get full opacity only when
                            // toActiveState returns true. Other kinds get full opacity whenever an
                            // entity exists. A null entity, or a null status for those three
                            // kinds, yields null rather than true, giving 0.3.
                            when (remoteStatusItem.remoteStatus) {
                                RemoteStatusV2.Engine, RemoteStatusV2.Comfort, RemoteStatusV2.Hvac -> it.status?.let { status ->
                                    with(VehicleHelper) { status.toActiveState() }
                                }

                                else -> true
                            }
                        } == true) 1.0F else 0.3F

                // A missing status always takes the first branch. Otherwise the text is chosen by
                // kind, and Engine and Comfort share one active/inactive pair of texts.
                view.findViewById<LocalizedTextView>(AppIds.ViewIds.fqf).text =
                    if (remoteStatusItem.statusEntity?.status == null) StringDecryptor.decrypt(
                        "", ""
                    ) else when {
                        remoteStatusItem.remoteStatus == RemoteStatusV2.Engine || remoteStatusItem.remoteStatus == RemoteStatusV2.Comfort -> if (remoteStatusItem.statusEntity?.status?.let {
                                with(VehicleHelper) { it.toActiveState() }
                            } == true) StringDecryptor.decrypt(
                            "", ""
                        ) else StringDecryptor.decrypt("", "")
                        remoteStatusItem.remoteStatus == RemoteStatusV2.Hvac -> if (remoteStatusItem.statusEntity?.status?.let {
                                with(VehicleHelper) { it.toActiveState() }
                            } == true) {
                            // Hvac rows are read as HvacEntity to reach the temperature.
                            val hvac = (remoteStatusItem.statusEntity as RemoteStatusV2Model.HvacEntity)
                            val unit = hvac.let { hvacEntity ->
                                hvacEntity.temperature?.let {
                                    UnitConverter.convertUnitValue(
                                        it.value?.toDouble(),
                                        it.unit,
                                        format = StringDecryptor.decrypt("", "")
                                    )
                                }
                            }
                            // toInt truncates toward zero, so 21.7 shows as 21. One of two
                            // localized formats is picked by comparing the converted unit with a
                            // fixed string, and a fallback text is used when there is no
                            // temperature.
                            val temp = unit?.value?.toInt()
                            if (temp != null && unit?.unit == StringDecryptor.decrypt("", "")) TextHelper.localize(
                                StringDecryptor.decrypt("", ""), temp
                            ) else if (temp != null) TextHelper.localize(
                                StringDecryptor.decrypt("", ""), temp
                            ) else StringDecryptor.decrypt("", "")
                        } else StringDecryptor.decrypt("", "")
                        // When windows are active, the window count is formatted into a localized
                        // string.
                        remoteStatusItem.remoteStatus == RemoteStatusV2.Windows -> if (remoteStatusItem.statusEntity?.status?.let {
                                with(VehicleHelper) { it.toActiveState() }
                            } == true) {
                            TextHelper.localize(
                                StringDecryptor.decrypt("", ""),
                                remoteStatusItem.windowCount!!
                            )
                        } else StringDecryptor.decrypt("", "")
                        else -> if (remoteStatusItem.statusEntity?.status?.let { with(VehicleHelper) { it.toActiveState() } } == true) StringDecryptor.decrypt(
                            "", ""
                        ) else StringDecryptor.decrypt("", "")
                    }
                // Uses the same null-status test as the text, so every row without a status gets
                // the same style.
                view.findViewById<LocalizedTextView>(AppIds.ViewIds.fqf).setStyleFromJson(
                    if (remoteStatusItem.statusEntity?.status == null) StringDecryptor.decrypt(
                        "", ""
                    ) else StringDecryptor.decrypt("", "")
                )

            }
        }

        /**
         * Caches no child views, so onBindViewHolder looks each child up by id on every bind.
         */
        class RemoteStatusViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    class RemoteStatusItemCallback :
        DiffUtil.ItemCallback<RemoteStatusViewModel.RemoteStatusItem>() {
        /**
         * Rows are matched by their RemoteStatusV2 kind, so two rows of the same kind in one list
         * would be treated as the same item.
         */
        override fun areItemsTheSame(
            oldItem: RemoteStatusViewModel.RemoteStatusItem,
            newItem: RemoteStatusViewModel.RemoteStatusItem
        ) = oldItem.remoteStatus == newItem.remoteStatus

        /**
         * Only statusEntity is compared, using its equals. A row whose other fields change while
         * its entity stays equal is not rebound.
         */
        override fun areContentsTheSame(
            oldItem: RemoteStatusViewModel.RemoteStatusItem,
            newItem: RemoteStatusViewModel.RemoteStatusItem
        ) = oldItem.statusEntity == newItem.statusEntity


    }
}
