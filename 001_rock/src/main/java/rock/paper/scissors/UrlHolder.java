package rock.paper.scissors;

/**
 * The player-mods tutorial's address, as the player-mods item last found it in the settings.
 */
public final class UrlHolder {
    public static String url = "";

    private UrlHolder() {
    }
}
