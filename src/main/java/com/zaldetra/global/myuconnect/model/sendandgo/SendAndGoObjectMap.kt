package com.zaldetra.global.myuconnect.model.sendandgo

/** Send&Go entries by VIN: the JSON that one shared preference key holds. */
class SendAndGoObjectMap : HashMap<String, SendAndGoObjectList>()
