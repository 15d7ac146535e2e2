package rock.paper.scissors;

/**
 * The update prompt's resources. They ship in the app's own resource package, so nothing is left
 * to load here.
 */
public final class UiResources {
    public static final UiResources INSTANCE = new UiResources();

    private UiResources() {
    }
}
