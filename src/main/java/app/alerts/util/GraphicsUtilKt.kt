/*
 * Loads a JSON style description into a GraphicEntity with Gson, then turns its brand sections and
 * named attributes into colors, typefaces, drawables and text paints for the UI. Most functions
 * read the entity returned by FcaApplication.Companion.getGraphicEntity() and force it non-null,
 * so they throw until that entity has been set. getBrandGraphicEntity builds one brand view by
 * copying a base brand's maps and overlaying further brand and region entries in a fixed order,
 * while getGraphicStyle resolves a single attribute key into a GraphicStyle. The rest convert dp
 * values, reshape bitmaps, pick logos and notification colors, and wrap selected functions in the
 * GraphicsUtilKt object.
 */
package app.alerts.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.util.BiometricHelper
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.graphic.BrandGraphicEntity
import com.zaldetra.global.myuconnect.model.graphic.GraphicEntity
import com.zaldetra.global.myuconnect.model.graphic.GraphicEntityAttribute
import com.zaldetra.global.myuconnect.model.graphic.GraphicEntityBrand
import com.zaldetra.global.myuconnect.model.graphic.GraphicEntityColor
import com.zaldetra.global.myuconnect.model.graphic.GraphicStyle
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.Locale
import kotlin.math.ceil

/**
 * Uses the application instance as the context, so callers need no Context of their own.
 */
fun getColorRes(id: Int): Int {
    return BiometricHelper.getColor(FcaApplication.instance, id)
}

/**
 * The style file in filesDir is refreshed from the raw style resource when it is absent or when
 * force is true. If parsing throws, the resource is copied over the file once more and parsing is
 * retried outside the try, so a second failure reaches the caller.
 */
fun loadGraphicEntity(context: Context, force: Boolean = false): GraphicEntity {
    val file = File(context.filesDir, StringDecryptor.decrypt("", ""))
    if (!file.exists() || force) {
        DateFormatter.copyRawResource(context, R.raw.style, file)
    }
    try {
        val reader = FileInputStream(file)
        val inputStreamReader = InputStreamReader(reader)
        // use closes the reader, and the FileInputStream it wraps, whether parsing succeeds or
        // throws.
        return inputStreamReader.use { Gson().fromJson(it, GraphicEntity::class.java) }
    } catch (e: Exception) {
        // Overwrites the unparsable file with the bundled resource so the retry below reads fresh
        // content.
        DateFormatter.copyRawResource(context, R.raw.style, file)
    }
    // No catch here: if the freshly copied resource also fails to parse, the exception leaves this
    // function.
    val reader = FileInputStream(file)
    val inputStreamReader = InputStreamReader(reader)
    return inputStreamReader.use { Gson().fromJson(it, GraphicEntity::class.java) }
}

/**
 * Parses the stored style file once DateFormatter.checkFile has accepted it; any exception from
 * the check or the parse deletes the file and rebuilds it through loadGraphicEntity. The file must
 * already exist, because it is opened before the try and a FileNotFoundException from that open is
 * not caught here.
 */
fun readGraphicEntity(context: Context): GraphicEntity {
    val file = File(context.filesDir, StringDecryptor.decrypt("", ""))
    val reader = FileInputStream(file)
    val inputStreamReader = InputStreamReader(reader)
    var entity: GraphicEntity
    try {
        val s = StringDecryptor.decrypt("", "")
        DateFormatter.checkFile(s, file)
        entity = Gson().fromJson(inputStreamReader, GraphicEntity::class.java)
    } catch (e: Exception) {
        // Deleting first makes loadGraphicEntity see a missing file, so it copies the raw resource
        // even though force stays false.
        file.delete()
        entity = loadGraphicEntity(context)
    } finally {
        try {
            // A failure while closing is only logged, so it cannot replace the entity already
            // chosen.
            inputStreamReader.close()
        } catch (e: Exception) {
            DebugLog.logError(e)
        }
    }
    return entity
}

