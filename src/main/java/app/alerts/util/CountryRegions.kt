/*
 * Defines a fixed catalogue of countries, each tagged with a region, a localized display name, a
 * code and one or more locales, plus lookups over that catalogue. Name and code lookups scan the
 * enum case-insensitively, and the language lookup builds on the code lookup. getRegionCountries
 * picks one region, filters and sorts its countries by display name, then rewrites each chosen
 * entry's shared offsetPositionforRegion to its index in that sorted list. Callers that read that
 * field should therefore call getRegionCountries first.
 */
package app.alerts.util

import app.alerts.util.CountryRegions.Regions.EMEA
import app.alerts.util.CountryRegions.Regions.IAP
import app.alerts.util.CountryRegions.Regions.NAFTA
import com.zaldetra.global.myuconnect.model.enrollment.isEnrollmentVisibleMaserati
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.util.TextHelper
import java.util.Locale

class CountryRegions {
    companion object LocaleProvider {
        /**
         * Reads the JVM default locale on every call rather than caching it, so a changed default
         * is seen by the next caller.
         */
        fun  currentLocale(): Locale = Locale.getDefault()
    }

    enum class Regions(val regionName: String) {
        EMEA("emea"),
        NAFTA("nafta"),
        LATAM("latam"),
        IAP("")
    }

