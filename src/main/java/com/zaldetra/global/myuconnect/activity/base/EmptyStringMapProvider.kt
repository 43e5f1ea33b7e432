/*
 * Each invocation builds and returns a new, empty mutable string-to-string map.
 */
package com.zaldetra.global.myuconnect.activity.base

private val EmptyStringMapProvider = { hashMapOf<String, String>() }
