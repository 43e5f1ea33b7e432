package com.zaldetra.global.myuconnect.model.remoteoperations

/**
 * The app's configuration of remote operations (res/raw/remote_operations.json, FcaApplication.getAppConfig()):
 * per group of vehicles (the fuel type), the operations by command name.
 */
data class RemoteOperationsEntity(
    val remoteOperations: HashMap<String, HashMap<String, RemoteOperationEntity>> = hashMapOf()
)
