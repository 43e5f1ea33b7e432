package app.util

import android.graphics.drawable.Drawable
import app.alerts.util.loadAttributeDrawable
import app.alerts.util.logError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.DecimalFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Capitalizza la prima lettera di ogni parola
 */
fun String.toTitleCase(): String {
    var output = StringDecryptor.decrypt("", "")
    for (word in this.lowercase().split(StringDecryptor.decrypt("", "")).toMutableList()) {
        output += if (output == StringDecryptor.decrypt("", "")) word.capitalize() else " " + word.capitalize()
    }
    return output
}

/* Utility di sostituzione nelle stringhe */
fun String.replaceAllFromArray(charArray: Array<String>, ignoreCase:Boolean = false):String = replaceAll(charArray.toMutableList(), StringDecryptor.decrypt("", ""), ignoreCase)
fun String.replaceAll(objs:List<String>, replacement:String, ignoreCase:Boolean = false):String = objs.fold(this, { s, v -> s.replace(v, replacement, ignoreCase) })

// Restituisce una copia troncata della stringa se supera una certa lunghezza
fun String.truncate(minLength:Int):String = if (this.length > minLength) this.take(minLength) + StringDecryptor.decrypt("", "") else this

// Sostituisce tutti i segnaposto %1, %2, ecc. con i parametri richiesti
fun String.formatPlaceholders(vararg args:Any?):String = args.foldIndexed(this) { i, s, v -> s.replace("%" + (i + 1) + StringDecryptor.decrypt("", ""), v?.toString() ?: StringDecryptor.decrypt("", ""))}

/**
 * Ottiene il valore di una stringa localizzata
 */
fun localize(referenceName:String, vararg args:Any?):String {
    return StringUtils.getStringfromJson(referenceName, args = *args)
}

@JvmName("localizeKey")
fun String.localize(vararg args: Any?): String = StringUtils.getStringfromJson(this, args = *args)

fun localizeFormatted(referenceName:String, format:String, vararg args:Any?):String {
    return StringUtils.getStringfromJson(referenceName, format, *args)
}

fun getIconDrawable(iconName:String): Drawable? {
    return FcaApplication.brandGraphics.icons[iconName].loadAttributeDrawable()
}

// Indica se una stringa non è **null** né vuota (blank)
fun hasText(value:String?):Boolean = value.isNullOrBlank() == false

fun CharSequence?.hasText() = this?.isBlank() == false

fun String?.prettyPrintJson() : String? {
    return try{
        if(JSONTokener(this).nextValue() is JSONObject)
            JSONObject(this!!).toString(2)
        else
            JSONArray(this).toString(2)
    } catch (e: Exception){
        e.logError()
        this
    }
}

private val lazyPattern: Lazy<Regex> = lazy { StringDecryptor.decrypt("", "").toRegex() }
private val pattern: Regex get() = lazyPattern.value

