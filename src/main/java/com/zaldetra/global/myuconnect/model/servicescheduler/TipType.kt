package com.zaldetra.global.myuconnect.model.servicescheduler

/** Kind of row in the maintenance tips sheet. */
enum class TipType { TITLE, ITEM }
