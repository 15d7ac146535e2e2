package z0;

import C0.EngineHandle;

/**
 * Holds the web game's engine for the app.
 */
public final class Engine {
    public static final EngineHandle handle = new EngineHandle();

    private Engine() {
    }
}
