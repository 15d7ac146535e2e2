/*
 * Hands out one Gson from a static, string-keyed cache. The default instance is built once and
 * reused. It writes null fields instead of dropping them, and it writes characters such as < and >
 * literally rather than as escapes.
 */
package rock.paper.scissors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.ConcurrentHashMap;

public abstract class GsonProvider {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    // prefers a delegate instance, else builds and caches a default one
    public static Gson getGson() {
        Gson delegate = (Gson) cache.get("delegateGson");
        if (delegate != null) {
            return delegate;
        }
        Gson gson = (Gson) cache.get("defaultGson");
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            gsonBuilder.disableHtmlEscaping();
            gson = gsonBuilder.create();
            cache.put("defaultGson", gson);
        }
        return gson;
    }
}
