/*
 * Holds one int, the channel default-buffer property read once at class initialization, with a
 * stateless shared instance.
 */
package rock.paper.scissors;

public final class ChannelConfig {
    public static final int DEFAULT_BUFFER;
    public static final ChannelConfig instance = new ChannelConfig();

    static {
        DEFAULT_BUFFER = (int)GameEntryManager.readIntProperty("kotlinx.coroutines.channels.defaultBuffer",
                64, 0x1, 0x7fffffff - 1);
    }

}
