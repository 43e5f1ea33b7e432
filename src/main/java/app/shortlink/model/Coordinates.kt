/*
 * Holds one latitude and longitude pair as resolvers produce them.
 */
package app.shortlink.model

data class Coordinates(val latitude: Double, val longitude: Double)
