package app.core.main.base.viewmodel.notification

/** The notification history's view model: the one its list adapter reads the vehicle from. */
typealias NotificationViewModel = app.vehicle.viewmodel.NotificationViewModel
