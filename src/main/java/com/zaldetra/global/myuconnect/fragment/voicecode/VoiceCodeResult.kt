package com.zaldetra.global.myuconnect.fragment.voicecode

/** Outcome shown by VoiceCodeResultFragment. */
enum class VoiceCodeResult {
    CREATE_SUCCESS,
    UPDATE_SUCCESS,
    CREATE_FAIL,
    CREATE_FAIL_NOT_MATCH,
    CREATE_BANNER_FAIL,
    QNA_FAIL_SINGLE,
    QNA_FAIL_MULTIPLE,
    GENERIC_ERROR
}
