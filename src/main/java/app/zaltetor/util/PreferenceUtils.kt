package app.zaltetor.util

/** The app's shared preferences, under the name the unit settings reach them by. */
typealias PreferenceUtils = app.alerts.util.PreferenceStore
