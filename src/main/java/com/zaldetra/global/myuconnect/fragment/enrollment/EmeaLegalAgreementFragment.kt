package com.zaldetra.global.myuconnect.fragment.enrollment

/**
 * The legal agreement step of the EMEA markets (EmeaLegalAgreementFragmentArgs, the same arguments as
 * LegalAgreementFragment's): the same screen, reached under its own destination.
 */
class EmeaLegalAgreementFragment : LegalAgreementFragment()
