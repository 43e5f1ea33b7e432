package com.zaldetra.global.myuconnect.fragment.enrollment

/** The rules a new password must meet, each shown with its check mark; [text] is its localization key. */
enum class PasswordChecks(val text: String) {
    LENGTH_RANGE("ENR_PWD_LENGTH"),
    UPPER_CASE_LETTER("ENR_PWD_UPPER"),
    LOWER_CASE_LETTER("ENR_PWD_LOWER"),
    NUMBER("ENR_PWD_NUMBER"),
    SPECIAL_CHAR("ENR_PWD_SPECIAL"),
    CHAR_REPETITION("ENR_PWD_REPETITION"),
    SEQUENTIAL_CHARS("ENR_PWD_SEQUENCE")
}