    /**
     * Each constant's arguments are evaluated once, when the enum class is first initialized.
     * countryName keeps whatever TextHelper.localize returned then, and the conditional languages
     * read the enrollment check only then. Every entry lists at least one Locale.
     */
    enum class Countries(
            val region: Regions,
            val countryName: String,
            val countryCode: String,
            val languages: ArrayList<Locale>
    ) {
        Austria(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Australia(IAP,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Belgium(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""),Locale("", ""))),
        Bulgaria(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Croatia(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Cyprus(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        CzechRepublic(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        /**
         * The language of this locale depends on the imported enrollment-visibility check, and
         * several other EMEA entries use the same pattern.
         */
        Denmark(EMEA,TextHelper.localize(""), "", arrayListOf(Locale(if (isEnrollmentVisibleMaserati())"" else "",""))),
        Estonia(EMEA,TextHelper.localize("EE"), "ee", arrayListOf(Locale("", "EE"))),
        Finland(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        France(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Germany(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Greece(EMEA,TextHelper.localize(""), "", arrayListOf(Locale(if (isEnrollmentVisibleMaserati())"" else "", ""))),
        Hungary(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        India(IAP,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Ireland(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Italy(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Japan(IAP,TextHelper.localize(""), "", arrayListOf(Locale("",""),Locale("", ""))),
        Korea(IAP,TextHelper.localize(""), "", arrayListOf(Locale("", ""),Locale("",""))),
        Latvia(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Lithuania(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Luxembourg(EMEA,TextHelper.localize(""), "", arrayListOf(Locale(if (isEnrollmentVisibleMaserati())"" else "",""))),
        Malta(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("",""))),
        Netherlands(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("",""))),
        Poland(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Portugal(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Romania(EMEA,TextHelper.localize(""), "", arrayListOf(Locale(if (isEnrollmentVisibleMaserati())"" else "", ""))),
        Slovakia(EMEA,TextHelper.localize(""), "", arrayListOf(Locale(if (isEnrollmentVisibleMaserati())"" else "", ""))),
        Slovenia(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Spain(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Sweden(EMEA,TextHelper.localize(""), "", arrayListOf(Locale(if (isEnrollmentVisibleMaserati())"" else "",""))),
        UnitedKingdom(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("",""))),
        Iceland(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Liechtenstein(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("",""))),
        Norway(EMEA,TextHelper.localize(""), "", arrayListOf(Locale( if (isEnrollmentVisibleMaserati())"" else "",""))),
        Switzerland(EMEA,TextHelper.localize(""),"", arrayListOf(Locale("",""),Locale("",""),Locale("",""))),

        // NAFTA
        UnitedState(NAFTA,TextHelper.localize(""),"", arrayListOf(Locale("",""))),
        Canada(NAFTA,TextHelper.localize(""),"", arrayListOf(Locale("", ""),Locale("", ""))),

        Mexico(NAFTA,TextHelper.localize(""),"", arrayListOf(Locale("", ""),Locale("",""))),

       //French oversees
        Reunion(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Guadeloupe(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Martinique(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        FrenchGuiana(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),
        Israel(EMEA,TextHelper.localize(""), "", arrayListOf(Locale("", ""))),

        ;

        /**
         * Starts as the declaration index but is mutable state shared by every user of the enum.
         * Entries left out of getRegionCountries' result keep whatever value they last had.
         */
        var offsetPositionforRegion = this.ordinal

        companion object {
            /**
             * Cached once at companion initialization, so the filter below never sees later
             * changes to the check.
             */
            private val isMaseratiFLow = if (isEnrollmentVisibleMaserati()) true else false
            /**
             * Returns the first entry in declaration order whose countryName matches ignoring
             * case, or null. The names are localized, so a match depends on the locale in effect
             * at enum initialization.
             */
            fun findByCountryName(name: String): Countries? {
                for (i in values()) {
                    if (i.countryName.equals(name, true))
                        return i
                }
                return null
            }
            fun getRegionCountries(): List<Countries> {
                val list = mutableListOf<Countries>()
                // The branches are tried in order, and only the first whose two decrypted strings
                // compare equal runs. If none does, an empty list is returned.
                if (StringDecryptor.decrypt("", "") == StringDecryptor.decrypt("", "")) {
                    if (isMaseratiFLow) {
                        for (i in values()) {
                            if (i.region == Regions.EMEA && i != Countries.Croatia && i != Countries.Finland && i != Countries.Malta && i!= Countries.Iceland && i != Countries.Liechtenstein) {
                                list.add(i)
                            }
                        }
                    } else {
                        for (i in values()) {
                            if (i.region == Regions.EMEA)
                                list.add(i)
                        }
                    }
                } else if (StringDecryptor.decrypt("", "") == StringDecryptor.decrypt("", "")) {
                    for (i in values()) {
                        if (i.region == Regions.IAP)
                            list.add(i)
                    }
                } else if (StringDecryptor.decrypt("", "") == StringDecryptor.decrypt("", "")) {
                    for (i in values()) {
                        if (i.region == Regions.NAFTA)
                            list.add(i)
                    }
                }
                // sortedBy is stable and uses String's case-sensitive natural order.
                val sortedList = list.sortedBy { it.countryName }
                // For example, if three countries are returned, their offsets become 0, 1 and 2 in
                // sorted order, replacing their ordinals.
                sortedList.forEachIndexed{ index, countries ->  countries.offsetPositionforRegion = index }
                return sortedList
            }
            /**
             * Same first-match, case-insensitive scan over countryCode, so "EE" and "ee" both find
             * Estonia.
             */
            fun findByCountryCode(code: String): Countries? {
                for (i in values()) {
                    if (i.countryCode.equals(code, true))
                        return i
                }
                return null
            }
            fun findLanguageCode(countryCode:String, defaultLanguageCode:String) : String? {
                var countries: Countries? = findByCountryCode(countryCode)
                countries?.run {
                    // The comparison is exact, so defaultLanguageCode must match the form Locale
                    // stores (lowercase for standard codes). On a match, the function returns that
                    // language directly.
                    languages.find  {
                         it.language == defaultLanguageCode
                    }?.language?.let { return it }
                }
                // fall back to the country's first language
                countries?.run {
                   // Reached only when no locale matched. The index is in range because every
                   // declared entry has a locale.
                   return  languages[0].language
                }
               // Reached only when countryCode matches no country.
               return  null
            }
        }
    }
}
