package rock.paper.scissors;

import android.os.Build;

/**
 * The device's system build, as the statistics report it.
 */
public final class RomType {
    public final String manufacturer = Build.MANUFACTURER;
    public final String name = "Android";
    public final String version = Build.VERSION.RELEASE;
}
