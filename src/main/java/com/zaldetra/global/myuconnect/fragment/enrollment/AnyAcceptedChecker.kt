package com.zaldetra.global.myuconnect.fragment.enrollment

/**
 * True when any of the first three values is `true`.
 */
object AnyAcceptedChecker : (Array<Any>) -> Boolean {
  override fun invoke(values: Array<Any>): Boolean =
    values[0] == true || values[1] == true || values[2] == true
}
