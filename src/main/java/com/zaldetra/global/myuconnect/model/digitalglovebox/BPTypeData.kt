package com.zaldetra.global.myuconnect.model.digitalglovebox

/** The tabs of the Bluetooth pairing guide: pairing instructions, the features it brings, help. */
enum class BPTypeData { INSTRUCTION, FEATURE, HELP }
