package app.config.foundation.command

/**
 * An api name, "group.service.action" (for example "pims.vehicle.privacy"), read part by part.
 */
data class CommandName(val value: String) {
    constructor(group: String, service: String) : this("$group.$service")

    private val parts get() = value.split('.')

    val group: String get() = parts.first()

    val service: String? get() = parts.getOrNull(1)

    val action: String? get() = parts.drop(2).takeIf { it.isNotEmpty() }?.joinToString(".")

    override fun toString() = value
}

fun String.toCommandName() = CommandName(this)
