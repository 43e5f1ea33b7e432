/*
 * A button that localizes its text, hint and content description, applies one of a fixed set of
 * colour styles and can show a looping Lottie animation in place of its text while loading. XML
 * attributes are read once in applyAttributes, which picks one starting style from boolean flags.
 * Later callers switch styles with setStyle, or bind an enabled and a disabled style with
 * setStyles, which setEnabled then reapplies on every change. Setting loading to true saves the
 * text and puts the animation in the left compound-drawable slot. While the button is attached, a
 * pre-draw listener then shrinks and centres that animation before frames are drawn.
 */
package com.zaldetra.global.myuconnect.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatButton
import app.alert.navigation.AppIds
import app.alerts.util.getColorFromPalette
import app.alerts.util.getGraphicStyle
import app.util.BiometricHelper
import app.util.ViewUtils
import app.util.hasText
import app.core.alert.navigation.util.joinCharSequences
import app.alert.navigation.util.localize
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class LocalizedButton : AppCompatButton {
    /**
     * Each value maps to exactly one setter in setStyle, so a new value needs a matching branch
     * there.
     */
    enum class Style {
        WHITE,
        GREY,
        GREY_SEMIBOLD,
        BLACK,
        BLACK_SEMIBOLD,
        DEEPGRAY,
        PRIMARY,
        BRAND,
        TRANSPARENT,
        TRANSPARENT_RED,
        TRANSPARENT_WHITE,
        DISABLED,
        DISABLED_DARK
    }

    @Volatile
    var loading: Boolean = false
        set(value) {
            // The equality check stops a repeated true from saving the loading text over
            // savedText, which would lose the real label when loading ends.
            if (value != field) {
                field = value
                if (value) {
                    savedText = text
                    this@LocalizedButton.text = StringDecryptor.decrypt("", "")
                    showLoadingAnimation()
                } else {
                    // Clearing the drawables removes the animation. Padding is set to zero on all
                    // four sides rather than put back to its value before loading.
                    this@LocalizedButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    this@LocalizedButton.setPadding(0, 0, 0, 0)
                    this@LocalizedButton.text = savedText
                }
            }
        }
    /**
     * These flags are read from XML, and only the first match in the chain in applyAttributes sets
     * the initial style. Brand defaults to true, so it is the fallback when no higher flag is set.
     */
    private var primaryStyleFlag: Boolean = false
    private var brandStyleFlag: Boolean = true
    private var whiteStyleFlag: Boolean = false
    private var blackStyleFlag: Boolean = false
    private var deepGrayStyleFlag: Boolean = false
    private var transparentRedStyleFlag: Boolean = false
    private var transparentStyleFlag: Boolean = false
    private var transparentWhiteStyleFlag: Boolean = false
    private var disabledStyleFlag : Boolean = false
    private var disabledDarkStyleFlag : Boolean = false
    /**
     * These are bound by setStyles. A null value means setEnabled leaves the look unchanged for
     * that state.
     */
    private var enabledStyle: Style? = null
    private var disabledStyle: Style? = null
    private var contentDescriptionText: String? = null
    private var tooltipText: String? = null
    /**
     * Returning false from this listener cancels the current draw, so the next pass sees the
     * adjusted size and padding. It stays registered until the button is detached.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener { adjustLoadingPosition(this) }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: android.util.AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    @SuppressWarnings("ResourceType")
    fun applyAttributes(context: Context, attrs: AttributeSet) {
        // The indexes are positions in the LocalizedButton styleable array and must match its
        // attribute order. The array is recycled before the theme is queried again.
        context!!.obtainStyledAttributes(attrs, AppIds.Styleable.LocalizedButton)!!.apply {
            brandStyleFlag = getBoolean(1, true)
            primaryStyleFlag = getBoolean(5, false)
            whiteStyleFlag = getBoolean(6, false)
            blackStyleFlag = getBoolean(0, false)
            deepGrayStyleFlag = getBoolean(2, false)
            transparentStyleFlag = getBoolean(7, false)
            transparentRedStyleFlag = getBoolean(8, false)
            transparentWhiteStyleFlag = getBoolean(9, false)
            disabledStyleFlag = getBoolean(3, false)
            disabledDarkStyleFlag = getBoolean(4, false)
            recycle()
        }
        context.theme.obtainStyledAttributes(attrs, AppIds.Styleable.LocalizedAccessibility, 0, 0).apply {
            tooltipText = getString(2)
            recycle()
        }
        // Text and hint set in XML are replaced by the result of StringUtils.getStringfromJson,
        // and only when they are non-empty.
        if (text.hasText()) {
            text = StringUtils.getStringfromJson(text.toString())
        }
        if (hint.hasText()) {
            hint = StringUtils.getStringfromJson(hint.toString())
        }

        // The base drawable is set before the style, so the tint-only styles colour it, while the
        // transparent styles replace it outright.
        background = BiometricHelper.getDrawable(context, R.drawable.button_background)
        // The first true flag wins, in this order. For example, white and brand both true gives
        // white. Deep gray, disabled and disabled dark are reached only when brand is explicitly
        // false, since brand defaults to true.
        if (whiteStyleFlag) {
            setWhiteStyle()
        } else if (blackStyleFlag) {
            setBlackStyle()
        } else if (primaryStyleFlag) {
            setPrimaryStyle()
        } else if (transparentRedStyleFlag) {
            setTransparentRedStyle()
        }else if (transparentStyleFlag) {
            setTransparentStyle()
        } else if (transparentWhiteStyleFlag) {
            setTransparentWhiteStyle()
        } else if (brandStyleFlag) {
            setBrandStyle()
        } else if (deepGrayStyleFlag) {
            setDeepGrayStyle()
        } else if (disabledStyleFlag) {
            setDisabledStyle()
        } else if (disabledDarkStyleFlag) {
            setDisabledDarkStyle()
        }

        // This runs after the style, so this text style overrides the one the style applied.
        if (tooltipText.hasText()) ViewUtils.applyTextStyle(this, tooltipText!!)

        // CONTENT DESCRIPTION
        context.theme.obtainStyledAttributes(attrs, AppIds.Styleable.LocalizedAccessibility, 0, 0).apply {
            val array = getTextArray(0)
            // The assignment goes through the setContentDescription override, which localizes the
            // joined text. A missing array leaves the description null.
            contentDescriptionText = if (array != null) array.joinCharSequences() else null
            contentDescription = contentDescriptionText
            recycle()
        }
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        // Null stays null. Any other value is turned into a String and passed through localize
        // before it reaches the platform.
        super.setContentDescription(contentDescription?.let { it.toString().localize() })
    }

    /**
     * The animation starts at LOADING_SCALE, and adjustLoadingPosition may shrink it once the
     * button's height is known. It goes in the left slot because that is where
     * adjustLoadingPosition reads it.
     */
    private fun showLoadingAnimation() {
        val loadingAnim = LottieDrawable()
        loadingAnim.setComposition(
            LottieCompositionFactory.fromRawResSync(context, R.raw.lottie_fsloaderv2).value)
        loadingAnim.repeatCount = ValueAnimator.INFINITE
        loadingAnim.scale = LOADING_SCALE
        this.setCompoundDrawablesWithIntrinsicBounds(loadingAnim, null, null, null)
        loadingAnim.playAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This is paired with the removal in onDetachedFromWindow, so each attach holds one
        // registration.
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The bound style is applied after the platform enabled state has changed.
        setEnablingStyle(enabled)
    }

    private fun setEnablingStyle(enabled: Boolean) {
        // At most one of these two lines calls setStyle, and a null style for the current state is
        // skipped.
        enabledStyle.takeIf { enabled }?.let { setStyle(it) }
        disabledStyle.takeIf { !enabled }?.let { setStyle(it) }
    }

    fun setStyle(style: Style) {
        when (style) {
            Style.WHITE -> setWhiteStyle()
            Style.GREY -> setGreyStyle()
            Style.GREY_SEMIBOLD -> setGreySemiboldStyle()
            Style.BLACK -> setBlackStyle()
            Style.DEEPGRAY -> setDeepGrayStyle()
            Style.PRIMARY -> setPrimaryStyle()
            Style.BRAND -> setBrandStyle()
            Style.BLACK_SEMIBOLD -> setBlackSemiboldStyle()
            Style.TRANSPARENT -> setTransparentStyle()
            Style.TRANSPARENT_RED -> setTransparentRedStyle()
            Style.TRANSPARENT_WHITE -> setTransparentWhiteStyle()
            Style.DISABLED -> setDisabledStyle()
           Style.DISABLED_DARK -> setDisabledDarkStyle()
            else -> {}
        }
    }

    /**
     * The disabled style defaults to the enabled one, so a single style survives enable toggling.
     * The style for the current state is applied at once.
     */
    fun setStyles(enabledStyle: Style, disabledStyle: Style = enabledStyle) {
        this.enabledStyle = enabledStyle
        this.disabledStyle = disabledStyle
        setEnablingStyle(isEnabled)
    }


    fun setWhiteStyle() {
        ViewUtils.applyTextStyle(this,StringDecryptor.decrypt("", ""))
        backgroundTintList = ColorStateList.valueOf(this.context.getColor(com.lantera.amimobilemodule.R.color.white))

    }

    fun setGreyStyle() {
        ViewUtils.applyTextStyle(this,StringDecryptor.decrypt("", ""))
        backgroundTintList = ColorStateList.valueOf(this.context.getColor(R.color.grey_b4))
    }

    fun setGreySemiboldStyle() {
        ViewUtils.applyTextStyle(this,StringDecryptor.decrypt("", ""))
        backgroundTintList = ColorStateList.valueOf(this.context.getColor(R.color.grey_b4))
    }

    fun setDeepGrayStyle() {
        ViewUtils.applyTextStyle(this,StringDecryptor.decrypt("", ""))
        backgroundTintList = ColorStateList.valueOf(this.context.getColor(R.color.deepGrey))
    }

    fun setDisabledStyle() {
        ViewUtils.applyTextStyle(this,StringDecryptor.decrypt("", ""))
        backgroundTintList = ColorStateList.valueOf(this.context.getColor(R.color.light_grey))
    }

    fun setDisabledDarkStyle() {
        ViewUtils.applyTextStyle(this,StringDecryptor.decrypt("", ""))
        backgroundTintList = ColorStateList.valueOf(this.context.getColor(R.color.gray_747474))
        setTextColor(getColorFromPalette(StringDecryptor.decrypt("", "")))

    }

    fun setBlackStyle() {
        ViewUtils.applyTextStyle(this,StringDecryptor.decrypt("", ""))
        backgroundTintList = ColorStateList.valueOf(this.context.getColor(R.color.black))
    }

    fun setBlackSemiboldStyle() {
        ViewUtils.applyTextStyle(this,StringDecryptor.decrypt("", ""))
        backgroundTintList = ColorStateList.valueOf(this.context.getColor(R.color.black))
    }

    fun setPrimaryStyle() {
        ViewUtils.applyTextStyle(this,StringDecryptor.decrypt("", ""))
        backgroundTintList = ColorStateList.valueOf(this.context.getColor(R.color.uconnectPrimary))

    }

    fun setBrandStyle() {
        ViewUtils.applyTextStyle(this, StringDecryptor.decrypt("", ""))
        backgroundTintList = ColorStateList.valueOf(this.context.getColor(R.color.black))
    }

    fun setTransparentRedStyle() {
        // The tooltipText read from XML is used when present; otherwise the StringDecryptor value
        // is used.
        ViewUtils.applyTextStyle(this, tooltipText ?: StringDecryptor.decrypt("", ""))
        background = BiometricHelper.getDrawable(context, R.drawable.backgroud_red_button)

    }

    fun setTransparentWhiteStyle() {
        ViewUtils.applyTextStyle(this, StringDecryptor.decrypt("", ""))
        background = BiometricHelper.getDrawable(context, R.drawable.background_white_button)
    }

    fun setTransparentStyle() {
        ViewUtils.applyTextStyle(this, StringDecryptor.decrypt("", ""))
        background = BiometricHelper.getDrawable(context, R.drawable.background_black_button)
    }

    /**
     * Setting isEnabled goes through setEnabled first, so any bound disabled style is applied and
     * then overridden by the text colour, typeface and SRC_ATOP colour filter below.
     */
    fun applyDisabledAppearance() {
        isEnabled = false
        ViewUtils.applyTextStyle(this, StringDecryptor.decrypt("", ""))
        setTextColor(getGraphicStyle(StringDecryptor.decrypt("", "")).color)
        typeface = getGraphicStyle(StringDecryptor.decrypt("", "")).font
        background.setColorFilter(
                getGraphicStyle(StringDecryptor.decrypt("", "")).backgroundColor,
                PorterDuff.Mode.SRC_ATOP
        )
    }

    fun applyEnabledAppearance() {
        // As in applyDisabledAppearance, a bound enabled style is applied first and then
        // overridden by the graphic-style values below.
        isEnabled = true
        ViewUtils.applyTextStyle(this, StringDecryptor.decrypt("", ""))
        setTextColor(getGraphicStyle(StringDecryptor.decrypt("", "")).color)
        typeface = getGraphicStyle(StringDecryptor.decrypt("", "")).font
        background.setColorFilter(
                getGraphicStyle(StringDecryptor.decrypt("", "")).backgroundColor,
                PorterDuff.Mode.SRC_ATOP
        )
    }

    // Cache of views already found, by id
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Entries are never checked again once cached, so callers clear the cache after the hierarchy
     * changes.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(id: Int): View? {
        // The return inside the lambda exits getCachedView, so an id that is not found is not
        // cached and is looked up again on the next call.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    /**
     * It is declared after the constructors but initialized before their bodies run, because
     * Kotlin runs property initializers first. It holds the label while loading is true.
     */
    @Volatile private var savedText: CharSequence = StringDecryptor.decrypt("", "")

    companion object {
        const val LOADING_SCALE = 0.23f

        // Fits and centres the loading animation; returns false to skip drawing this frame
        private fun adjustLoadingPosition(button: LocalizedButton): Boolean {
            // Despite its name, dismissListener only decides whether this frame is drawn. The
            // listener itself stays registered.
            var dismissListener = true
            if (button.loading) {
                // The cast relies on the left drawable being the one showLoadingAnimation set,
                // which holds while loading is true.
                val loadingAnim = button.compoundDrawables[0] as LottieDrawable
                if (loadingAnim.intrinsicHeight > button.height) {
                    // For example, a height of 100 and an intrinsic height of 200 give (0.5 - 0.2)
                    // * 0.23 = 0.069. Skipping the frame lets the next pass check the new
                    // intrinsic size.
                    loadingAnim.scale = (button.height.toFloat() / loadingAnim.intrinsicHeight - 0.2f) * LOADING_SCALE
                    button.setCompoundDrawablesWithIntrinsicBounds(loadingAnim, null, null, null)
                    dismissListener = false
                }
                // For example, a width of 300 and an intrinsic width of 60 give a left padding of
                // 150 - 30 = 120, which centres the animation. Once the padding matches, the frame
                // is drawn.
                val loadingPadding = (button.width / 2) - loadingAnim.intrinsicWidth / 2
                if (button.paddingLeft != loadingPadding) {
                    button.setPadding(loadingPadding, 0, 0, 0)
                    dismissListener = false
                }
            }
            return dismissListener
        }
    }
}
