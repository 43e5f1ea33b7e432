/*
 * Defines one top-level value: 84 run through scaleToPixelsCeil.
 */
package app.map.trips

import app.alerts.util.scaleToPixelsCeil

val offRoadIndex = 84.scaleToPixelsCeil()
