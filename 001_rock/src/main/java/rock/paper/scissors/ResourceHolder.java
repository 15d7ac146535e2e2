package rock.paper.scissors;

/**
 * The mod tool's window resources. They ship in the app's own resource package, so nothing is left
 * to load here.
 */
public final class ResourceHolder {
    public static final ResourceHolder INSTANCE = new ResourceHolder();

    private ResourceHolder() {
    }
}
