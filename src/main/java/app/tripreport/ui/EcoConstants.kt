/*
 * Holds one shared Double constant, EVALUATION_THRESHOLD, set to 0.6.
 */
package app.tripreport.ui

object EcoConstants {

    const val EVALUATION_THRESHOLD = 0.6
}