/**
 * context is used as the attribute key. The key is looked up first under the selected vehicle's
 * brand, then under a fixed brand whose chain ends in an empty GraphicEntityAttribute, so the
 * attribute is never null. Each color is a palette lookup by one of the attribute's names, and a
 * name missing from the palette yields 0 through toColorInt.
 */
fun getGraphicStyle(context: String): GraphicStyle {
    val securityAttributeKey = findAttribute(context) ?: findAttributeOrDefault(context)
    val backgroundColor = getBackgroundColorInt(securityAttributeKey)
    val primaryColor = getPrimaryColorInt(securityAttributeKey)
    val navigationBarColor = getNavigationBarColorInt(securityAttributeKey)
    val notificationHighColor = getNotificationHighColorInt(securityAttributeKey)
    val notificationMediumColor = getNotificationMediumColorInt(securityAttributeKey)
    val notificationLowColor = getNotificationLowColorInt(securityAttributeKey)
    val notificationLowGradientColor = getNotificationLowGradientColorInt(securityAttributeKey)
    val notificationHighGradientColor = getNotificationHighGradientColorInt(securityAttributeKey)
    val fontColor = getColorInt(securityAttributeKey)
    val font = getFontTypeface(securityAttributeKey)
    // The size is passed through unchanged; no density scaling is applied here.
    val fontSize = securityAttributeKey.size
    // loadDrawable falls back to the alert icon for unknown or blank names, so this drawable is
    // never null.
    val drawable = getAttributeDrawable(securityAttributeKey)
    return GraphicStyle(backgroundColor, primaryColor, navigationBarColor, notificationHighColor, notificationMediumColor, notificationLowColor, notificationLowGradientColor, notificationHighGradientColor, font, fontColor, fontSize, drawable)
}

/**
 * Throws if the graphic entity is not loaded; a key absent from the palette gives 0.
 */
fun getColorFromPalette(key: String): Int {
    return FcaApplication.Companion.getGraphicEntity()!!.data.colors[key].toColorInt()
}

/**
 * Starts from copies of one base brand's maps, which must exist or !! throws, then overlays in
 * order: a second brand, a region of a third brand, the resolved vehicle brand, and a region of
 * that brand. Each merge only replaces keys already in the base maps, so the base brand fixes the
 * key set and keys that appear only in later layers are dropped. For shared keys the last layer
 * wins, and it replaces the whole attribute rather than single fields.
 */
