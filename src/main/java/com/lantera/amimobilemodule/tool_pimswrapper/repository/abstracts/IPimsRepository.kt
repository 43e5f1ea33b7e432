package com.lantera.amimobilemodule.tool_pimswrapper.repository.abstracts

/** Commands to the car's head unit through the vehicle SDK. */
interface IPimsRepository {
    suspend fun setMute(isMute: Boolean)
}
