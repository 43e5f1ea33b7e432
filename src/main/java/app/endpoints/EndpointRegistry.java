/*
 * Builds URLs by joining a base value with a path. The static register method maps a URL key to an
 * Endpoint that holds an endpoint key and a path, and buildUrl then looks that endpoint key up in
 * the per-instance endpoints map to find the base. urlEndpoints is shared by every instance, while
 * endpoints belongs to one instance and must hold base values before buildUrl can produce a usable
 * URL.
 */
package app.endpoints;

import androidx.collection.SimpleArrayMap;

public class EndpointRegistry {

     public static final SimpleArrayMap<String, Endpoint> urlEndpoints = new SimpleArrayMap<>();

     public final SimpleArrayMap<String, Endpoint> endpoints = new SimpleArrayMap<>();

     public static void register(String urlKey, String endpointKey, String path) {
          Endpoint endpoint = new Endpoint(endpointKey, path);
          // Registering the same urlKey again replaces the earlier Endpoint.
          urlEndpoints.put(urlKey, endpoint);
     }

     public Object getEndpoint(String key) {
          return endpoints.get(key);
     }

     // Falls back to the endpoint stored under the null key when none is registered for this one.
     public String buildUrl(String key) {
          String url = null;
          // A key that was never registered skips the block, so the method returns null.
          Endpoint endpoint = urlEndpoints.get(key);
          if (endpoint != null) {
               Object baseUrl = getEndpoint(endpoint.endpointKey);
               if (baseUrl == null) {
                    baseUrl = getEndpoint(null);
               }

               // If neither lookup finds a value, string concatenation produces the text "null"
               // followed by the path.
               url = baseUrl + endpoint.path;
          }
          return url;
     }

     public static class Endpoint {
          public final String endpointKey;
          public final String path;

          public Endpoint(String endpointKey, String path) {
               this.endpointKey = endpointKey;
               this.path = path;
          }
     }
}
