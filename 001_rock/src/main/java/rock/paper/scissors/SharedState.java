package rock.paper.scissors;

/**
 * Host and game settings, each read once from HostSettings through its ConfigKey.
 */
public final class SharedState {
    public static final SharedState instance = new SharedState();
    public static final HostSettings settings = new HostSettings();
    public static final HostSettings nbIdSource = settings;

    public static final LazyValue<Boolean> certificationEnabled = new LazyValue<>(ConfigKey.GH_VERIFY_ID_CARD);
    public static final LazyValue<String> nameProvider = new LazyValue<>(ConfigKey.ORI_ACTIVITY_NAME);
    public static final LazyValue<String> pid = new LazyValue<>(ConfigKey.PKG_ID);
    public static final LazyValue<String> nbId = new LazyValue<>(ConfigKey.NB_ID);
    public static final LazyValue<String> gameId = new LazyValue<>(ConfigKey.GAME_ID);
    /** The config setting: the player-mods tutorial's address; empty, player mods are off. */
    public static final LazyValue<String> deviceConfig = new LazyValue<>(ConfigKey.CONFIG);
    public static final LazyValue<String> pkgVersion = new LazyValue<>(ConfigKey.PKG_VERSION);
    /** The statistics log service, as JSON; see HostSettings.getLogConfig. */
    public static final LazyValue<String> slsConfig = new LazyValue<>(ConfigKey.LOG_CONFIG);

    /** The game's own launch activity; see GameActivityWatcher.onRegistered. */
    public static String originalActivityName;

    private SharedState() {
    }
}
