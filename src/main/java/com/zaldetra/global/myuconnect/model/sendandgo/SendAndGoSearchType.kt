package com.zaldetra.global.myuconnect.model.sendandgo

/** A Send&Go history entry is a chosen place (ITEM) or a typed search text (QUERY). */
enum class SendAndGoSearchType { ITEM, QUERY }