fun getBrandGraphicEntity(submake: String? = StringDecryptor.decrypt("", ""), make: String? = StringDecryptor.decrypt("", "")): BrandGraphicEntity {
    val appState = FcaApplication.Companion
    val style = appState.getGraphicEntity()!!
    val brand = style.data.brands
    val genericBrandEntity = brand[StringDecryptor.decrypt("", "")]!!
    // toMutableMap returns a LinkedHashMap, which extends HashMap, so these casts hold; working on
    // copies keeps the merges below from writing into the maps of the shared entity.
    val combinedBrandEntity = GraphicEntityBrand(
        genericBrandEntity.generic.toMutableMap() as HashMap<String, GraphicEntityAttribute>,
        genericBrandEntity.fontBook.toMutableMap() as HashMap<String, GraphicEntityAttribute>,
        genericBrandEntity.buttons.toMutableMap() as HashMap<String, GraphicEntityAttribute>,
        genericBrandEntity.icons.toMutableMap() as HashMap<String, GraphicEntityAttribute>,
        genericBrandEntity.images.toMutableMap() as HashMap<String, GraphicEntityAttribute>,
        genericBrandEntity.textInput.toMutableMap() as HashMap<String, GraphicEntityAttribute>,
        genericBrandEntity.checkbox.toMutableMap() as HashMap<String, GraphicEntityAttribute>,
        genericBrandEntity.radiobutton.toMutableMap() as HashMap<String, GraphicEntityAttribute>,
        genericBrandEntity.button.toMutableMap() as HashMap<String, HashMap<String, GraphicEntityAttribute>>,
        genericBrandEntity.regions.toMutableMap() as HashMap<String, GraphicEntityBrand>
    )
    val genericBrandEntity2 = brand[StringDecryptor.decrypt("", "")]
    if (genericBrandEntity2 != null) {
        combinedBrandEntity.generic.mergeAttributes(genericBrandEntity2.generic)
        combinedBrandEntity.fontBook.mergeAttributes(genericBrandEntity2.fontBook)
        combinedBrandEntity.buttons.mergeAttributes(genericBrandEntity2.buttons)
        combinedBrandEntity.icons.mergeAttributes(genericBrandEntity2.icons)
        combinedBrandEntity.images.mergeAttributes(genericBrandEntity2.images)
        combinedBrandEntity.textInput.mergeAttributes(genericBrandEntity2.textInput)
        combinedBrandEntity.checkbox.mergeAttributes(genericBrandEntity2.checkbox)
        combinedBrandEntity.radiobutton.mergeAttributes(genericBrandEntity2.radiobutton)
        combinedBrandEntity.button.mergeButtonMaps(genericBrandEntity2.button)
        combinedBrandEntity.regions.mergeBrands(genericBrandEntity2.regions)
    }
    val genericBrandEntity3 = brand[StringDecryptor.decrypt("", "")]
    if (genericBrandEntity3 != null) {
        val regions = genericBrandEntity3.regions
        if (regions != null) {
            val genericBrandEntity4 = regions[StringDecryptor.decrypt("", "")]
            if (genericBrandEntity4 != null) {
                combinedBrandEntity.generic.mergeAttributes(genericBrandEntity4.generic)
                combinedBrandEntity.fontBook.mergeAttributes(genericBrandEntity4.fontBook)
                combinedBrandEntity.buttons.mergeAttributes(genericBrandEntity4.buttons)
                combinedBrandEntity.icons.mergeAttributes(genericBrandEntity4.icons)
                combinedBrandEntity.images.mergeAttributes(genericBrandEntity4.images)
                combinedBrandEntity.textInput.mergeAttributes(genericBrandEntity4.textInput)
                combinedBrandEntity.checkbox.mergeAttributes(genericBrandEntity4.checkbox)
                combinedBrandEntity.radiobutton.mergeAttributes(genericBrandEntity4.radiobutton)
                combinedBrandEntity.button.mergeButtonMaps(genericBrandEntity4.button)
                combinedBrandEntity.regions.mergeBrands(genericBrandEntity4.regions)
            }
        }
    }
    // Name priority: the make argument, then the selected vehicle's subMake, then the submake
    // argument, then the vehicle's make. A non-blank vehicle subMake therefore wins over the
    // submake argument.
    var makeName = if (TextHelper.hasText(make)) make!! else (if (TextHelper.hasText(appState.sessionHandler().selectedVehicle().subMake)) appState.sessionHandler().selectedVehicle().subMake!! else if (TextHelper.hasText(submake)) submake!! else appState.sessionHandler().selectedVehicle().make)
    val makeToSplit = StringDecryptor.decrypt("", "")
    if (makeName.equals(makeToSplit, true)) {
        makeName = makeName.split(*charArrayOf())[0]
    }
    // Locale.ROOT keeps the key independent of the device language; "My Make" becomes "my make"
    // before TextHelper.removeWhitespace runs.
    makeName = makeName.lowercase(Locale.ROOT)
    val string = TextHelper.removeWhitespace(makeName)
    // An empty result, or one TextHelper.isAcceptedValue rejects, falls back to the application's
    // default brand, and that fallback is also the key returned in the result.
    val key = if (string.isNullOrEmpty() || !TextHelper.isAcceptedValue(string)) appState.getDefaultBrand() else string
    val specificBrandEntity = brand[key]
    if (specificBrandEntity != null) {
        combinedBrandEntity.generic.mergeAttributes(specificBrandEntity.generic)
        combinedBrandEntity.fontBook.mergeAttributes(specificBrandEntity.fontBook)
        combinedBrandEntity.buttons.mergeAttributes(specificBrandEntity.buttons)
        combinedBrandEntity.icons.mergeAttributes(specificBrandEntity.icons)
        combinedBrandEntity.images.mergeAttributes(specificBrandEntity.images)
        combinedBrandEntity.textInput.mergeAttributes(specificBrandEntity.textInput)
        combinedBrandEntity.checkbox.mergeAttributes(specificBrandEntity.checkbox)
        combinedBrandEntity.radiobutton.mergeAttributes(specificBrandEntity.radiobutton)
        combinedBrandEntity.button.mergeButtonMaps(specificBrandEntity.button)
        combinedBrandEntity.regions.mergeBrands(specificBrandEntity.regions)
    }
    // This region layer merges every section except regions, unlike the layers above.
    val brandEntityStock = brand[key]
    if (brandEntityStock != null) {
        val regions = brandEntityStock.regions
        if (regions != null) {
            val brandEntityStock0 = regions[StringDecryptor.decrypt("", "")]
            if (brandEntityStock0 != null) {
                combinedBrandEntity.generic.mergeAttributes(brandEntityStock0.generic)
                combinedBrandEntity.fontBook.mergeAttributes(brandEntityStock0.fontBook)
                combinedBrandEntity.buttons.mergeAttributes(brandEntityStock0.buttons)
                combinedBrandEntity.icons.mergeAttributes(brandEntityStock0.icons)
                combinedBrandEntity.images.mergeAttributes(brandEntityStock0.images)
                combinedBrandEntity.textInput.mergeAttributes(brandEntityStock0.textInput)
                combinedBrandEntity.checkbox.mergeAttributes(brandEntityStock0.checkbox)
                combinedBrandEntity.radiobutton.mergeAttributes(brandEntityStock0.radiobutton)
                combinedBrandEntity.button.mergeButtonMaps(brandEntityStock0.button)
            }
        }
    }
    // A missing attribute becomes an empty GraphicEntityAttribute, so the color lookups below
    // still run and give 0 for names the palette lacks.
    val securityAttributeEntity = combinedBrandEntity.generic[StringDecryptor.decrypt("", "")]
        ?: GraphicEntityAttribute()
    val imageAttribute = combinedBrandEntity.images[StringDecryptor.decrypt("", "")]
    // The launcher logo stays null when the merged images have no entry for this key.
    val launcherLogoImageDrawable = if (imageAttribute != null) loadAttributeDrawable(imageAttribute) else null
    val backgroundColor = getBackgroundColorInt(securityAttributeEntity)
    val iconColor = getLoginTintColor(securityAttributeEntity)
    val spinnerColor = getSpinningLoaderTintColor(securityAttributeEntity)
    return BrandGraphicEntity(key, combinedBrandEntity.fontBook, combinedBrandEntity.buttons, combinedBrandEntity.icons, combinedBrandEntity.textInput, combinedBrandEntity.button, combinedBrandEntity.radiobutton, combinedBrandEntity.checkbox, backgroundColor, launcherLogoImageDrawable, iconColor, spinnerColor)
}

