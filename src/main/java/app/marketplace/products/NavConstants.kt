/*
 * Holds two compile-time integer constants for this package.
 */
package app.marketplace.products

object NavConstants {

    const val MODE_TWO: Int = 2

    const val MASK_MAX: Int = 1073741822
}
