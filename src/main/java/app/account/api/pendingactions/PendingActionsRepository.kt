package app.account.api.pendingactions

/** The pending actions repository under the package BaseViewModel names. */
typealias PendingActionsRepository = app.account.api.pending.PendingActionsRepository