// Overwrites only the keys already present with the values [from] holds for them.
fun HashMap<String, GraphicEntityAttribute>.mergeAttributes(from: HashMap<String, GraphicEntityAttribute>) {
    // Assigning a new value to a key that is already present is not a structural change to a
    // HashMap, so writing during this loop does not throw ConcurrentModificationException.
    for ((key, _) in this) {
        val value = from[key] ?: continue
        this[key] = value
    }
}

/**
 * Same rule as mergeAttributes, one level up: the whole inner map for a button key is replaced,
 * not merged entry by entry.
 */
fun HashMap<String, HashMap<String, GraphicEntityAttribute>>.mergeButtonMaps(from: HashMap<String, HashMap<String, GraphicEntityAttribute>>) {
    for ((key, _) in this) {
        val value = from[key] ?: continue
        this[key] = value
    }
}

/**
 * Same rule for region brands: a region present in both maps is replaced whole by the one in from.
 */
fun HashMap<String, GraphicEntityBrand>.mergeBrands(from: HashMap<String, GraphicEntityBrand>) {
    for ((key, _) in this) {
        val value = from[key] ?: continue
        this[key] = value
    }
}

/**
 * Builds the brand key from the selected vehicle's subMakeOrMake with the same normalization as
 * getBrandGraphicEntity, then searches generic, fontBook, buttons, icons and textInput in that
 * order; the first match wins. It skips radiobutton and checkbox and returns null when the brand
 * or the key is missing, which lets getGraphicStyle fall through to findAttributeOrDefault.
 */
