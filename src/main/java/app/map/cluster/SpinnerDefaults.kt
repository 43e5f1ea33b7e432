/*
 * Holds DIM_ALPHA, an alpha of 0.25f, a quarter opacity.
 */
package app.map.cluster

const val DIM_ALPHA = 0.25f
