/*
 * Declares an empty class with no members, state or behavior.
 */
package app.remote.control.ui

class Roc2Placeholder
