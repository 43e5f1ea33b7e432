/*
 * Declares an empty marker class that holds no state or logic.
 */
package app.reminder.viewmodel

class ReminderMarker
