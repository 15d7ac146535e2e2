package com.solvoza.mod.core.updateconfig;

/**
 * An update of the game on offer: where to get it.
 */
public final class UpdateConfig {
    public final String url;

    public UpdateConfig(String url) {
        this.url = url;
    }
}
