package com.fca.myconnect.model

/** Message paths of the phone-watch link (Wearable message and data paths). */
enum class Path { PIN, REMOTE, CHARGE_NOW, MQTT }
