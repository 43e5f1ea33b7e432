/*
 * Draws an overhead picture of a vehicle by stacking layers for its open parts on top of a body
 * image, driven by a remote status response. updateStatus first picks a map from layer index to
 * drawable for the vehicle type, and keeps the current map when the type is unchanged. It then
 * builds a list that starts with the body and adds each part's layer only when that part's status
 * is active. setVehicleDrawable stores the layered result, turns it into a bitmap, rotates it by
 * orientation quarter turns and shows it. Setting orientation redraws the stored drawable, so
 * rotation can change without a new status.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import app.alert.navigation.AppIds
import app.util.VehicleHelper.toActiveState
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class RemoteVehicleStatusImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ImageView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Keys into activeDrawables for each layer. A type's map must contain BODY_INDEX, or
     * setupVehicleDrawable throws.
     */
    companion object {
        const val BODY_INDEX = 0
        const val DRIVER_WINDOW_INDEX = 1
        const val PASSENGER_WINDOW_INDEX = 2
        const val LEFT_REAR_WINDOW_INDEX = 3
        const val RIGHT_REAR_WINDOW_INDEX = 4
        const val TRUNK_INDEX = 5
        const val HATCH_INDEX = 6
        const val SUNROOF_INDEX = 7
        const val RAM_REAR_INDEX = 8
        const val PRIMARY_INDEX = 0
        const val SECONDARY_INDEX = 1
    }

    /**
     * The last LayerDrawable handed to setVehicleDrawable, kept so that an orientation change can
     * redraw it without rebuilding the layers.
     */
    private var currentDrawable: LayerDrawable? = null

    // Number of quarter turns the rendered vehicle image is rotated by.
    var orientation: Int = 0
        set(value) {
            field = value
            // While init is running this is still null, so the setter only stores the value, and
            // init's own setVehicleDrawable call does the first drawing.
            currentDrawable?.let {
                setVehicleDrawable(it)
            }
        }

    /**
     * Fallback map holding only the disabled body image. It is used before any vehicle type is
     * known and whenever the response carries no type.
     */
    private val defaultDrawables = hashMapOf(BODY_INDEX to context.getDrawable(R.drawable.ic_roc2_vehicle_disabled))
    private var activeDrawables: Map<Int, Drawable?> = defaultDrawables
    /**
     * The type whose drawables are loaded into activeDrawables. It starts as null, so a first
     * update with a null type keeps the defaults without reloading them.
     */
    private var vehicleType: RemoteStatusV2Model.VehicleType? = null

    init {
        // Reads the first attribute of this styleable as the starting quarter-turn count, with 0
        // as the default.
        context.obtainStyledAttributes(attrs, AppIds.Styleable.cah)
            .apply {
                orientation = getInt(0, 0)
            }
            .recycle()

        // First drawing, before any status arrives: the disabled body alone.
        setVehicleDrawable(LayerDrawable(defaultDrawables.values.toTypedArray()))
    }

    /**
     * The type must be resolved first, because the layer building reads activeDrawables through
     * addDrawableIfOn. A null response gives the default body with no extra layers.
     */
    fun updateStatus(response: RemoteStatusV2Model.Get.Response?) {
        setupImageMapForType(response?.vehicleType)
        setupVehicleDrawable(response)
    }

    private fun setupImageMapForType(vehicleType: RemoteStatusV2Model.VehicleType?) {
        // Drawables are loaded once per change of type and then reused as layer instances on every
        // later status update for that type.
        if (this.vehicleType == vehicleType) return

        this.vehicleType = vehicleType
        // Each type lists only the parts its body image has. For example, _2DS has no rear window
        // entries, so rear window statuses add nothing for that type.
        val imageMap = when (vehicleType) {
            RemoteStatusV2Model.VehicleType._2DS -> {
                hashMapOf(
                    BODY_INDEX to R.drawable.ic_roc2_vehicle_2ds,
                    DRIVER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_2ds_w_driver_front,
                    PASSENGER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_2ds_w_pass_front,
                    TRUNK_INDEX to R.drawable.ic_roc2_overhead_2ds_trunk,
                    SUNROOF_INDEX to R.drawable.ic_roc2_overhead_2ds_w_sunroof
                )
            }
            RemoteStatusV2Model.VehicleType._CONV -> {
                hashMapOf(
                    BODY_INDEX to R.drawable.ic_roc2_vehicle_conv,
                    DRIVER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_conv_w_driver_front,
                    PASSENGER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_conv_w_pass_front,
                    TRUNK_INDEX to R.drawable.ic_roc2_overhead_conv_trunk,
                    SUNROOF_INDEX to R.drawable.ic_roc2_overhead_conv_w_sunroof
                )
            }
            RemoteStatusV2Model.VehicleType._WAGON -> {
                hashMapOf(
                    BODY_INDEX to R.drawable.ic_roc2_vehicle_wagon,
                    DRIVER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_wagon_w_driver_front,
                    PASSENGER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_wagon_w_pass_front,
                    LEFT_REAR_WINDOW_INDEX to R.drawable.ic_roc2_overhead_wagon_w_driver_rear,
                    RIGHT_REAR_WINDOW_INDEX to R.drawable.ic_roc2_overhead_wagon_w_pass_rear,
                    SUNROOF_INDEX to R.drawable.ic_roc2_overhead_wagon_w_sunroof,
                    HATCH_INDEX to R.drawable.ic_roc2_overhead_wagon_hatch
                )
            }
            RemoteStatusV2Model.VehicleType._4DS -> {
                hashMapOf(
                    BODY_INDEX to R.drawable.ic_roc2_vehicle_4ds,
                    DRIVER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4ds_w_driver_front,
                    PASSENGER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4ds_w_pass_front,
                    LEFT_REAR_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4ds_w_driver_rear,
                    RIGHT_REAR_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4ds_w_pass_rear,
                    TRUNK_INDEX to R.drawable.ic_roc2_overhead_4ds_trunk,
                    SUNROOF_INDEX to R.drawable.ic_roc2_overhead_4ds_w_sunroof
                )
            }
            RemoteStatusV2Model.VehicleType._4DH -> {
                hashMapOf(
                    BODY_INDEX to R.drawable.ic_roc2_vehicle_4dh,
                    DRIVER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4dh_w_driver_front,
                    PASSENGER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4dh_w_pass_front,
                    LEFT_REAR_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4dh_w_driver_rear,
                    RIGHT_REAR_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4dh_w_pass_rear,
                    SUNROOF_INDEX to R.drawable.ic_roc2_overhead_4dh_w_sunroof,
                    HATCH_INDEX to R.drawable.ic_roc2_overhead_4dh_hatch
                )
            }
            RemoteStatusV2Model.VehicleType._2DP -> {
                hashMapOf(
                    BODY_INDEX to R.drawable.ic_roc2_vehicle_2dp,
                    DRIVER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_2dp_w_driver_front,
                    PASSENGER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_2dp_w_pass_front,
                    SUNROOF_INDEX to R.drawable.ic_roc2_overhead_2dp_w_sunroof,
                    RAM_REAR_INDEX to R.drawable.ic_roc2_overhead_2dp_w_ram_rear
                )
            }
            RemoteStatusV2Model.VehicleType._4DP -> {
                hashMapOf(
                    BODY_INDEX to R.drawable.ic_roc2_vehicle_2dp,
                    DRIVER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4dp_w_driver_front,
                    PASSENGER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4dp_w_pass_front,
                    LEFT_REAR_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4dp_w_driver_rear,
                    RIGHT_REAR_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4dp_w_pass_rear,
                    SUNROOF_INDEX to R.drawable.ic_roc2_overhead_4dp_w_sunroof,
                    RAM_REAR_INDEX to R.drawable.ic_roc2_overhead_4dp_w_ram_rear
                )
            }
            RemoteStatusV2Model.VehicleType._4DMP -> {
                hashMapOf(
                    BODY_INDEX to R.drawable.ic_roc2_vehicle_4dmp,
                    DRIVER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4dmp_w_driver_front,
                    PASSENGER_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4dmp_w_pass_front,
                    LEFT_REAR_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4dmp_w_driver_rear,
                    RIGHT_REAR_WINDOW_INDEX to R.drawable.ic_roc2_overhead_4dmp_w_pass_rear,
                    SUNROOF_INDEX to R.drawable.ic_roc2_overhead_4dmp_w_sunroof,
                    RAM_REAR_INDEX to R.drawable.ic_roc2_overhead_4dmp_w_ram_rear
                )
            }
            // A null type yields no map, so the assignment below falls back to defaultDrawables.
            null -> null
        }

        // Each resource id is resolved to a Drawable here, and the map's value type allows those
        // results to be null.
        activeDrawables = imageMap?.mapValues { context.getDrawable(it.value) } ?: defaultDrawables
    }

    private fun setupVehicleDrawable(status: RemoteStatusV2Model.Get.Response?) {
        // The body is put first in the list, so it becomes the bottom layer. If the active map has
        // no non-null body drawable, an IllegalStateException is thrown instead.
        val drawables = activeDrawables[BODY_INDEX]?.let {
            mutableListOf(it)
        } ?: throw IllegalStateException(StringDecryptor.decrypt("", "").toString())

        // The order of these calls sets the stacking order, because later layers draw over earlier
        // ones. For example, a _2DS with the driver window and sunroof active gives the list
        // [body, driver window, sunroof].
        status?.apply {
            drawables.addDrawableIfOn(DRIVER_WINDOW_INDEX, windows?.driver?.status)
            drawables.addDrawableIfOn(PASSENGER_WINDOW_INDEX, windows?.passenger?.status)

            drawables.addDrawableIfOn(LEFT_REAR_WINDOW_INDEX, windows?.leftRear?.status)
            drawables.addDrawableIfOn(RIGHT_REAR_WINDOW_INDEX, windows?.rightRear?.status)

            drawables.addDrawableIfOn(TRUNK_INDEX, trunk?.status)

            drawables.addDrawableIfOn(SUNROOF_INDEX, windows?.sunroof?.status)

            drawables.addDrawableIfOn(HATCH_INDEX, hatch?.status)

            drawables.addDrawableIfOn(RAM_REAR_INDEX, windows?.ramRear?.status)
        }

        setVehicleDrawable(LayerDrawable(drawables.toTypedArray()))
    }

    private fun setVehicleDrawable(layerDrawable: LayerDrawable) {
        currentDrawable = layerDrawable

        // Renders every layer into one bitmap at the drawable's intrinsic size.
        val bitmap = layerDrawable.toBitmap().let {
            // Only the count modulo 4 decides whether to skip rotating. Orientation 4 or -4 gives
            // 0, so the bitmap is shown as is. Orientation 5 gives setRotate(450f), which looks
            // the same as 90 degrees.
            if (orientation % 4 == 0) {
                it
            } else {
                val matrix = Matrix()
                // createBitmap with this matrix sizes the new bitmap to fit the rotated content,
                // so a 90 degree turn swaps width and height. The true argument turns on
                // filtering.
                matrix.setRotate(orientation * 90.0f)
                it.let { bitmap ->
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }
            }
        }

        setImageBitmap(bitmap)
    }

    /**
     * Defined inside the view so that it can read activeDrawables. A layer is added only when the
     * status converts to active and the current type's map has that index. A missing index or a
     * null status adds nothing.
     */
    fun MutableList<Drawable>.addDrawableIfOn(index: Int, status: RemoteStatusV2Model.Status?) {
        if (status?.toActiveState() == true) {
            activeDrawables[index]?.let {
                add(it)
            }
        }
    }

}
