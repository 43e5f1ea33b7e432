package com.zaldetra.global.myuconnect.model.enrollment

import java.io.Serializable

/** The user's answer to a legal document, as the backend records it. */
@Suppress("EnumEntryName")
enum class TcStatus { AGREE, DISAGREE, accepted, rejected }

/** One legal document's text (Base64 HTML in [copy]) and the user's answer to it. */
data class LegalContent(
    var country: String? = null,
    var status: TcStatus? = null,
    var version: String? = null,
    var copy: String? = null,
    var lastAcceptedOn: String? = null
) : Serializable

/** The kinds of legal documents of the enrollment; [title] is the localization key of its title, [endpoint] the key of its links. */
enum class LegalContentType(val title: String, val endpoint: String) {
    AppTerms("legal_app_terms_title", "appTerms"),
    WebTerms("legal_web_terms_title", "webTerms"),
    Privacy("legal_privacy_title", "privacy"),
    ConnectedTC("legal_connected_tc_title", "connectedTC"),
    ConnectedPP("legal_connected_pp_title", "connectedPP"),
    CollectAndUseOfPersonalInformation("legal_personal_information_title", "personalInformation"),
    CollectAndUseOfLocationInformation("legal_location_information_title", "locationInformation"),
    WebsiteTermsOfUse("legal_website_terms_title", "websiteTerms"),
    TermsAndConditionsBasic("legal_terms_basic_title", "termsBasic");

    /** The documents shown together in one market's legal agreement step. */
    enum class Selector(vararg types: LegalContentType) {
        ALL(*LegalContentType.values()),
        APP(AppTerms, Privacy),
        CONNECTED(ConnectedTC, ConnectedPP),
        NAFTA(AppTerms, Privacy, ConnectedTC),
        KOREA(
            TermsAndConditionsBasic,
            CollectAndUseOfPersonalInformation,
            CollectAndUseOfLocationInformation,
            WebsiteTermsOfUse
        );

        val docs: List<LegalContentType> = types.toList()
    }
}

enum class UserRole { VEHICLE_OWNER }

data class PrivacyPolicy(val content: LegalContent?)

data class TermsAndConditions(val content: LegalContent?)

/** A legal document the user accepted, sent with the profile. */
data class NewLegalDocument(
    val documentType: String? = null,
    val version: String? = null,
    val status: String? = null,
    val country: String? = null
)

/** Completes the user's profile at the backend with the accepted legal documents. */
data class ProfileCompleteRequest(
    val role: UserRole,
    val termsAndConditions: TermsAndConditions? = null,
    val privacyPolicy: PrivacyPolicy? = null,
    val givenName: String? = null,
    val familyName: String? = null,
    val accTCPP: String? = null,
    val vehicleModelCode: String? = null,
    val documents: List<NewLegalDocument>? = null
)
