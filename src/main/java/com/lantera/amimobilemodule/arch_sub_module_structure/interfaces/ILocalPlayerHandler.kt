package com.lantera.amimobilemodule.arch_sub_module_structure.interfaces

import kotlinx.coroutines.flow.Flow

/** A player on the phone that other audio sources can pause or stop. */
interface ILocalPlayerHandler {
    fun getPlayerEvents(): Flow<PlayerEvents>

    fun pause()

    fun stop()
}
