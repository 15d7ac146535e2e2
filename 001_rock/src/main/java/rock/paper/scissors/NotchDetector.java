package rock.paper.scissors;

/**
 * What BaseDialog2 found out about the screen's notch, once per process: the vendor strategy
 * (NotchStrategy), whether there is a notch and its height in pixels.
 */
public final class NotchDetector {
    private static final NotchDetector instance = new NotchDetector();
    public boolean initialized;
    public Object strategy;
    public boolean hasNotch;
    public int notchHeight;

    public static NotchDetector getInstance() {
        return instance;
    }
}