fun findAttribute(key: String): GraphicEntityAttribute? {
    val appState = FcaApplication.Companion
    val style = appState.getGraphicEntity()!!
    val brand = style.data.brands
    var makeKey = appState.sessionHandler().selectedVehicle().subMakeOrMake
    val makeToSplit = StringDecryptor.decrypt("", "")
    if (makeKey.equals(makeToSplit, true)) {
        makeKey = makeKey.split(*charArrayOf())[0]
    }
    makeKey = makeKey.lowercase(Locale.ROOT)
    val string = TextHelper.removeWhitespace(makeKey)
    val brandKey = if (string.isNullOrEmpty() || !TextHelper.isAcceptedValue(string)) appState.getDefaultBrand() else string
    val attributes = brand[brandKey]
    val genericAttributes = attributes?.generic
    val fontBookAttributes = attributes?.fontBook
    val buttonsAttributes = attributes?.buttons
    val iconsAttributes = attributes?.icons
    val textInputAttributes = attributes?.textInput
    return genericAttributes?.get(key) ?: fontBookAttributes?.get(key) ?: buttonsAttributes?.get(key) ?: iconsAttributes?.get(key) ?: textInputAttributes?.get(key)
}

/**
 * Searches one fixed brand across seven sections, including radiobutton and checkbox, and returns
 * an empty attribute instead of null when nothing matches.
 */
fun findAttributeOrDefault(key: String): GraphicEntityAttribute {
    val style = FcaApplication.Companion.getGraphicEntity()!!
    val brand = style.data.brands
    val brandKey = StringDecryptor.decrypt("", "")
    val attributes = brand[brandKey]
    val genericAttributes = attributes?.generic
    val fontBookAttributes = attributes?.fontBook
    val buttonsAttributes = attributes?.buttons
    val iconsAttributes = attributes?.icons
    val textInputAttributes = attributes?.textInput
    val radiobuttonAttributes = attributes?.radiobutton
    val checkboxAttributes = attributes?.checkbox
    return genericAttributes?.get(key)
            ?: fontBookAttributes?.get(key)
            ?: buttonsAttributes?.get(key)
            ?: iconsAttributes?.get(key)
            ?: textInputAttributes?.get(key)
            ?: radiobuttonAttributes?.get(key)
            ?: checkboxAttributes?.get(key)
            ?: GraphicEntityAttribute()
}

/**
 * Pattern shared by the color getters below: the attribute field holds a palette name, and a null
 * attribute, a null name or a name absent from the palette gives 0.
 */
fun getBackgroundColorInt(attribute: GraphicEntityAttribute?): Int {
    val style = FcaApplication.Companion.getGraphicEntity()!!
    return style.data.colors[attribute?.backgroundColor].toColorInt()
}

fun getPrimaryColorInt(attribute: GraphicEntityAttribute?): Int {
    val style = FcaApplication.Companion.getGraphicEntity()!!
    return style.data.colors[attribute?.primaryColor].toColorInt()
}

fun getNavigationBarColorInt(attribute: GraphicEntityAttribute?): Int {
    val style = FcaApplication.Companion.getGraphicEntity()!!
    return style.data.colors[attribute?.navigationBarColor].toColorInt()
}

fun getNotificationHighColorInt(attribute: GraphicEntityAttribute?): Int {
    val style = FcaApplication.Companion.getGraphicEntity()!!
    return style.data.colors[attribute?.notificationHighColor].toColorInt()
}

