package com.zaldetra.global.myuconnect.fragment.voicecode

/** Step of the voice code entry: create (then confirm), or change (current, new, confirm new). */
enum class VoiceCodeStatus {
    CREATE,
    CONFIRM,
    INSERT_CURRENT,
    INSERT_NEW,
    CONFIRM_NEW
}
