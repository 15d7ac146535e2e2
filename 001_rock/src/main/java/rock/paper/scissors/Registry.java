package rock.paper.scissors;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating windows that are showing, in the order they were shown.
 */
public final class Registry {
    private final ArrayList<BaseFloatingDialog> dialogs = new ArrayList<>();

    /** Dismisses the shown windows that may be dismissed with the others. */
    public static void prepare(Registry registry) {
        for (BaseFloatingDialog dialog : registry.getItems()) {
            if (dialog.autoDismiss) {
                dialog.dismiss();
            }
        }
    }

    /** The window of that kind shown over hostContext's activity, or null. */
    public <T extends BaseFloatingDialog> T find(HostContext hostContext, Class<T> kind) {
        for (BaseFloatingDialog dialog : getDialogs(hostContext)) {
            if (kind.isInstance(dialog)) {
                return kind.cast(dialog);
            }
        }
        return null;
    }

    /** Dismisses the shown windows of that kind. */
    public void dismissAll(Class<? extends BaseFloatingDialog> kind) {
        for (BaseFloatingDialog dialog : getItems()) {
            if (kind.isInstance(dialog)) {
                dialog.dismiss();
            }
        }
    }

    public List<BaseFloatingDialog> getItems() {
        return new ArrayList<>(dialogs);
    }

    /** The windows shown over one activity. */
    public List<BaseFloatingDialog> getDialogs(HostContext hostContext) {
        List<BaseFloatingDialog> result = new ArrayList<>();
        for (BaseFloatingDialog dialog : dialogs) {
            if (dialog.hostContext == hostContext) {
                result.add(dialog);
            }
        }
        return result;
    }

    void add(BaseFloatingDialog dialog) {
        if (!dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    /** False when the window was not shown. */
    boolean remove(BaseFloatingDialog dialog) {
        return dialogs.remove(dialog);
    }
}
