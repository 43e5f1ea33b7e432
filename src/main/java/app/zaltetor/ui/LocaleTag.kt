/*
 * Holds a country code and a language code as a serializable pair.
 */
package app.zaltetor.ui

import java.io.Serializable

internal class LocaleTag(val countryCode: String, val language_code: String) : Serializable {

}
