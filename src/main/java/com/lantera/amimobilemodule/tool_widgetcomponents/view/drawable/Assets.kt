/*
 * Builds themed drawables and animated icon colors for the module's widgets from values read off
 * the given Context's theme attributes. Each function stands alone: it reads colors, dimensions,
 * booleans and drawables through context extension functions and assembles GradientDrawable,
 * LayerDrawable or StateListDrawable objects. When the sps_isShadowEnabled attribute is true,
 * several backgrounds are wrapped in BlurShadowDrawable with a per-component color and radius. The
 * equalizer functions instead configure a LottieAnimationView in place, loading one raw animation
 * and recoloring two of its layer groups.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity

import androidx.appcompat.content.res.AppCompatResources

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.lantera.amimobilemodule.basics_common.commons.extensions.*
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.*
import com.lantera.amimobilemodule.tool_widgetcomponents.R

/**
 * The object keeps no fields; every result is assembled from the context passed in at call time,
 * so a theme change shows up on the next call.
 */
object Assets {
    /**
     * Tab
     **/
    /**
     * Radio player tab button background.
     *
     * @return tab background [Drawable]
     */
    fun getRadioPlayerTab(context: Context): Drawable? {
        // The shadow flag picks the whole strategy: with shadows on, the tab is a state list built
        // in code; with shadows off, a single resource drawable is returned as is, and that lookup
        // may give null, hence the nullable return type.
        return if (context.getBooleanFromAttr(R.attr.sps_isShadowEnabled)) {
            // Only the checked state gets the shadow wrapper; the !! makes a missing selected-tab
            // resource throw a NullPointerException rather than leave a null layer.
            val checkedWithBackgroundShadow = BlurShadowDrawable(
                AppCompatResources.getDrawable(context, R.drawable.radio_player_tab_selected)!!,
                context.getColorFromAttr(R.attr.sps_shadow_radioPlayerTabColor),
                context.getFloatFromAttr(R.attr.sps_shadow_radioPlayerTabRadius)
            )
            // StateListDrawable uses the first entry whose state set matches, so the checked entry
            // must come before the empty set, which matches every state; swapping them would show
            // the unselected drawable even when checked.
            StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_checked), checkedWithBackgroundShadow)
                addState(intArrayOf(), AppCompatResources.getDrawable(context, R.drawable.radio_player_tab_unselected)!!)
            }
        } else {
            AppCompatResources.getDrawable(context, R.drawable.radio_player_tab_background)
        }
    }

    /**
     * Shared Drawable Player Equalizer animated icon
     *
     * @param lottieAnimationView
     */
    fun setPlayerEqualizer(lottieAnimationView: LottieAnimationView) {
        lottieAnimationView.run {
            setAnimation(R.raw.equalizer)
            // Key path "Cercle" followed by "**" matches that layer and everything nested under
            // it; Lottie calls the lambda when it resolves the color filter, so the color is read
            // from the view's context at that moment.
            addValueCallback(KeyPath("Cercle", "**"), LottieProperty.COLOR_FILTER) {
                SimpleColorFilter(context.getColorFromAttr(R.attr.sps_playerEqualizerBackgroundColor))
            }
            // The second layer group takes the icon color; any layer not matched by either key
            // path keeps the color stored in the animation.
            addValueCallback(KeyPath("Bar level", "**"), LottieProperty.COLOR_FILTER) {
                SimpleColorFilter(context.getColorFromAttr(R.attr.sps_playerEqualizerIconColor))
            }
        }
    }

    /**
     * The body matches setPlayerEqualizer attribute for attribute; editing one does not change the
     * other, so both must be updated together if they are to stay alike.
     */
    fun setPlayerRadioTunerAllEqualizer(lottieAnimationView: LottieAnimationView) {
        lottieAnimationView.run {
            setAnimation(R.raw.equalizer)
            addValueCallback(KeyPath("Cercle", "**"), LottieProperty.COLOR_FILTER) {
                SimpleColorFilter(context.getColorFromAttr(R.attr.sps_playerEqualizerBackgroundColor))
            }
            addValueCallback(KeyPath("Bar level", "**"), LottieProperty.COLOR_FILTER) {
                SimpleColorFilter(context.getColorFromAttr(R.attr.sps_playerEqualizerIconColor))
            }
        }
    }

    /**
     * Shared Drawable List Equalizer animated icon
     *
     * @param lottieAnimationView
     */
    fun setListEqualizer(lottieAnimationView: LottieAnimationView) {
        lottieAnimationView.run {
            setAnimation(R.raw.equalizer)
            addValueCallback(KeyPath("Cercle", "**"), LottieProperty.COLOR_FILTER) {
                // Same layer paths as the player versions, but colored from the radio list
                // attributes, so list and player equalizers can be themed separately.
                SimpleColorFilter(context.getColorFromAttr(R.attr.sps_radioListEqualizerBackgroundColor))
            }
            addValueCallback(KeyPath("Bar level", "**"), LottieProperty.COLOR_FILTER) {
                SimpleColorFilter(context.getColorFromAttr(R.attr.sps_radioListEqualizerIconColor))
            }
        }
    }

    /**
     * Button
     **/
    /**
     * Home main actions backgrounds
     *
     * @param context
     */
    fun getHomeButton(context: Context): Drawable {
        // A theme-supplied gradient takes priority; only when that lookup yields null is a flat
        // rounded rectangle built from the plain color and the shared home button radius.
        val backgroundNormal = context.getDrawableFromAttrOrResId(R.attr.sps_backgroundHomeButtonGradient)
            ?: GradientDrawable().also { drawable ->
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(ColorStateList.valueOf(context.getColorFromAttr(R.attr.sps_backgroundHomeButton)))
                drawable.cornerRadius =
                    context.getDimenFromAttr(R.attr.sps_component_backgroundHomeButtonRadius)
            }

        // The pressed background is always built in code, never taken from a gradient attribute,
        // and uses the same corner radius attribute as the normal fallback.
        val backgroundPressed = GradientDrawable().also { drawable ->
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(ColorStateList.valueOf(context.getColorFromAttr(R.attr.sps_backgroundHomeButtonPressed)))
            drawable.cornerRadius =
                context.getDimenFromAttr(R.attr.sps_component_backgroundHomeButtonRadius)
            // The dimension is truncated to whole pixels before the check, so 0.75 becomes 0 and
            // no stroke is drawn; a width of 1 or more adds a stroke in the pressed stroke color.
            val strokeWidth =
                context.getDimenFromAttr(R.attr.sps_backgroundHomeButtonPressedStrokeWidth).toInt()
            if (strokeWidth > 0) {
                drawable.setStroke(
                    strokeWidth,
                    context.getColorFromAttr(R.attr.sps_backgroundHomeButtonStrokePressed)
                )
            }
        }

        // The pressed entry must precede the empty state set, which matches everything and would
        // otherwise always win.
        return StateListDrawable().also { drawable ->
            drawable.addState(intArrayOf(android.R.attr.state_pressed), backgroundPressed)
            drawable.addState(intArrayOf(), backgroundNormal)
            if (context.getBooleanFromAttr(R.attr.sps_isShadowEnabled)) {
                // This return leaves getHomeButton itself from inside the inline also block, so
                // with shadows on the caller gets the wrapper around the whole state list; with
                // shadows off, also yields the bare StateListDrawable.
                return BlurShadowDrawable(
                    drawable,
                    context.getColorFromAttr(R.attr.sps_shadow_homeButtonColor),
                    context.getFloatFromAttr(R.attr.sps_shadow_homeButtonRadius)
                )
            }
        }
    }

    /**
     * Home main "Customize" button background
     *
     * @param context
     */
    fun getHomeCustomizeButton(context: Context): Drawable {
        // Unlike getHomeButton, both states here can come from theme gradients, and the normal
        // fallback also carries a stroke.
        val backgroundNormal =
            context.getDrawableFromAttrOrResId(R.attr.sps_backgroundHomeButtonCustomiseGradient)
                ?: GradientDrawable().also { drawable ->
                    drawable.shape = GradientDrawable.RECTANGLE
                    drawable.setColor(ColorStateList.valueOf(context.getColorFromAttr(R.attr.sps_backgroundHomeButtonCustomise)))
                    drawable.cornerRadius =
                        context.getDimenFromAttr(R.attr.sps_component_backgroundHomeButtonRadius)
                    // Truncation to Int means a fractional width below 1 disables the stroke.
                    val strokeWidth =
                        context.getDimenFromAttr(R.attr.sps_backgroundHomeButtonCustomiseStrokeWidth).toInt()
                    if (strokeWidth > 0) {
                        drawable.setStroke(
                            strokeWidth,
                            context.getColorFromAttr(R.attr.sps_backgroundHomeButtonCustomiseStroke)
                        )
                    }
                }

        // The pressed state has its own gradient attribute; its fallback reads separate pressed
        // color, stroke width and stroke color attributes but shares the radius attribute with the
        // normal state.
        val backgroundPressed = context.getDrawableFromAttrOrResId(
            R.attr.sps_backgroundHomeButtonCustomisePressedGradient
        ) ?: GradientDrawable().also { drawable ->
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(ColorStateList.valueOf(context.getColorFromAttr(R.attr.sps_backgroundHomeButtonCustomisePressed)))
            drawable.cornerRadius =
                context.getDimenFromAttr(R.attr.sps_component_backgroundHomeButtonRadius)
            val strokeWidth =
                context.getDimenFromAttr(R.attr.sps_backgroundHomeButtonCustomisePressedStrokeWidth).toInt()
            if (strokeWidth > 0) {
                drawable.setStroke(
                    strokeWidth,
                    context.getColorFromAttr(R.attr.sps_backgroundHomeButtonCustomiseStrokePressed)
                )
            }
        }

        return StateListDrawable().also { drawable ->
            drawable.addState(intArrayOf(android.R.attr.state_pressed), backgroundPressed)
            drawable.addState(intArrayOf(), backgroundNormal)
            if (context.getBooleanFromAttr(R.attr.sps_isShadowEnabled)) {
                // Same non-local return as in getHomeButton; the shadow color and radius
                // attributes are the home button ones, shared by both home button styles.
                return BlurShadowDrawable(
                    drawable,
                    context.getColorFromAttr(R.attr.sps_shadow_homeButtonColor),
                    context.getFloatFromAttr(R.attr.sps_shadow_homeButtonRadius)
                )
            }
        }
    }

    /**
     * Placeholder icon used to represent a radio image that is loading or is unable to be loaded.
     *
     * @param context
     * @return [Drawable] placeholder drawable, or null when the radio icon is missing.
     */
    fun getRadioPlaceholder(context: Context): Drawable? {
        // If the icon lookup gives null, the safe call skips the block and the function returns
        // null; otherwise the return inside apply exits with the layered drawable, so apply's own
        // result is never used.
        return context.getDrawableFromAttrOrResId(R.attr.sps_icRadio)?.apply {
            // The tint goes on the icon drawable itself before it becomes the top layer.
            setTint(context.getColorFromAttr(R.attr.sps_radioPlaceholderIconColor))
            val background = GradientDrawable().also {
                it.shape = GradientDrawable.RECTANGLE
                it.setColor(context.getColorFromAttr(R.attr.sps_radioPlaceholderBackgroundColor))
                // LayerDrawable reports the largest layer's intrinsic size, so this 80 dp square
                // sets the placeholder's overall size.
                it.setSize(80.dp, 80.dp)
            }
            // Array order is drawing order: index 0 is the background, index 1 the tinted icon
            // drawn on top.
            return LayerDrawable(arrayOf(background, this)).also {
                // Index 1 targets the icon, which is forced to 44 dp and centered, leaving (80 -
                // 44) / 2 = 18 dp on each side of the background.
                it.setLayerSize(1, 44.dp, 44.dp)
                it.setLayerGravity(1, Gravity.CENTER)
            }
        }
    }

    /**
     * To show while Radios images not loaded or impossible to find
     * @param context
     * @return [Drawable] placeholder drawable for the radio tuner list, or null when the radio icon is missing.
     */
    fun getRadioTunerAllTabPlaceholder(context: Context): Drawable? {
        // Same construction as getRadioPlaceholder; only the background color attribute differs,
        // so both keep the 80 dp frame and 44 dp centered icon.
        return context.getDrawableFromAttrOrResId(R.attr.sps_icRadio)?.apply {
            setTint(context.getColorFromAttr(R.attr.sps_radioPlaceholderIconColor))
            val background = GradientDrawable().also {
                it.shape = GradientDrawable.RECTANGLE
                it.setColor(context.getColorFromAttr(R.attr.sps_radioBackgroundPlaceholderTuner))
                it.setSize(80.dp, 80.dp)
            }
            return LayerDrawable(arrayOf(background, this)).also {
                it.setLayerSize(1, 44.dp, 44.dp)
                it.setLayerGravity(1, Gravity.CENTER)
            }
        }
    }

    /**
     * To show while media images not loaded or impossible to find
     * @param context
     * @return [Drawable] placeholder drawable, or null when the radio icon is missing.
     */
    fun getMiniPlayerPlaceholder(context: Context): Drawable? {
        return context.getDrawableFromAttrOrResId(R.attr.sps_icRadio)?.apply {
            setTint(context.getColorFromAttr(R.attr.sps_radioPlaceholderIconColor))
            val background = GradientDrawable().also {
                it.shape = GradientDrawable.RECTANGLE
                it.setColor(context.getColorFromAttr(R.attr.sps_miniPlayerPlaceholderBackground))
                it.setSize(80.dp, 80.dp)
            }
            return LayerDrawable(arrayOf(background, this)).also {
                // The icon here is 50 dp, so it sits (80 - 50) / 2 = 15 dp from each edge of the
                // background.
                it.setLayerSize(1, 50.dp, 50.dp)
                it.setLayerGravity(1, Gravity.CENTER)
            }
        }
    }

    /**
     * Placeholder icon used to represent a song image that is loading or is unable to be loaded.
     *
     * @param context
     * @param withStroke draws a rounded stroke when its color differs from the background color
     * @return [Drawable] placeholder drawable, or null when the music note icon is missing.
     */
    fun getSongPlaceholder(context: Context, withStroke: Boolean = false): Drawable? {
        // Returns null when the music note icon lookup gives null; otherwise it exits through the
        // return inside apply, as the radio placeholders do.
        return context.getDrawableFromAttrOrResId(R.attr.sps_icMusicNote)?.apply {
            setTint(context.getColorFromAttr(R.attr.sps_songPlaceholderIconColor))
            // The background color is read once into a local so it can both fill the shape and be
            // compared with the stroke color below.
            val intBackgroundColor = context.getColorFromAttr(R.attr.sps_songPlaceholderBackgroundColor)
            val background = GradientDrawable().also {
                it.shape = GradientDrawable.RECTANGLE
                it.setColor(intBackgroundColor)
                it.setSize(80.dp, 80.dp)
                if (withStroke) {
                    val intStrokeColor = context.getColorFromAttr(R.attr.sps_songPlaceholderStrokeColor)
                    // A stroke matching the fill would be invisible, so both it and the 6 dp
                    // rounding are skipped; withStroke true with equal colors gives the same
                    // square-cornered plain background as withStroke false.
                    if (intBackgroundColor != intStrokeColor) {
                        it.setStroke(1.dp, intStrokeColor)
                        it.cornerRadius = 6.dp.toFloat()
                    }
                }
            }
            return LayerDrawable(arrayOf(background, this)).also {
                // The note icon uses the mini player's 50 dp size rather than the 44 dp of the
                // radio placeholders.
                it.setLayerSize(1, 50.dp, 50.dp)
                it.setLayerGravity(1, Gravity.CENTER)
            }
        }
    }

    /**
     * Placeholder shown for contacts list
     *
     * @param context
     */
    fun getContactPlaceholder(context: Context): Drawable? {
        // Only a tint is applied, with no background layer; the result is null when the icon
        // lookup gives null.
        return context.getDrawableFromAttrOrResId(R.attr.sps_icContactPlaceholder)?.apply {
            setTint(context.getColorFromAttr(R.attr.sps_iconLabelsColor))
        }
    }


    /**
     * Create onboarding check Drawable programmatically from tick drawable and circle background drawable
     *
     * @param context A {@link Context} to read user's theme.
     * @param size The given icon size, in pixels.
     * @return the drawable of onboarding Check element
     */
    fun getOnboardingCheck(context: Context, size: Int): Drawable {
        // Here the helper receives a drawable resource id rather than a theme attribute; its
        // result is nullable, like the tick below.
        val background =
            context.getDrawableFromAttrOrResId(R.drawable.sps_shape_circle)?.apply {
                setTint(context.getColorFromAttr(R.attr.sps_onboardingCheckBackgroundColor))
            }
        val tick =
            context.getDrawableFromAttrOrResId(R.attr.sps_icTick)?.apply {
                setTint(context.getColorFromAttr(R.attr.sps_onboardingCheckIconColor))
            }

        // The circle is drawn behind the tick; both layers are forced to size by size pixels with
        // no gravity set, so size 48 gives two 48 px layers.
        val layerDrawable = LayerDrawable(arrayOf(background, tick))
        layerDrawable.setLayerSize(0, size, size)
        layerDrawable.setLayerSize(1, size, size)

        return layerDrawable
    }

    /**
     * Create onboarding permission step success tick Drawable programmatically from tick drawable and circle background drawable
     *
     * @param context A {@link Context} to read user's theme.
     * @param size The given icon size, in pixels.
     * @return the drawable of onboarding Permission step tick element
     */
    fun getPermissionStepCheck(context: Context, size: Int): Drawable {
        // Same recipe as getOnboardingCheck; only the two tint attributes differ, taken from the
        // completed permission step colors.
        val background =
            context.getDrawableFromAttrOrResId(R.drawable.sps_shape_circle)?.apply {
                setTint(context.getColorFromAttr(R.attr.sps_onboardingPermissionStepCompletedBackgroundColor))
            }
        val tick =
            context.getDrawableFromAttrOrResId(R.attr.sps_icTick)?.apply {
                setTint(context.getColorFromAttr(R.attr.sps_onboardingPermissionStepCompletedIconColor))
            }

        val layerDrawable = LayerDrawable(arrayOf(background, tick))
        layerDrawable.setLayerSize(0, size, size)
        layerDrawable.setLayerSize(1, size, size)

        return layerDrawable
    }


    /**
     * Letter chooser button background.
     *
     * @param context
     * @return letter chooser state list
     */
    fun getLetterChooser(context: Context): Drawable {
        // These helpers yield Int values, used directly as stroke widths below; the radius alone
        // is converted to Float for GradientDrawable.
        val cornerRadius =
            context.getDimenPixelSizeFromAttr(R.attr.sps_component_letterChooserCardRadius).toFloat()

        val disabledBorderWidth =
            context.getDimenPixelSizeFromAttr(R.attr.sps_letterChooserBackgroundDisabledBorderWidth)
        val enabledBorderWidth =
            context.getDimenPixelSizeFromAttr(R.attr.sps_letterChooserBackgroundEnabledBorderWidth)
        val pressedBorderWidth =
            context.getDimenPixelSizeFromAttr(R.attr.sps_letterChooserBackgroundPressedBorderWidth)

        // One border color is shared by all three states; only width and fill vary per state.
        val bordersColor = context.getColorFromAttr(R.attr.sps_letterChooserBorderColor)

        val enabledBackground = context.getColorFromAttr(R.attr.sps_letterChooserBackgroundColorActive)
        val disabledBackground = context.getColorFromAttr(R.attr.sps_letterChooserBackgroundColorInactive)
        val pressedBackground = context.getColorFromAttr(R.attr.sps_letterChooserBackgroundColorPressed)

        // Read once and applied only to the enabled, non-pressed entry.
        val withShadow = context.getBooleanFromAttr(R.attr.sps_isShadowEnabled)

        val backgroundDisabled = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ColorStateList.valueOf(disabledBackground))
            this.cornerRadius = cornerRadius
            // A width of 0 or less leaves that state without a border.
            if (disabledBorderWidth > 0) {
                setStroke(disabledBorderWidth, bordersColor)
            }
        }

        // This is the enabled fill; it is added below either as is or wrapped in the shadow.
        val backgroundWithoutShadow = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ColorStateList.valueOf(enabledBackground))
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius
            if (enabledBorderWidth > 0) {
                setStroke(enabledBorderWidth, bordersColor)
            }
        }

        val backgroundPressed = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ColorStateList.valueOf(pressedBackground))
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius
            if (pressedBorderWidth > 0) {
                setStroke(pressedBorderWidth, bordersColor)
            }
        }

        return StateListDrawable().apply {
            // Entries are tried in order: pressed and enabled first, then any disabled state, then
            // enabled. A pressed but disabled button therefore falls to the disabled entry, and
            // since a view is always either enabled or not, some entry always matches.
            addState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), backgroundPressed)
            addState(intArrayOf(-android.R.attr.state_enabled), backgroundDisabled)
            // The shadow is never applied to the pressed or disabled entries, so pressing swaps to
            // a flat background.
            addState(intArrayOf(android.R.attr.state_enabled), if (withShadow) {
                BlurShadowDrawable(
                    backgroundWithoutShadow,
                    context.getColorFromAttr(R.attr.sps_shadow_letterChooserColor),
                    context.getFloatFromAttr(R.attr.sps_shadow_letterChooserRadius)
                )
            } else {
                backgroundWithoutShadow
            })
        }
    }


    /**
     * Dialpad button background.
     *
     * @param context
     * @return dialpad button state list
     */
    fun getDialpadButton(context: Context): Drawable {
        // This float dimension is used directly as the corner radius for all three states.
        val cornerRadius =
            context.getDimenFromAttr(R.attr.sps_component_dialpadRadius)

        val backgroundColor = context.getColorFromAttr(R.attr.sps_dialpadBackgroundColor)
        val backgroundDeactivatedColor = context.getColorFromAttr(R.attr.sps_dialpadDeactivatedBackground)
        val backgroundClickedColor = context.getColorFromAttr(R.attr.sps_dialpadBackgroundHighlightedColor)

        // The width comes from the letter chooser's pressed border attribute, so changing that
        // attribute also changes the dialpad's highlighted stroke.
        val pressedBorderWidth =
            context.getDimenPixelSizeFromAttr(R.attr.sps_letterChooserBackgroundPressedBorderWidth)

        val bordersHighlightedColor = context.getColorFromAttr(R.attr.sps_dialpadHighlightedStrokeColor)

        val withShadow = context.getBooleanFromAttr(R.attr.sps_isShadowEnabled)

        // The disabled and normal states have no border; only the highlighted state can get a
        // stroke.
        val backgroundDisabled = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ColorStateList.valueOf(backgroundDeactivatedColor))
            this.cornerRadius = cornerRadius
        }

        val backgroundWithoutShadow = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ColorStateList.valueOf(backgroundColor))
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius
        }

        val backgroundHighLighted = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ColorStateList.valueOf(backgroundClickedColor))
            // The stroke appears only for widths above 0, in the dialpad highlighted stroke color.
            if (pressedBorderWidth > 0) {
                setStroke(pressedBorderWidth, bordersHighlightedColor)
            }
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius
        }

        return StateListDrawable().apply {
            // Pressed and enabled is checked first so the highlight wins over the plain enabled
            // entry; unlike the letter chooser, both the disabled and enabled entries get the
            // dialpad shadow when shadows are on, while the highlight stays flat.
            addState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), backgroundHighLighted)
            addState(intArrayOf(-android.R.attr.state_enabled), if (withShadow) {
                BlurShadowDrawable(
                    backgroundDisabled,
                    context.getColorFromAttr(R.attr.sps_shadow_dialpadColor),
                    context.getFloatFromAttr(R.attr.sps_shadow_dialpadRadius)
                )
            } else {
                backgroundDisabled
            })
            addState(intArrayOf(android.R.attr.state_enabled), if (withShadow) {
                BlurShadowDrawable(
                    backgroundWithoutShadow,
                    context.getColorFromAttr(R.attr.sps_shadow_dialpadColor),
                    context.getFloatFromAttr(R.attr.sps_shadow_dialpadRadius)
                )
            } else {
                backgroundWithoutShadow
            })
        }
    }

    /**
     * Frequency filter item background.
     *
     * @param context
     * @return selected / unselected state list
     */
    fun getFrequencyFilterItemBackground(context: Context): StateListDrawable {
        // The radius comes from the row selection attribute and is shared by both states.
        val cornerRadius =
            context.getDimenFromAttr(R.attr.sps_component_rowSelection)

        val unselectedBackgroundColor = context.getColorFromAttr(R.attr.sps_freqFilterUnselected)
        val selectedBackgroundColor = context.getColorFromAttr(R.attr.sps_freqFilterSelected)

        val withShadow = context.getBooleanFromAttr(R.attr.sps_isShadowEnabled)

        val unselectedBackground =
            GradientDrawable()
                .apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(
                        ColorStateList.valueOf(unselectedBackgroundColor)
                    )
                    this.cornerRadius = cornerRadius
                }

        val selectedBackground
                = GradientDrawable()
            .apply {
                shape = GradientDrawable.RECTANGLE
                setColor(
                    ColorStateList.valueOf(selectedBackgroundColor)
                )
                this.cornerRadius = cornerRadius
            }


        // The declared return type is StateListDrawable, so any shadow wrappers sit inside the
        // list rather than around it.
        return StateListDrawable()
            .apply {
                // Selected and not-selected are complementary sets, so exactly one entry matches
                // any state; with shadows on, each gets its own shadow color and radius
                // attributes.
                addState(intArrayOf(android.R.attr.state_selected), if (withShadow) {
                    BlurShadowDrawable(
                        selectedBackground,
                        context.getColorFromAttr(R.attr.sps_shadow_freqFilterSelectedColor),
                        context.getFloatFromAttr(R.attr.sps_shadow_freqFilterSelectedRadius)
                    )
                } else {
                    selectedBackground
                })
                addState(intArrayOf(-android.R.attr.state_selected), if (withShadow) {
                    BlurShadowDrawable(
                        unselectedBackground,
                        context.getColorFromAttr(R.attr.sps_shadow_freqFilterNormalColor),
                        context.getFloatFromAttr(R.attr.sps_shadow_freqFilterNormalRadius)
                    )
                } else {
                    unselectedBackground
                })
            }
    }

}
