package app.config.foundation.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The one Gson of the SDK glue: nulls are kept, so maps round-trip with their keys. */
object JsonMapper {
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    @JvmStatic
    fun gson(): Gson = gson
}
