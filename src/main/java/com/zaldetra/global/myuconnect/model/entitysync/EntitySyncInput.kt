package com.zaldetra.global.myuconnect.model.entitysync

/** Asks the backend to sync one entity (e.g. a vehicle) of the account. */
data class EntitySyncInput(val entityType: String? = null, val entityId: String? = null)
