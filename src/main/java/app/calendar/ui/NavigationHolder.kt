package app.calendar.ui

/**
 * Declares an empty class with no members or behaviour.
 */
class NavigationHolder
