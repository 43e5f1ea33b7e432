package app.core.main.base.adapter

/** The notification history's rows: the notification list's adapter. */
typealias NotificationsRecyclerAdapter = app.notification.list.NotificationListAdapter
