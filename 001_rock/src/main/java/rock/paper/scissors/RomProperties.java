package rock.paper.scissors;

/**
 * The system properties that tell vendor ROMs apart, read through android.os.SystemProperties.
 */
public final class RomProperties {
    private static final RomProperties instance = new RomProperties();

    public static RomProperties getInstance() {
        return instance;
    }

    /** The property's value, or null when it can't be read. */
    public String get(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
