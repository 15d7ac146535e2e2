package rock.paper.scissors;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

/**
 * The mod tool's Moshi, which reads and writes the Kotlin menu model.
 */
public final class JsonProvider {
    private static final Moshi moshi = new Moshi.Builder().addLast(new KotlinJsonAdapterFactory()).build();

    private JsonProvider() {
    }

    public static Moshi moshi() {
        return moshi;
    }
}