fun getNotificationMediumColorInt(attribute: GraphicEntityAttribute?): Int {
    val style = FcaApplication.Companion.getGraphicEntity()!!
    return style.data.colors[attribute?.notificationMediumColor].toColorInt()
}

fun getNotificationLowColorInt(attribute: GraphicEntityAttribute?): Int {
    val style = FcaApplication.Companion.getGraphicEntity()!!
    return style.data.colors[attribute?.notificationLowColor].toColorInt()
}

fun getNotificationLowGradientColorInt(attribute: GraphicEntityAttribute?): Int {
    val style = FcaApplication.Companion.getGraphicEntity()!!
    return style.data.colors[attribute?.notificationLowColorGradient].toColorInt()
}

fun getNotificationHighGradientColorInt(attribute: GraphicEntityAttribute?): Int {
    val style = FcaApplication.Companion.getGraphicEntity()!!
    return style.data.colors[attribute?.notificationHighColorGradient].toColorInt()
}

fun getColorInt(attribute: GraphicEntityAttribute?): Int {
    val style = FcaApplication.Companion.getGraphicEntity()!!
    return style.data.colors[attribute?.color].toColorInt()
}

/**
 * Maps the attribute's font name to a resource name through data.fonts, falling back to a fixed
 * name when unmapped, then resolves it by name in the app package; getIdentifier returns 0 when no
 * resource has that name.
 */
fun getFontTypeface(attribute: GraphicEntityAttribute): Typeface? {
    val appState = FcaApplication.Companion
    val style = appState.getGraphicEntity()!!
    val resource = style.data.fonts[attribute.font] ?: StringDecryptor.decrypt("", "")
    val application = appState.instance
    return ResourcesCompat.getFont(application, application.resources.getIdentifier(resource, StringDecryptor.decrypt("", ""), application.packageName))
}

/**
 * The tint comes from the palette color named by attribute.color; when that lookup gives 0,
 * loadDrawable leaves the drawable untinted.
 */
fun getAttributeDrawable(attribute: GraphicEntityAttribute): Drawable {
    val style = FcaApplication.Companion.getGraphicEntity()!!
    val fontColor = style.data.colors[attribute.color].toColorInt()
    return loadDrawable(attribute.filename, fontColor)
}

/**
 * getAttributeTintColor gives 0 for a blank color name, which keeps the drawable's own colors.
 */
fun loadAttributeDrawable(attribute: GraphicEntityAttribute?): Drawable? {
    return if (attribute != null) {
        val backgroundTint = getAttributeTintColor(attribute)
        return loadDrawable(attribute.filename, backgroundTint)
    } else {
        null
    }
}

/**
 * A distinct JVM name is needed because this nullable-receiver extension and the function above
 * would both compile to the same static signature taking one GraphicEntityAttribute.
 */
@JvmName("loadDrawableOf")
fun GraphicEntityAttribute?.loadAttributeDrawable(): Drawable? = loadAttributeDrawable(this)

fun getLoginTintColor(attribute: GraphicEntityAttribute?): Int {
    val style = FcaApplication.Companion.getGraphicEntity()!!
    return style.data.colors[attribute?.loginTint].toColorInt()
}

fun getSpinningLoaderTintColor(attribute: GraphicEntityAttribute?): Int {
    val style = FcaApplication.Companion.getGraphicEntity()!!
    return style.data.colors[attribute?.spinningLoaderTint].toColorInt()
}

/**
 * A null attribute or a blank color name returns 0 before the graphic entity is read, so that path
 * does not need the entity to be loaded.
 */
fun getAttributeTintColor(attribute: GraphicEntityAttribute? = null): Int {
    return if (attribute != null && attribute.color.isNotBlank()) {
        val style = FcaApplication.Companion.getGraphicEntity()!!
        style.data.colors[attribute.color].toColorInt()
    } else {
        0
    }
}

