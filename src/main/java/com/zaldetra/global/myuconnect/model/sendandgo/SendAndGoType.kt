package com.zaldetra.global.myuconnect.model.sendandgo

/** Which Send&Go list an entry belongs to. */
enum class SendAndGoType { FAVOURITES, HISTORIES, CONTACTS }
