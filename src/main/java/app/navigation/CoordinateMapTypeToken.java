/*
 * Gives Gson the generic type Map<String, String> for coordinate payloads.
 */
package app.navigation;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class CoordinateMapTypeToken extends TypeToken<Map<String, String>> {

    CoordinateMapTypeToken() {
        super();
    }
}
