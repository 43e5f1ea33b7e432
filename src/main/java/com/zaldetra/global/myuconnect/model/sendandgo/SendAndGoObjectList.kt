package com.zaldetra.global.myuconnect.model.sendandgo

/** One vehicle's Send&Go entries, newest first (the JSON value of a VIN). */
class SendAndGoObjectList : ArrayList<SendAndGoObject>()
