/*
 * Reads android.os.Build.VERSION.SDK_INT by reflection once at class load, leaving SDK_INT null
 * off Android or on any failure.
 */
package rock.paper.scissors;

public abstract class SdkVersion {
    public static final Integer SDK_INT;

    static {
        Integer sdkInt = null;
        try {
            Class<?> versionClass = Class.forName("android.os.Build$VERSION");
            Object value = versionClass.getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                sdkInt = (Integer) value;
            }
        } catch (Throwable ignored) {
            sdkInt = null;
        }
        // Zero or negative values are also treated as unknown and stored as null.
        Integer result = sdkInt != null && sdkInt > 0 ? sdkInt : null;
        SDK_INT = result;
    }
}