// Sostituisce i marcatori trovati dal pattern con le rispettive stringhe localizzate
fun expandLocalizedTokens(str:String):String {
    val output = StringBuilder(str)
    // Sostituzione dall'ultima occorrenza, così gli indici delle precedenti restano validi
    pattern.findAll(str).toList().asReversed().forEach {
        val localizedStrRef = it.value.removeSurrounding(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        output.replace(it.range.first, it.range.last + 1, localize(localizedStrRef))
    }
    return output.toString()
}

/**
 * Rimuove dalla stringa tutti i caratteri di spaziatura
 */
fun removeWhitespace(str:String):String {
    return str.filter { !it.isWhitespace() }
}

/**
 * Indica se il valore rientra tra quelli riconosciuti
 */
fun isAcceptedValue(value:String?):Boolean {
    if (value == null || value.isBlank()) return false
    return when (value.lowercase()) {
        StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", "") -> true
        else -> false
    }
}

/**
 * Restituisce stringa vuota se l'input è null o vuoto (blank)
 */
fun nullToEmpty(str:String?):String = if(hasText(str)) str!! else StringDecryptor.decrypt("", "")

// Sostituisce i marcatori dinamici nella stringa con i valori indicati
fun substituteLocaleTokens(str:String, brand:String = StringDecryptor.decrypt("", ""), market:String = StringDecryptor.decrypt("", ""), language1:String = StringDecryptor.decrypt("", ""), ignoreCase:Boolean = false):String {
    var brand = brand
    var output = str
    if (output.contains(StringDecryptor.decrypt("", ""))) {
        if (brand.equals(StringDecryptor.decrypt("", ""), ignoreCase = true)) brand = brand.split(*charArrayOf())[0]
        // Parametro brand non valorizzato, prelevo il brand principale
        val lowerBrand = if (brand.length == 0 || isAcceptedValue(brand) == false) FcaApplication.getDefaultBrand().lowercase() else brand.lowercase()
        output = output.replace(StringDecryptor.decrypt("", ""), lowerBrand, ignoreCase)
    }

    if (output.contains(StringDecryptor.decrypt("", ""))) output = output.replace(StringDecryptor.decrypt("", ""), market, ignoreCase)
    if (output.contains(StringDecryptor.decrypt("", ""))) output = output.replace(StringDecryptor.decrypt("", ""), language1, ignoreCase)
    return output
}

/**
 * Indica se la stringa corrisponde a uno dei valori predefiniti
 */
fun isDefaultValue(str:String):Boolean = str == StringDecryptor.decrypt("", "") || str == StringDecryptor.decrypt("", "") || str == StringDecryptor.decrypt("", "") || str == StringDecryptor.decrypt("", "")
fun isAlternateValue(str:String):Boolean = str == StringDecryptor.decrypt("", "") || str == StringDecryptor.decrypt("", "")
fun isAnyKnownValue(str:String?):Boolean = (str != null && isDefaultValue(str)) || (str != null && isAlternateValue(str))

// Applica una sostituzione regex alla parte che segue il separatore
fun normalizeAfterSeparator(str:String):String {
    val delim = StringDecryptor.decrypt("", "")
    var output = str
    if (output.contains(delim)) {
        val splits = output.split(delim)
        val selected = splits[1].replace(Regex(StringDecryptor.decrypt("", "")), StringDecryptor.decrypt("", ""))
        output = splits[0] + delim + selected
    }
    return output
}

// Si occupa di convertire il separatore decimali di stringhe verso la virgola o il punto a seconda della logica
fun toLocaleDecimal(str:String, locale:Locale = Locale.getDefault()): String {
    val symbols = (DecimalFormat.getInstance(locale) as DecimalFormat).decimalFormatSymbols
    val decimalSeparator = symbols.decimalSeparator
    var output = str
    // Punto
    if (output.contains('.') && decimalSeparator != '.') output = str.replace('.', decimalSeparator)
    // Virgola
    if (str.contains(',') && decimalSeparator != ',') output = str.replace(',', decimalSeparator)
    return output
}

fun normalizeDecimalSeparator(value:String?):String? {
    val symbols = (DecimalFormat.getInstance(Locale.getDefault()) as DecimalFormat).decimalFormatSymbols
    val separator = symbols.decimalSeparator
    if (value.isNullOrBlank()) return value

    return when {
        // La virgola viene sempre convertita in punto
        value.contains(',') -> value.replace(',', '.')
        // Altrimenti il separatore decimale locale viene convertito in punto
        value.contains(separator) -> value.replace(separator, '.')
        else -> value
    }
}

fun String.replaceFirst(word:String):String {
    return this.replace(StringDecryptor.decrypt("", ""), word)
}

fun String.replace(value:String):String {
    return this.replace(StringDecryptor.decrypt("", ""), value)
}

/** The functions of this file for the callers that reach them as TextHelper.x. */
object TextHelper {
    /** The label [referenceName]; no key, no text. */
    fun localize(referenceName: String?, vararg args: Any?): String = referenceName?.let { app.util.localize(it, *args) }.orEmpty()
    fun localizeFormatted(referenceName: String, format: String, vararg args: Any?): String = app.util.localizeFormatted(referenceName, format, *args)
    fun hasText(value: CharSequence?): Boolean = value.hasText()
    fun getIconDrawable(iconName: String): Drawable? = app.util.getIconDrawable(iconName)
    fun formatPlaceholders(str: String, vararg args: Any?): String = str.formatPlaceholders(*args)
    fun substituteLocaleTokens(str: String, brand: String = StringDecryptor.decrypt("", ""), market: String = StringDecryptor.decrypt("", ""), language1: String = StringDecryptor.decrypt("", ""), ignoreCase: Boolean = false): String =
        app.util.substituteLocaleTokens(str, brand, market, language1, ignoreCase)
    fun isAcceptedValue(value: String?): Boolean = app.util.isAcceptedValue(value)
    fun removeWhitespace(str: String): String = app.util.removeWhitespace(str)
    /** The digits of a phone number, with its leading '+'. */
    fun cleanPhoneNumber(number: String): String = number.filterIndexed { i, c -> c.isDigit() || (c == '+' && i == number.indexOfFirst { !it.isWhitespace() }) }
    fun normalizeAfterSeparator(str: String): String = app.util.normalizeAfterSeparator(str)
    fun toTitleCase(str: String): String = str.toTitleCase()
    fun replaceMarker(str: String, value: String): String = str.replace(value)
    fun nullToEmpty(str: String?): String = app.util.nullToEmpty(str)
    fun normalizeDecimalSeparator(value: String?): String? = app.util.normalizeDecimalSeparator(value)
    fun toLocaleDecimal(str: String, locale: Locale = Locale.getDefault()): String = app.util.toLocaleDecimal(str, locale)

    // p5
    /** A country's ISO code as the country lists show it (upper case). */
    fun formatCountryCode(code: String): String = code.uppercase(java.util.Locale.ROOT)
}
