package app.enrollment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/** True when [input] is set and matches [regex] (the enrollment form's field rules). */
fun validateWithRegex(input: String?, regex: Regex): Boolean = input != null && regex.matches(input)

/** Whether the field's value matches [regex], as it changes. */
fun LiveData<String?>.matchesPattern(regex: Regex): LiveData<Boolean> = map { validateWithRegex(it, regex) }

/** The zip code is valid when it passes every one of the zip rules. */
object EnrollmentZipValidator : (Array<Any?>) -> Boolean {
    override fun invoke(rules: Array<Any?>): Boolean = rules.all { it == true }
}
