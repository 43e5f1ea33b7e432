package app.config.o2x.data

import app.config.foundation.command.CommandName

/** What a publication of the dongle service is about. */
object Topic {
    fun status() = CommandName("pims.o2x.status")
    fun event() = CommandName("pims.o2x.event")
}

/** The parameters a status publication carries: which reception it answers. */
object TopicParams {
    fun infoParams() = mapOf("reception" to "information")
    fun statusParams() = mapOf("reception" to "status")
}
