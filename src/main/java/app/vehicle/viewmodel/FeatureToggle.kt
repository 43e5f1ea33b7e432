/*
 * Holds a toggle's key and description with a mutable, nullable active flag.
 */
package app.vehicle.viewmodel

data class FeatureToggle(
    val key: String,
    val description: String,
    var active: Boolean?
)
