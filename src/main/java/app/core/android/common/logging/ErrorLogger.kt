package app.core.android.common.logging

/** The app's error log, under the name the widget views reach it by. */
typealias ErrorLogger = app.alerts.util.ErrorLogger
