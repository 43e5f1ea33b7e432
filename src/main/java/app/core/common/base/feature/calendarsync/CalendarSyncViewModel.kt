package app.core.common.base.feature.calendarsync

/**
 * CalendarSyncActivity's view model: the same one its CalendarSyncFragment takes with
 * activityViewModels, so that both reach one instance.
 */
typealias CalendarSyncViewModel = app.calendarsync.viewmodel.CalendarSyncViewModel2
