/*
 * Declares an empty class with no members, state or behavior.
 */
package app.zaltetor.ui

class EmptyHolder
