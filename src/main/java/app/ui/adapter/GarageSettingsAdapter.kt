/*
 * Binds a list of vehicles, each paired with a Boolean flag, into garage rows for a RecyclerView.
 * The adapter inflates each row through data binding and passes every item, the shared click
 * listener and the display options to a view holder. The holder fills in the name, year, check
 * mark, arrow and a tinted brand placeholder image. It then reads the vehicle's connected-terms
 * status, uses it to build the row's description from a string array, and either loads the image
 * directly or starts an asynchronous image fetch whose callback also shows or hides a status
 * badge.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.account.api.Resource
import app.alerts.util.ImageUrlResolver
import app.alerts.util.brandGraphicEntity
import app.alerts.util.getContextDrawable
import app.alerts.util.graphicStyle
import app.alerts.util.loadAttributeDrawable
import app.alerts.util.scaleToPixelsCeil
import app.util.BiometricHelper
import app.util.hasText
import app.util.hide
import app.util.loadSafelyImage
import app.util.localize
import app.util.setDescriptionFromArray
import app.util.setGone
import app.util.show
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.data.pendingactions.ConnectedTermsStatus
import com.zaldetra.global.myuconnect.databinding.RowGarageSettingItemBinding
import com.zaldetra.global.myuconnect.model.graphic.GraphicEntityAttribute
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Items are compared by the DrawableLoader instance handed to ListAdapter as its diffing callback;
 * the Boolean in each pair drives the check mark and the choice of description array.
 */
