/*
 * Converts values by round-tripping them through JSON with the shared Gson instance.
 */
package app.feature.json

import app.config.foundation.json.JsonMapper
import com.google.gson.reflect.TypeToken

/**
 * `O` must be reified so the anonymous `TypeToken` captures the real target type, including
 * generics.
 */
inline fun <I, reified O> I.fromJson3(): O {
    val json = JsonMapper.gson().toJson(this)
    return JsonMapper.gson().fromJson(json, object : TypeToken<O>() {}.type)
}

fun <T> T.toMap(): Map<String, Any?> {
    val json = JsonMapper.gson().toJson(this)
    return JsonMapper.gson().fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)
}
