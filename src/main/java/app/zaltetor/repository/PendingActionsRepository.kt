package app.zaltetor.repository

/** The pending actions repository under the package the vehicle detail screen names. */
typealias PendingActionsRepository = app.account.api.pending.PendingActionsRepository
