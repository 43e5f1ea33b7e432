package app.vehicle.viewmodel.notification

/** The notification tray's view model: the one NotificationListAdapter reads the vehicle from. */
typealias NotificationViewModel = app.vehicle.viewmodel.NotificationViewModel
