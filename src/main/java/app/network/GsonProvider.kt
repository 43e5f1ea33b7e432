/*
 * Builds a single Gson at construction that pretty-prints, writes null fields, and skips fields
 * chosen by AnnotationExclusionStrategy when reading. The base configuration and an ApiException
 * deserializer are then added through configureBuilder.
 */
package app.network

import app.base.gson.BaseGsonProvider
import app.network.error.AnnotationExclusionStrategy
import app.network.error.ApiExceptionDeserializer
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Used to configure the GSON instance used for the serialization/deserialization of the responses
 */
class GsonProvider : BaseGsonProvider() {
    override val gson: Gson

    init {
        val gsonBuilder = GsonBuilder().apply {
            setPrettyPrinting()
            serializeNulls()
            addDeserializationExclusionStrategy(AnnotationExclusionStrategy())
            // This runs before gson is assigned, so configureBuilder must only change the builder
            // and never read the gson property.
            configureBuilder(this)
        }

        gson = gsonBuilder.create()
    }

    override fun configureBuilder(builder: GsonBuilder?) {
        super.configureBuilder(builder)
        builder.registerAdapter(ApiException::class.java, ApiExceptionDeserializer())
    }

}
