/*
 * Forwards the paired flag to setPairedState, passing true and false through unchanged.
 */
package com.zaldetra.global.myuconnect.fragment.digitalkey

suspend fun DigitalKeyFragment.BooleanStateCollector(
    massage: Boolean
) {
    if (massage)
        setPairedState(true)
    else
        setPairedState(false)
}