class GarageSettingsAdapter(
    private val itemClickListener: View.OnClickListener,
    @LayoutRes val layoutId: Int = R.layout.row_garage_setting_item,
    val showDivider: Boolean = true,
    val showYear: Boolean = true,
    val showArrow: Boolean = false,
    val insideSettings: Boolean = false
) : ListAdapter<Pair<VehicleDetails, Boolean>, GarageSettingsAdapter.GarageSettingViewHolder>(DrawableLoader()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GarageSettingViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutId, parent, false
        )
        // The layout given as layoutId must inflate to a RowGarageSettingItemBinding, because this
        // cast throws ClassCastException for any other binding class.
        val itemViewHolder = GarageSettingViewHolder(binding as RowGarageSettingItemBinding, layoutId, showDivider, showYear)
        return itemViewHolder
    }

    override fun onBindViewHolder(holder: GarageSettingViewHolder, position: Int) {
        val (vehicleDetails, itemType) = getItem(position)
        holder.bind(itemClickListener, position, vehicleDetails, itemType, showArrow)
        // One listener serves every row, so the vehicle's VIN tag is the per-row value on the
        // clicked view; the tag is null when the vehicle is null.
        holder.itemView.tag = vehicleDetails.vehicle?.vin
    }

    inner class GarageSettingViewHolder(private val binding: RowGarageSettingItemBinding, @LayoutRes private val layoutId: Int, val showDivider: Boolean, val showYear: Boolean) : RecyclerView.ViewHolder(binding.root) {

        fun bind(itemClickListener: View.OnClickListener, position: Int, vehicleDetails: VehicleDetails, itemType: Boolean, showArrow: Boolean) {
            // Forwards to the private overload, adding the holder's layout id and root view.
            bind(layoutId, binding.root, itemClickListener, position, vehicleDetails, itemType, showArrow)
        }

        fun bindPendingLabel(itemType: Boolean, vehicleName: String, tcPending: String) {
            val root = binding.root
            // Picks one of eight arrays: insideSettings, read from the enclosing adapter, chooses
            // the V_M or V_DB family, status text chooses the pending or plain pair, and itemType
            // picks within it; for example outside settings, no status text and itemType true
            // gives V_DB_006.
            val pendingKey = when {
                insideSettings -> when {
                    tcPending.hasText() -> if (itemType) R.array.V_M_011 else R.array.V_M_012
                    else -> if (itemType) R.array.V_M_102 else R.array.V_M_103
                }
                else -> when {
                    tcPending.hasText() -> if (itemType) R.array.V_DB_014 else R.array.V_DB_015
                    else -> if (itemType) R.array.V_DB_006 else R.array.V_DB_007
                }
            }
            val pendingArray = root.resources.getTextArray(pendingKey)
            root.setDescriptionFromArray(pendingArray, vehicleName, tcPending)
        }

        @SuppressLint("")
        private fun bind(@LayoutRes layoutId: Int, itemView: View, itemClickListener: View.OnClickListener, position: Int, vehicleDetails: VehicleDetails, itemType: Boolean, showArrow: Boolean) {
            if (showArrow) {
                binding.garageRightArrow.show()
            } else
                binding.garageRightArrow.hide()

            val vehicle = vehicleDetails.vehicle
            // A nickname wins only when it is non-null and not blank; null or "  " both fall back
            // to modelDescription.
            val nameSpinner = if (vehicle?.nickname?.isBlank() == false) vehicle?.nickname else vehicle?.modelDescription
            itemView.setOnClickListener(itemClickListener)
            binding.garageSpinnerYear.apply {
                this.text = vehicle?.year.toString()
                // A null year becomes the text "null" but is hidden here, since toIntOrNull then
                // yields 0; "2019" stays visible, while "0" or "abc" are hidden.
                setGone(!showYear || (vehicle?.year?.toIntOrNull() ?: 0) <= 0)
            }
            binding.garageSpinnerModel.text = nameSpinner
            binding.garageSpinnerCheck.apply {
                this.setBackgroundColor(StringDecryptor.decrypt("", "").graphicStyle.notificationLowColor)
                setGone(!itemType)
            }

            val brandGraphicEntity = (vehicle?.make ?: StringDecryptor.decrypt("", "")).brandGraphicEntity(vehicleDetails.vehicle?.subMake)

            val placeholderList = (brandGraphicEntity.icons[StringDecryptor.decrypt("", "")] as GraphicEntityAttribute?)

            val placeholder = placeholderList.loadAttributeDrawable()
            // mutate() keeps the tint from reaching other drawables that share this drawable's
            // state; a null placeholder just clears the image below.
            placeholder?.mutate()
                ?.setTint(BiometricHelper.getColor(itemView.context, R.color.mainColor))
            binding.garageSpinnerImage.setImageDrawable(placeholder)

            val garageRepo = FcaApplication.pendingActionsRepository()

            // With no repository the status is null and falls through to the else branches, so no
            // badge text is set.
            val status = garageRepo?.getConnectedTermsStatus(vehicleDetails.vehicle)
            bindPendingLabel(itemType, nameSpinner ?: StringDecryptor.decrypt("", ""), when (status) {
                ConnectedTermsStatus.TC_PENDING -> StringDecryptor.decrypt("", "").localize()
                ConnectedTermsStatus.TC_DECLINED -> StringDecryptor.decrypt("", "").localize()
                else -> StringDecryptor.decrypt("", "")
            })


            // This branch never shows the badge and uses the placeholder for both drawable
            // arguments while the resolved URL loads.
            if (vehicle?.isPIMSVehicle == true) {
                binding.garageSpinnerImage.loadSafelyImage(ImageUrlResolver.resolveUrl(vehicle?.vehicleImageURL), placeholder, placeholder)
                binding.garageSpinnerPending.hide()
            } else {
                // With no id, nothing is fetched and the image stays as the placeholder.
                FcaApplication.getCpId()?.toInt()?.let { cpId ->
                    FcaApplication.vehicleRepository().fetchVehicleImages(vehicleDetails.vehicle?.vin, false, cpId) {
                        // LOADING updates are skipped, and results that arrive after the row has
                        // left the window are dropped, so a late callback does not touch a
                        // detached view.
                        if (it.status != Resource.Status.LOADING && itemView.isAttachedToWindow) {
                            if (it.status == Resource.Status.SUCCESS && it.data != null) {
                                // Only the first returned image is used; an error result skips the
                                // image but still runs the badge logic below.
                                binding.garageSpinnerImage.loadSafelyImage(it.data?.items?.firstOrNull()?.preciseImageURL, placeholder, placeholder)
                            }

                            // Show a badge for vehicles whose connected services terms are pending or declined
                            if (status == ConnectedTermsStatus.TC_PENDING) {
                                val pendingTitle = StringDecryptor.decrypt("", "").localize()
                                binding.garageSpinnerPending.apply {
                                    show()
                                    // The badge is given LinearLayout params, so it must sit
                                    // inside a LinearLayout; widths are 64 here and 105 for the
                                    // declined badge, with a 10 margin, all passed through
                                    // scaleToPixelsCeil.
                                    val childWidth = 64.scaleToPixelsCeil()
                                    layoutParams = LinearLayout.LayoutParams(childWidth, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                                        leftMargin = 10.scaleToPixelsCeil()
                                    }
                                    text = pendingTitle
                                    background = getContextDrawable(context, R.drawable.ic_garage_pending)
                                }
                            } else if (status == ConnectedTermsStatus.TC_DECLINED) {
                                val pendingTitle = StringDecryptor.decrypt("", "").localize()
                                binding.garageSpinnerPending.apply {
                                    show()
                                    val childWidth = 105.scaleToPixelsCeil()
                                    layoutParams = LinearLayout.LayoutParams(childWidth, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                                        leftMargin = 10.scaleToPixelsCeil()
                                    }
                                    text = pendingTitle
                                    background = getContextDrawable(context, R.drawable.ic_garage_not_connected)
                                }
                            } else {
                                binding.garageSpinnerPending.hide()
                            }
                        }
                    }
                }
            }

            // The separator is hidden on the first row and when dividers are turned off
            if (layoutId == R.layout.row_garage_setting_item)
                // Position 0 always hides the separator, while position 3 with dividers on shows
                // it; rows using any other layout leave the separator as inflated.
                binding.garageSpinnerBottomSeparator.setGone(!(position != 0 && showDivider))
        }

    }
}
