package app.legal.fragment

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class LegalWebFragment(
    url: String,
    brand: String,
    country: String,
    language: String,
    bannerTitle: String
) : LegalHtmlFragment(url, brand, country, language, bannerTitle) {

    companion object {
        /**
         * Static method to create a new instance of [LegalWebFragment]
         *
         * @param url           the url to show
         * @param urlBrand      the brand
         * @param urlMarket     the country
         * @param urlLang       the language
         * @param bannerTitle   the banner title
         */
        fun create(
            url: String,
            urlBrand: String = StringDecryptor.decrypt(
                "",
                ""
            ),
            urlMarket: String = StringDecryptor.decrypt("", ""),
            urlLang: String = StringDecryptor.decrypt("", ""),
            bannerTitle: String = StringDecryptor.decrypt("", "")
        ): LegalWebFragment {
            return LegalWebFragment(url, urlBrand, urlMarket, urlLang, bannerTitle).also {
                it.url = url
                it.urlBrand = urlBrand
                it.urlMarket = urlMarket
                it.urlLang = urlLang
                it.bannerTitle = bannerTitle
            }
        }
    }
}
