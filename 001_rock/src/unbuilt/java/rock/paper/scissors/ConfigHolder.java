/*
 * Pairs the shared settings from AppContextProvider with a new ConfigStore built over a non-null
 * LoadConfig.
 */
package rock.paper.scissors;

public final class ConfigHolder {
    public final AppSettings settings;
    public final ConfigStore store;

    public ConfigHolder(LoadConfig config) {
        super();
        Checks.checkNotNull(config, "config");

        this.settings = AppContextProvider.getSettings();
        this.store = new ConfigStore(config);
    }
}
