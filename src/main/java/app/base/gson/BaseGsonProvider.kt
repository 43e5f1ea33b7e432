package app.base.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** Makes the Gson that reads the backend's answers; subclasses add their type adapters in [configureBuilder]. */
abstract class BaseGsonProvider {
    abstract val gson: Gson

    open fun configureBuilder(builder: GsonBuilder?) {
    }

    fun GsonBuilder?.registerAdapter(type: Class<*>, adapter: Any): GsonBuilder? = this?.registerTypeAdapter(type, adapter)
}
