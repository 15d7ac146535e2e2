/*
 * Attaches a suppressed exception to its cause, using Throwable.addSuppressed when the SDK level
 * is unknown or at least 19, and the platform superclass otherwise.
 */
package rock.paper.scissors;

public class ThrowableSuppressor extends PlatformSuppressor {
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        // Null for either argument fails these checks before the version test runs.
        Checks.checkNotNull(cause, "cause");
        Checks.checkNotNull(exception, "exception");
        Integer apiLevel = SdkVersion.SDK_INT;
        // Throwable.addSuppressed is used directly from API 19 on.
        if (apiLevel == null || apiLevel >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