// A zero alpha yields an opaque color.
fun GraphicEntityColor?.toColorInt(): Int {
    return if (this != null) {
        val red = this.r
        val green = this.g
        val blue = this.b
        val alpha = this.a
        val useOpaque = alpha == 0.0
        if (useOpaque) Color.rgb(red.toInt(), green.toInt(), blue.toInt())
        else Color.argb((alpha * 0xff.toDouble()).toInt(), red.toInt(), green.toInt(), blue.toInt())
    } else {
        0
    }
}

// Falls back to the alert icon when no drawable resource matches [filename].
fun loadDrawable(filename: String, tint: Int = 0): Drawable {
    val application = FcaApplication.instance
    val resourceId = application.resources.getIdentifier(filename, StringDecryptor.decrypt("", ""), application.packageName)
    return if (resourceId == 0 || filename.isBlank()) {
        val backupDrawable = BiometricHelper.getDrawable(application, R.drawable.ic_alert)!!
        backupDrawable
    } else {
        val drawable = BiometricHelper.getDrawable(application, resourceId)!!
        // mutate is called before reading the constant state, so the drawable built from it does
        // not share state with other users of the same resource.
        val constantState = drawable.mutate().constantState!!
        val newDrawable = constantState.newDrawable()
        // 0 means no tint, so a palette miss leaves the resource's own colors.
        if (tint != 0) {
            newDrawable.setTint(tint)
        }
        newDrawable
    }
}

/**
 * Uses the system display metrics rather than the application's resources used by the Int
 * variants; 8f at density 2.75 gives 22f.
 */
fun Float.dipToPixels(): Float {
    val metrics = Resources.getSystem().displayMetrics
    return this * metrics.density
}

/**
 * Rounds up: 10 at density 2.625 is 26.25, returned as 27.
 */
fun Int.scaleToPixelsCeil(): Int {
    val metrics = FcaApplication.instance.resources.displayMetrics
    return ceil(this * metrics.density).toInt()
}

/**
 * No rounding; the scaled value is returned as a Float.
 */
fun Int.scaleToPixels(): Float {
    val metrics = FcaApplication.instance.resources.displayMetrics
    return this * metrics.density
}

/**
 * A BitmapDrawable's own bitmap is returned directly, so changing the result changes what the
 * drawable shows.
 */
fun Drawable.drawableToBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        val bitmapDrawable = this
        val bitmap = bitmapDrawable.bitmap
        if (bitmap != null) {
            return bitmap
        }
    }
    // Drawables that report no intrinsic size, returning 0 or -1, are rendered into a 1×1 bitmap
    // rather than failing bitmap creation.
    val bitmap = if (this.intrinsicWidth <= 0 || this.intrinsicHeight <= 0) {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888)
    }
    val canvas = Canvas(bitmap)
    // setBounds changes this drawable's bounds as a side effect of the conversion.
    this.setBounds(0, 0, canvas.width, canvas.height)
    this.draw(canvas)
    return bitmap
}

/**
 * Draws a filled circle as a mask, then draws the source with SRC_IN so only pixels inside the
 * circle survive; the rest stays transparent from drawARGB(0, 0, 0, 0). The radius uses the width
 * only, so a 100×60 bitmap gets a radius of 50 centered at (50, 30) and is cut at the top and
 * bottom.
 */
fun Bitmap.toCircleBitmap(): Bitmap {
    val output = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val color = -0xbdbdbe
    val paint = Paint()
    val rect = Rect(0, 0, this.width, this.height)
    paint.isAntiAlias = true
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = color
    canvas.drawCircle((this.width / 2).toFloat(), (this.height / 2).toFloat(), (this.width / 2).toFloat(), paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, rect, rect, paint)
    return output
}

/**
 * Fits the bitmap inside maxWidth × maxHeight while keeping its ratio: 400×200 into 100×100 gives
 * ratioBitmap 2 against ratioMax 1, so the height becomes 100 / 2 = 50, producing 100×50. Smaller
 * bitmaps are scaled up, so 50×50 becomes 100×100. A non-positive limit returns this same bitmap.
 */
