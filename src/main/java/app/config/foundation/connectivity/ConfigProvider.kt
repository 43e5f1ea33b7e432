package app.config.foundation.connectivity

import app.core.store.ProfileStore
import com.obreno.mmx.foundation.tools.Brand

/** The configuration the components run with: the brand and environment of the signed-in user's PIMS profile. */
class ConfigProvider(private val profiles: ProfileStore = ProfileStore.shared) {
    class Config(private val brand: Brand?, private val environment: String?) {
        fun brand(): Brand? = brand
        fun environment(): String? = environment
    }

    /** Null before the basic authentication saved a profile. */
    fun currentConfig(): Config? = profiles.currentSession()?.let { Config(it.brand?.let(::Brand), it.environment) }
}
