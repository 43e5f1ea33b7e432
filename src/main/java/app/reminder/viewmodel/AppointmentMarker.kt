/*
 * Declares an empty marker class that has no members or behavior.
 */
package app.reminder.viewmodel

class AppointmentMarker
