package A0;

/**
 * The web game that the app shows; WebApplication sets it before anything starts.
 */
public final class GameConfig {
    public static String url;

    private GameConfig() {
    }
}
