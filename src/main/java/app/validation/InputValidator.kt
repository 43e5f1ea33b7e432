package app.validation

import app.util.TextHelper

/** Checks of values the backend reports. */
object InputValidator {
    /** Whether [value] carries nothing to show: null, blank or none of the values the app accepts. */
    fun isEmptyValue(value: String?): Boolean = !TextHelper.isAcceptedValue(value)
}