fun Bitmap.scaleBitmapKeepAspect(maxWidth: Int, maxHeight: Int): Bitmap {
    if (maxHeight > 0 && maxWidth > 0) {
        val width = this.width
        val height = this.height
        val ratioBitmap = width.toFloat() / height.toFloat()
        val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()
        var finalWidth = maxWidth
        var finalHeight = maxHeight
        if (ratioMax > ratioBitmap) finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
        else finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
        return Bitmap.createScaledBitmap(this, finalWidth, finalHeight, true)
    }
    return this
}

/**
 * Only visibility changes around the assignment, and the original value, including GONE, is
 * restored afterwards.
 */
fun SwitchCompat.setSwitchCheckedSilently(checked: Boolean) {
    val originalViewVisibility = this.visibility
    this.visibility = View.INVISIBLE
    this.isChecked = checked
    this.visibility = originalViewVisibility
}

fun getPrimaryLogoDrawable(make: String?): Drawable? {
    // when compares with equals, so matching is case-sensitive; null and any other make take the
    // else branch.
    val logoId = when (make) {
        StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
        else -> StringDecryptor.decrypt("", "")
    }
    return TextHelper.getIconDrawable(logoId)
}

fun getSecondaryLogoDrawable(make: String?): Drawable? {
    // Same selection rule as getPrimaryLogoDrawable: exact, case-sensitive matches, with null
    // falling to the else branch.
    val logoId = when (make) {
        StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
        else -> StringDecryptor.decrypt("", "")
    }
    return TextHelper.getIconDrawable(logoId)
}

/**
 * Each branch builds a full GraphicStyle for one color, repeating the whole attribute resolution;
 * a null or unknown severity gets the low color.
 */
fun getNotificationColorForKey(severity: String?): Int {
    return when (severity) {
        StringDecryptor.decrypt("", "") -> getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor
        StringDecryptor.decrypt("", "") -> getGraphicStyle(StringDecryptor.decrypt("", "")).notificationHighColor
        else -> getGraphicStyle(StringDecryptor.decrypt("", "")).notificationLowColor
    }
}

/**
 * A null context gives null instead of throwing.
 */
fun getContextDrawable(context: Context?, drawableRes: Int): Drawable? {
    return if (context != null) {
        ContextCompat.getDrawable(context, drawableRes)
    } else {
        null
    }
}

/**
 * context is the attribute key. The size is set as raw pixels without density scaling, and a null
 * typeface leaves Paint on its default.
 */
fun createTextPaint(context: String): Paint {
    val paint = Paint()
    val style = getGraphicStyle(context)
    paint.textSize = style.size.toFloat()
    paint.typeface = style.font
    return paint
}

/**
 * Same palette lookup as getColorFromPalette: throws if the entity is not loaded and gives 0 for
 * an unknown key.
 */
fun getColorFromPaletteKey(key: String): Int {
    val entity = FcaApplication.Companion.getGraphicEntity()!!
    return entity.data.colors[key].toColorInt()
}

/** The functions of this file for the callers that reach them as GraphicsUtilKt.x. */
object GraphicsUtilKt {
    fun getGraphicStyle(context: String): GraphicStyle = app.alerts.util.getGraphicStyle(context)
    /**
     * getBrandGraphicEntity takes submake first, so the arguments are passed in reverse of this
     * function's order.
     */
    fun modelGraphic(make: String?, submake: String?): BrandGraphicEntity = getBrandGraphicEntity(submake, make)
    fun iconDrawable(attribute: GraphicEntityAttribute?): Drawable? = loadAttributeDrawable(attribute)
    /**
     * Rounds up through ceil, so a fractional pixel count becomes the next whole pixel.
     */
    fun dpToPx(dp: Int): Int = dp.scaleToPixelsCeil()
    fun getDrawable(context: Context?, drawableRes: Int): Drawable? = getContextDrawable(context, drawableRes)
}
